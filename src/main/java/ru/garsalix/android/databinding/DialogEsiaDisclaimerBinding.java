/*
 * Binds the dialog_esia_disclaimer layout, a LinearLayout with two buttons whose ids are
 * auth_esia_button and skip_esia_button. inflate creates the tree and calls bind, which finds both
 * buttons by id and builds the object only when both exist; the fields are then fixed and
 * getRoot() returns the LinearLayout.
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

import ru.garsalix.android.R;

public final class DialogEsiaDisclaimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton authEsiaButton;

  @NonNull
  public final MaterialButton skipEsiaButton;

  /**
   * Private so that every instance passes through bind's null checks.
   */
  private DialogEsiaDisclaimerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton authEsiaButton, @NonNull MaterialButton skipEsiaButton) {
    this.rootView = rootView;
    this.authEsiaButton = authEsiaButton;
    this.skipEsiaButton = skipEsiaButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEsiaDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, giving an unattached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEsiaDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached at inflation; addView below attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_esia_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEsiaDisclaimerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids use underscores and the fields are camel case; with both buttons missing the
      // message names auth_esia_button, since it is checked first.
      id = R.id.auth_esia_button;
      MaterialButton authEsiaButton = rootView.findViewById(id);
      if (authEsiaButton == null) {
        break missingId;
      }

      id = R.id.skip_esia_button;
      MaterialButton skipEsiaButton = rootView.findViewById(id);
      if (skipEsiaButton == null) {
        break missingId;
      }

      // Cast throws ClassCastException when the root is not a LinearLayout.
      return new DialogEsiaDisclaimerBinding((LinearLayout) rootView, authEsiaButton,
          skipEsiaButton);
    }
    // Builds the exception text from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
