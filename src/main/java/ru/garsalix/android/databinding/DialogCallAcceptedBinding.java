/*
 * Binds the call accepted dialog layout, a LinearLayout root holding title, body and bottom text
 * views and a MaterialButton. Either inflate method inflates the layout and passes its root to
 * bind, and bind can also be given a view the caller already inflated. bind searches the root's
 * tree for each id in order and returns the binding only when all four are present.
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

public final class DialogCallAcceptedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView bottomTextView;

  @NonNull
  public final MaterialButton redButton;

  @NonNull
  public final TextView titleText;

  private DialogCallAcceptedBinding(@NonNull LinearLayout rootView, @NonNull TextView bodyText,
      @NonNull TextView bottomTextView, @NonNull MaterialButton redButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.bottomTextView = bottomTextView;
    this.redButton = redButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and attaching is done with addView below. That
    // call fails with NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_call_accepted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallAcceptedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bodyText, bottomTextView, redButton, titleText. On the first null
    // the block is left with id still holding that view's id, which getResourceName then turns
    // into the name shown in the exception message.
    missingId: {
      id = R.id.bodyText;
      TextView bodyText = rootView.findViewById(id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.bottomTextView;
      TextView bottomTextView = rootView.findViewById(id);
      if (bottomTextView == null) {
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

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DialogCallAcceptedBinding((LinearLayout) rootView, bodyText, bottomTextView,
          redButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
