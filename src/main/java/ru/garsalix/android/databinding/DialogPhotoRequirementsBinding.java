/*
 * Binds the dialog_photo_requirements layout, whose root is a MaterialCardView holding a
 * take-picture button and a do-not-show-again checkbox. inflate creates the tree and calls bind,
 * which finds both children by id and builds the object only when both are present. getRoot()
 * returns the card typed as MaterialCardView, so callers can reach card-specific methods without
 * casting.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import ru.garsalix.android.R;

public final class DialogPhotoRequirementsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton buttonTakePicture;

  @NonNull
  public final MaterialCheckBox checkboxDoNotShowAgain;

  /**
   * Private so every instance has passed bind's null checks.
   */
  private DialogPhotoRequirementsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton buttonTakePicture,
      @NonNull MaterialCheckBox checkboxDoNotShowAgain) {
    this.rootView = rootView;
    this.buttonTakePicture = buttonTakePicture;
    this.checkboxDoNotShowAgain = checkboxDoNotShowAgain;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoRequirementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the card unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoRequirementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, then attached by addView only when attachToParent is true; that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_photo_requirements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoRequirementsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // checkboxDoNotShowAgain shares its id with another layout, but lookups stay inside this
      // root's subtree; if only the checkbox is missing, id ends as R.id.checkboxDoNotShowAgain.
      id = R.id.buttonTakePicture;
      MaterialButton buttonTakePicture = rootView.findViewById(id);
      if (buttonTakePicture == null) {
        break missingId;
      }

      id = R.id.checkboxDoNotShowAgain;
      MaterialCheckBox checkboxDoNotShowAgain = rootView.findViewById(id);
      if (checkboxDoNotShowAgain == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView, even when both children
      // exist.
      return new DialogPhotoRequirementsBinding((MaterialCardView) rootView, buttonTakePicture,
          checkboxDoNotShowAgain);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
