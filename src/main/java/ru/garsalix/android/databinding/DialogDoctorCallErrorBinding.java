/*
 * Binds the dialog_doctor_call_error layout: a FrameLayout root with an image, a message text view
 * and a positive button. inflate creates the tree and calls bind, which finds the three children
 * by id and hands them to the private constructor, so a returned instance always has all three
 * set. getRoot() returns the FrameLayout for display.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class DialogDoctorCallErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final MaterialButton positiveButton;

  /**
   * Reachable only from bind after its null checks.
   */
  private DialogDoctorCallErrorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView messageTextView,
      @NonNull MaterialButton positiveButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.messageTextView = messageTextView;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoctorCallErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoctorCallErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always detached at inflation; attaching happens only through addView below, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_doctor_call_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoctorCallErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById searches only this root's subtree, so sharing imageView and positiveButton
      // ids with other layouts is harmless; when imageView is absent the break leaves id at
      // R.id.imageView and the other two lookups never run.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = rootView.findViewById(id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      MaterialButton positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new DialogDoctorCallErrorBinding((FrameLayout) rootView, imageView, messageTextView,
          positiveButton);
    }
    // The thrown message holds the full resource name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
