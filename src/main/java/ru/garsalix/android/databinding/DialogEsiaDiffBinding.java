/*
 * Binds the dialog_esia_diff layout: a LinearLayout with two buttons and a checkbox labelled by
 * its id as do-not-show-again. inflate builds the tree and passes it to bind, which looks up the
 * three children by id and builds the object only when all exist. Callers reach the buttons and
 * the checkbox state through the public fields and show getRoot().
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import ru.garsalix.android.R;

public final class DialogEsiaDiffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonNo;

  @NonNull
  public final MaterialButton buttonYes;

  @NonNull
  public final MaterialCheckBox checkboxDoNotShowAgain;

  /**
   * Only bind constructs this, after confirming each child is non-null.
   */
  private DialogEsiaDiffBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonNo,
      @NonNull MaterialButton buttonYes, @NonNull MaterialCheckBox checkboxDoNotShowAgain) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.checkboxDoNotShowAgain = checkboxDoNotShowAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEsiaDiffBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEsiaDiffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by an explicit addView when requested; a true flag with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_esia_diff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEsiaDiffBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The buttonNo, buttonYes and checkboxDoNotShowAgain ids also appear in other layouts, but
      // findViewById only searches this root's subtree; a layout lacking only the checkbox passes
      // both button checks and breaks with R.id.checkboxDoNotShowAgain.
      id = R.id.buttonNo;
      MaterialButton buttonNo = rootView.findViewById(id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.buttonYes;
      MaterialButton buttonYes = rootView.findViewById(id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.checkboxDoNotShowAgain;
      MaterialCheckBox checkboxDoNotShowAgain = rootView.findViewById(id);
      if (checkboxDoNotShowAgain == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a LinearLayout.
      return new DialogEsiaDiffBinding((LinearLayout) rootView, buttonNo, buttonYes,
          checkboxDoNotShowAgain);
    }
    // The message names the first missing id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
