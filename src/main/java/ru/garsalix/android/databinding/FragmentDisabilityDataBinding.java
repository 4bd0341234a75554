/*
 * Binds the disability data layout. inflate builds R.layout.fragment_disability_data under an
 * optional parent, and bind resolves the app bar, the group TextView, the save button and the
 * selection layout by id into final fields. Lookups run in declaration order, and the first
 * missing id ends the search with an exception naming it. The root is kept as a RelativeLayout and
 * returned as that type by getRoot.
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

public final class FragmentDisabilityDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView disabilityGroupTextView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final LinearLayout selectDisabilityGroupLayout;

  /**
   * The constructor is private; bind is the only caller and has already checked each view for
   * null.
   */
  private FragmentDisabilityDataBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView disabilityGroupTextView,
      @NonNull MaterialButton saveButton, @NonNull LinearLayout selectDisabilityGroupLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.disabilityGroupTextView = disabilityGroupTextView;
    this.saveButton = saveButton;
    this.selectDisabilityGroupLayout = selectDisabilityGroupLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisabilityDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisabilityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. A true attachToParent requires a non-null
    // parent, because the attaching is done by parent.addView.
    View root = inflater.inflate(R.layout.fragment_disability_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisabilityDataBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was not found;
    // for example, a missing saveButton leaves id equal to R.id.saveButton.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.disabilityGroupTextView;
      TextView disabilityGroupTextView = (TextView) rootView.findViewById(id);
      if (disabilityGroupTextView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = (MaterialButton) rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.selectDisabilityGroupLayout;
      LinearLayout selectDisabilityGroupLayout = (LinearLayout) rootView.findViewById(id);
      if (selectDisabilityGroupLayout == null) {
        break missingId;
      }

      // The root cast expects a RelativeLayout; any other root type throws ClassCastException
      // after all four lookups have passed.
      return new FragmentDisabilityDataBinding((RelativeLayout) rootView, appBarLayout,
          disabilityGroupTextView, saveButton, selectDisabilityGroupLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
