/*
 * Binds the relative contact detail layout to typed view references. inflate expands
 * R.layout.fragment_relative_contact_detail and passes its root to bind, which finds eighteen
 * required children by id and hands them to the private constructor. Apart from the app bar and
 * the search button, the children come in pairs: a TextInputEditText and the TextInputLayout with
 * the same prefix, each found by its own id. A binding exists only when every lookup succeeds;
 * otherwise bind throws with the name of the first missing id. The root must be a
 * ConstraintLayout.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

/**
 * Each instance holds one inflated tree; the public fields are final, so the same binding keeps
 * pointing at the same views.
 */
public final class FragmentRelativeContactDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is filled in bind from the R.id entry with the same name, so a renamed id
   * needs its lookup and its field changed together.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonSearch;

  /**
   * Field and input layout pairs are separate lookups, so a layout that drops one of the pair
   * still fails bind even if the other is present.
   */
  @NonNull
  public final TextInputEditText relativeAgeEditText;

  @NonNull
  public final TextInputLayout relativeAgeInputLayout;

  @NonNull
  public final TextInputEditText relativeGenderEditText;

  @NonNull
  public final TextInputLayout relativeGenderInputLayout;

  @NonNull
  public final TextInputEditText relativeLostDateEditText;

  @NonNull
  public final TextInputLayout relativeLostDateInputLayout;

  @NonNull
  public final TextInputEditText relativeNameEditText;

  @NonNull
  public final TextInputLayout relativeNameInputLayout;

  @NonNull
  public final TextInputEditText relativePatronymicNameEditText;

  @NonNull
  public final TextInputLayout relativePatronymicNameInputLayout;

  @NonNull
  public final TextInputEditText relativePhoneEditText;

  @NonNull
  public final TextInputLayout relativePhoneInputLayout;

  @NonNull
  public final TextInputEditText relativeSpecialMarksEditText;

  @NonNull
  public final TextInputLayout relativeSpecialMarksInputLayout;

  @NonNull
  public final TextInputEditText relativeSurnameEditText;

  @NonNull
  public final TextInputLayout relativeSurnameInputLayout;

  /**
   * Only bind calls this, after every lookup has found its view, so no argument is null here. The
   * sixteen text arguments share two types, so a mix-up in their order compiles and silently swaps
   * fields.
   */
  private FragmentRelativeContactDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonSearch,
      @NonNull TextInputEditText relativeAgeEditText,
      @NonNull TextInputLayout relativeAgeInputLayout,
      @NonNull TextInputEditText relativeGenderEditText,
      @NonNull TextInputLayout relativeGenderInputLayout,
      @NonNull TextInputEditText relativeLostDateEditText,
      @NonNull TextInputLayout relativeLostDateInputLayout,
      @NonNull TextInputEditText relativeNameEditText,
      @NonNull TextInputLayout relativeNameInputLayout,
      @NonNull TextInputEditText relativePatronymicNameEditText,
      @NonNull TextInputLayout relativePatronymicNameInputLayout,
      @NonNull TextInputEditText relativePhoneEditText,
      @NonNull TextInputLayout relativePhoneInputLayout,
      @NonNull TextInputEditText relativeSpecialMarksEditText,
      @NonNull TextInputLayout relativeSpecialMarksInputLayout,
      @NonNull TextInputEditText relativeSurnameEditText,
      @NonNull TextInputLayout relativeSurnameInputLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonSearch = buttonSearch;
    this.relativeAgeEditText = relativeAgeEditText;
    this.relativeAgeInputLayout = relativeAgeInputLayout;
    this.relativeGenderEditText = relativeGenderEditText;
    this.relativeGenderInputLayout = relativeGenderInputLayout;
    this.relativeLostDateEditText = relativeLostDateEditText;
    this.relativeLostDateInputLayout = relativeLostDateInputLayout;
    this.relativeNameEditText = relativeNameEditText;
    this.relativeNameInputLayout = relativeNameInputLayout;
    this.relativePatronymicNameEditText = relativePatronymicNameEditText;
    this.relativePatronymicNameInputLayout = relativePatronymicNameInputLayout;
    this.relativePhoneEditText = relativePhoneEditText;
    this.relativePhoneInputLayout = relativePhoneInputLayout;
    this.relativeSpecialMarksEditText = relativeSpecialMarksEditText;
    this.relativeSpecialMarksInputLayout = relativeSpecialMarksInputLayout;
    this.relativeSurnameEditText = relativeSurnameEditText;
    this.relativeSurnameInputLayout = relativeSurnameInputLayout;
  }

  /**
   * Returns the same view bind received, the ancestor of every child held in the fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to build params
   * from and the caller attaches the root itself.
   */
  @NonNull
  public static FragmentRelativeContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRelativeContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is always told not to attach, so it returns the layout root; parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_relative_contact_detail, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach already happened, so a missing child throws with the root left inside the parent.
    return bind(root);
  }

  /**
   * Checks the required ids in a fixed order and returns a binding only if all are found; rootView
   * may be any view whose subtree has these ids, but it must itself be a ConstraintLayout.
   */
  @NonNull
  public static FragmentRelativeContactDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The id kept from the last assignment is the one reported, so when several views are missing
    // the message names only the earliest in this sequence.
    missingId: {
      id = R.id.appBarLayout;
      // The generic result is cast to the declared type here, so an id that names a view of
      // another class throws ClassCastException instead of breaking out.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonSearch;
      MaterialButton buttonSearch = rootView.findViewById(id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.relativeAgeEditText;
      TextInputEditText relativeAgeEditText = rootView.findViewById(id);
      if (relativeAgeEditText == null) {
        break missingId;
      }

      id = R.id.relativeAgeInputLayout;
      TextInputLayout relativeAgeInputLayout = rootView.findViewById(id);
      if (relativeAgeInputLayout == null) {
        break missingId;
      }

      id = R.id.relativeGenderEditText;
      TextInputEditText relativeGenderEditText = rootView.findViewById(id);
      if (relativeGenderEditText == null) {
        break missingId;
      }

      id = R.id.relativeGenderInputLayout;
      TextInputLayout relativeGenderInputLayout = rootView.findViewById(id);
      if (relativeGenderInputLayout == null) {
        break missingId;
      }

      id = R.id.relativeLostDateEditText;
      TextInputEditText relativeLostDateEditText = rootView.findViewById(id);
      if (relativeLostDateEditText == null) {
        break missingId;
      }

      id = R.id.relativeLostDateInputLayout;
      TextInputLayout relativeLostDateInputLayout = rootView.findViewById(id);
      if (relativeLostDateInputLayout == null) {
        break missingId;
      }

      id = R.id.relativeNameEditText;
      TextInputEditText relativeNameEditText = rootView.findViewById(id);
      if (relativeNameEditText == null) {
        break missingId;
      }

      id = R.id.relativeNameInputLayout;
      TextInputLayout relativeNameInputLayout = rootView.findViewById(id);
      if (relativeNameInputLayout == null) {
        break missingId;
      }

      id = R.id.relativePatronymicNameEditText;
      TextInputEditText relativePatronymicNameEditText = rootView.findViewById(id);
      if (relativePatronymicNameEditText == null) {
        break missingId;
      }

      id = R.id.relativePatronymicNameInputLayout;
      TextInputLayout relativePatronymicNameInputLayout = rootView.findViewById(id);
      if (relativePatronymicNameInputLayout == null) {
        break missingId;
      }

      id = R.id.relativePhoneEditText;
      TextInputEditText relativePhoneEditText = rootView.findViewById(id);
      if (relativePhoneEditText == null) {
        break missingId;
      }

      id = R.id.relativePhoneInputLayout;
      TextInputLayout relativePhoneInputLayout = rootView.findViewById(id);
      if (relativePhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.relativeSpecialMarksEditText;
      TextInputEditText relativeSpecialMarksEditText = rootView.findViewById(id);
      if (relativeSpecialMarksEditText == null) {
        break missingId;
      }

      id = R.id.relativeSpecialMarksInputLayout;
      TextInputLayout relativeSpecialMarksInputLayout = rootView.findViewById(id);
      if (relativeSpecialMarksInputLayout == null) {
        break missingId;
      }

      id = R.id.relativeSurnameEditText;
      TextInputEditText relativeSurnameEditText = rootView.findViewById(id);
      if (relativeSurnameEditText == null) {
        break missingId;
      }

      id = R.id.relativeSurnameInputLayout;
      TextInputLayout relativeSurnameInputLayout = rootView.findViewById(id);
      if (relativeSurnameInputLayout == null) {
        break missingId;
      }

      // The root cast happens only after all eighteen lookups, so a root of the wrong type
      // surfaces as ClassCastException only when no child is missing.
      return new FragmentRelativeContactDetailBinding((ConstraintLayout) rootView, appBarLayout,
          buttonSearch, relativeAgeEditText, relativeAgeInputLayout, relativeGenderEditText,
          relativeGenderInputLayout, relativeLostDateEditText, relativeLostDateInputLayout,
          relativeNameEditText, relativeNameInputLayout, relativePatronymicNameEditText,
          relativePatronymicNameInputLayout, relativePhoneEditText, relativePhoneInputLayout,
          relativeSpecialMarksEditText, relativeSpecialMarksInputLayout, relativeSurnameEditText,
          relativeSurnameInputLayout);
    }
    // Converts the failing numeric id into its package:type/entry resource name, so a missing
    // buttonSearch yields a message ending in id/buttonSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
