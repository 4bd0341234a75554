/*
 * Gives typed access to the dialog_request_location_success_sent layout, a FrameLayout root with
 * two required text views. inflate builds the tree and passes its root to bind. bind looks up both
 * children and either returns the holder or throws naming the missing one.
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

public final class DialogRequestLocationSuccessSentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView closeButtonTextView;

  @NonNull
  public final TextView describeTextView;

  private DialogRequestLocationSuccessSentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView closeButtonTextView, @NonNull TextView describeTextView) {
    this.rootView = rootView;
    this.closeButtonTextView = closeButtonTextView;
    this.describeTextView = describeTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestLocationSuccessSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestLocationSuccessSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout parameters here. The root is attached on the next line when
    // requested, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_request_location_success_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestLocationSuccessSentBinding bind(@NonNull View rootView) {
    int id;
    // closeButtonTextView is checked first, so if both children are missing the error names
    // closeButtonTextView and describeTextView is never searched.
    missingId: {
      id = R.id.closeButtonTextView;
      TextView closeButtonTextView = rootView.findViewById(id);
      if (closeButtonTextView == null) {
        break missingId;
      }

      id = R.id.describeTextView;
      TextView describeTextView = rootView.findViewById(id);
      if (describeTextView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a FrameLayout.
      return new DialogRequestLocationSuccessSentBinding((FrameLayout) rootView,
          closeButtonTextView, describeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
