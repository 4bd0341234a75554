/*
 * Wraps the fragment_blood_group_data layout. Its RelativeLayout root holds an app bar, text views
 * for the blood group and rhesus values, two LinearLayouts named for selecting each, and a save
 * button. inflate builds the tree and delegates to bind. bind checks six child IDs in a fixed
 * order and either returns a binding holding every view or throws, naming the first ID not found.
 * The fields are final and set once, so a binding keeps referring to the views of the tree it was
 * bound to.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class FragmentBloodGroupDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView bloodGroupTextView;

  @NonNull
  public final TextView rhesusTextView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final LinearLayout selectBloodGroupLayout;

  @NonNull
  public final LinearLayout selectRhesusLayout;

  /**
   * Private, so bind is the only way to get an instance; each argument has already passed a null
   * check there.
   */
  private FragmentBloodGroupDataBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView bloodGroupTextView,
      @NonNull TextView rhesusTextView, @NonNull MaterialButton saveButton,
      @NonNull LinearLayout selectBloodGroupLayout, @NonNull LinearLayout selectRhesusLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bloodGroupTextView = bloodGroupTextView;
    this.rhesusTextView = rhesusTextView;
    this.saveButton = saveButton;
    this.selectBloodGroupLayout = selectBloodGroupLayout;
    this.selectRhesusLayout = selectRhesusLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBloodGroupDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBloodGroupDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root, not the parent. addView attaches
    // it afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_blood_group_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBloodGroupDataBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical ID order and stop at the first null. If both rhesusTextView and
    // saveButton are missing, id is left at R.id.rhesusTextView and the message names only that
    // one.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bloodGroupTextView;
      TextView bloodGroupTextView = rootView.findViewById(id);
      if (bloodGroupTextView == null) {
        break missingId;
      }

      id = R.id.rhesusTextView;
      TextView rhesusTextView = rootView.findViewById(id);
      if (rhesusTextView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.selectBloodGroupLayout;
      LinearLayout selectBloodGroupLayout = rootView.findViewById(id);
      if (selectBloodGroupLayout == null) {
        break missingId;
      }

      id = R.id.selectRhesusLayout;
      LinearLayout selectRhesusLayout = rootView.findViewById(id);
      if (selectRhesusLayout == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout, matching getRoot's
      // declared return type; otherwise it throws ClassCastException.
      return new FragmentBloodGroupDataBinding((RelativeLayout) rootView, appBarLayout,
          bloodGroupTextView, rhesusTextView, saveButton, selectBloodGroupLayout,
          selectRhesusLayout);
    }
    // getResourceName turns the integer ID into its full resource name, so the message shows a
    // name such as the one for saveButton rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
