/*
 * Binds the dialog_location_success_sent layout, a FrameLayout holding a describe text view and a
 * text view used as the positive button. inflate builds the tree and calls bind, which finds both
 * children by id and builds the object only when both exist. Callers reach the two texts through
 * the public fields and show getRoot().
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class DialogLocationSuccessSentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView describeTextView;

  @NonNull
  public final TextView positiveButtonTextView;

  /**
   * Only bind creates instances, with both children already confirmed non-null.
   */
  private DialogLocationSuccessSentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView describeTextView, @NonNull TextView positiveButtonTextView) {
    this.rootView = rootView;
    this.describeTextView = describeTextView;
    this.positiveButtonTextView = positiveButtonTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationSuccessSentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a view with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationSuccessSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps this layout's root as the result; addView attaches it only when
    // asked and throws NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.dialog_location_success_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationSuccessSentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // describeTextView is checked first, so if neither child exists the message names it and
      // positiveButtonTextView is never looked up.
      id = R.id.describeTextView;
      TextView describeTextView = rootView.findViewById(id);
      if (describeTextView == null) {
        break missingId;
      }

      id = R.id.positiveButtonTextView;
      TextView positiveButtonTextView = rootView.findViewById(id);
      if (positiveButtonTextView == null) {
        break missingId;
      }

      // A root other than a FrameLayout makes this cast throw ClassCastException.
      return new DialogLocationSuccessSentBinding((FrameLayout) rootView, describeTextView,
          positiveButtonTextView);
    }
    // The message holds the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
