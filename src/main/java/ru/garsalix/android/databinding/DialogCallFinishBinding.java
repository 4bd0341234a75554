/*
 * Binds the call finish dialog layout, a LinearLayout root with title, address and bottom text
 * views and a MaterialButton. Inflation through either inflate method ends in bind, which looks up
 * the four children by id in the root's tree. The binding is built only when every lookup
 * succeeds; otherwise bind throws, naming the first id that was missing.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class DialogCallFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomTextView;

  @NonNull
  public final TextView callAddressTextView;

  @NonNull
  public final MaterialButton redButton;

  @NonNull
  public final TextView titleText;

  private DialogCallFinishBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomTextView, @NonNull TextView callAddressTextView,
      @NonNull MaterialButton redButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomTextView = bottomTextView;
    this.callAddressTextView = callAddressTextView;
    this.redButton = redButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching, which leaves placing
    // getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_call_finish, parent, false);
    // A true attachToParent needs a non-null parent, because the root is added here with addView
    // rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallFinishBinding bind(@NonNull View rootView) {
    int id;
    // For example, if callAddressTextView is missing, bottomTextView has already been found. The
    // block then exits with id set to R.id.callAddressTextView, and redButton and titleText are
    // skipped.
    missingId: {
      id = R.id.bottomTextView;
      TextView bottomTextView = rootView.findViewById(id);
      if (bottomTextView == null) {
        break missingId;
      }

      id = R.id.callAddressTextView;
      TextView callAddressTextView = rootView.findViewById(id);
      if (callAddressTextView == null) {
        break missingId;
      }

      id = R.id.redButton;
      MaterialButton redButton = rootView.findViewById(id);
      if (redButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException.
      return new DialogCallFinishBinding((LinearLayout) rootView, bottomTextView, callAddressTextView,
          redButton, titleText);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
