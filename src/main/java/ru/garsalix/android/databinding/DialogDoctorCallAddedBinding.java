/*
 * Binds the dialog_doctor_call_added layout, rooted in a FrameLayout, to six typed references:
 * address, description, image, lpuName and title texts plus a positive button. inflate produces
 * the tree and calls bind, which looks each child up by id in a fixed order and stops at the first
 * one it cannot find. When all six are found, the private constructor stores them and the root,
 * and the object stays unchanged afterwards. getRoot() gives the FrameLayout for display, and
 * callers fill the texts through the public fields.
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

public final class DialogDoctorCallAddedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView lpuNameTextView;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Called only by bind once all six views are known to be non-null.
   */
  private DialogDoctorCallAddedBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addressTextView, @NonNull TextView descTextView,
      @NonNull ImageView imageView, @NonNull TextView lpuNameTextView,
      @NonNull MaterialButton positiveButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.descTextView = descTextView;
    this.imageView = imageView;
    this.lpuNameTextView = lpuNameTextView;
    this.positiveButton = positiveButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoctorCallAddedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoctorCallAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the parent supply layout parameters while
    // the returned view is still this layout's root.
    View root = inflater.inflate(R.layout.dialog_doctor_call_added, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoctorCallAddedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Six lookups in layout field order: if lpuNameTextView is the only one absent, the first
      // three succeed, id becomes R.id.lpuNameTextView, and the break skips the last two lookups.
      id = R.id.addressTextView;
      TextView addressTextView = rootView.findViewById(id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.descTextView;
      TextView descTextView = rootView.findViewById(id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lpuNameTextView;
      TextView lpuNameTextView = rootView.findViewById(id);
      if (lpuNameTextView == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      MaterialButton positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // Cast fails with ClassCastException when the given root is not a FrameLayout.
      return new DialogDoctorCallAddedBinding((FrameLayout) rootView, addressTextView, descTextView,
          imageView, lpuNameTextView, positiveButton, titleTextView);
    }
    // Converts the remembered id into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
