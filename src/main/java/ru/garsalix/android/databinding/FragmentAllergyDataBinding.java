/*
 * Binds the views of the fragment_allergy_data layout to typed final fields, so callers can reach
 * them without doing their own lookups. Callers either call an inflate overload, which inflates
 * the layout and hands the root to bind, or call bind on a root they already inflated. bind looks
 * up each of the eight required children by its R.id in a fixed order. It builds the object only
 * when every lookup succeeds, and otherwise throws with the first missing ID.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import ru.garsalix.android.R;

public final class FragmentAllergyDataBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed through getRoot, whose return type
   * narrows ViewBinding's View to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final LinearLayout addButtonLayout;

  @NonNull
  public final ChipGroup allergensChipGroup;

  @NonNull
  public final TextView allergensClearTextView;

  @NonNull
  public final EditText allergensEditText;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view, so
   * each final field holds a found view from construction on.
   */
  private FragmentAllergyDataBinding(@NonNull RelativeLayout rootView, @NonNull TextView addButton,
      @NonNull LinearLayout addButtonLayout, @NonNull ChipGroup allergensChipGroup,
      @NonNull TextView allergensClearTextView, @NonNull EditText allergensEditText,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout buttonsLayout,
      @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addButtonLayout = addButtonLayout;
    this.allergensChipGroup = allergensChipGroup;
    this.allergensClearTextView = allergensClearTextView;
    this.allergensEditText = allergensEditText;
    this.appBarLayout = appBarLayout;
    this.buttonsLayout = buttonsLayout;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllergyDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllergyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and attaching is done by addView below, but parent still
    // supplies the root's layout params. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_allergy_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllergyDataBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break out of the missingId block it still
    // names the view that was not found.
    int id;
    missingId: {
      id = R.id.addButton;
      // findViewById searches rootView's subtree, and the cast throws ClassCastException if the
      // view under this ID is not a TextView. Lookups run in field order, so if addButton and
      // saveButton are both missing, only addButton is reported.
      TextView addButton = (TextView) rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.addButtonLayout;
      LinearLayout addButtonLayout = (LinearLayout) rootView.findViewById(id);
      if (addButtonLayout == null) {
        break missingId;
      }

      id = R.id.allergensChipGroup;
      ChipGroup allergensChipGroup = (ChipGroup) rootView.findViewById(id);
      if (allergensChipGroup == null) {
        break missingId;
      }

      id = R.id.allergensClearTextView;
      TextView allergensClearTextView = (TextView) rootView.findViewById(id);
      if (allergensClearTextView == null) {
        break missingId;
      }

      id = R.id.allergensEditText;
      EditText allergensEditText = (EditText) rootView.findViewById(id);
      if (allergensEditText == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = (LinearLayout) rootView.findViewById(id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = (MaterialButton) rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast assumes the layout's root element
      // is a RelativeLayout.
      return new FragmentAllergyDataBinding((RelativeLayout) rootView, addButton, addButtonLayout,
          allergensChipGroup, allergensClearTextView, allergensEditText, appBarLayout, buttonsLayout,
          saveButton);
    }
    // For example, if addButtonLayout is absent, the message ends with a name like
    // ru.garsalix.android:id/addButtonLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
