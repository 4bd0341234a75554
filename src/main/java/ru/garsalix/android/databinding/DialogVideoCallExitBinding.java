/*
 * Gives typed access to the dialog_video_call_exit layout: a LinearLayout root with title and
 * content text views and two actions. The first action is a MaterialButton and the second a
 * TextView. inflate builds the views and hands the root to bind, which finds all four children by
 * ID in order. bind returns the holder or throws naming the first missing ID.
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

public final class DialogVideoCallExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogContentTextView;

  @NonNull
  public final MaterialButton dialogFirstButton;

  /**
   * Held as a TextView rather than a MaterialButton, so the layout only needs a TextView or
   * subclass under this ID. A MaterialButton also satisfies it, since it extends TextView through
   * Button.
   */
  @NonNull
  public final TextView dialogSecondButton;

  @NonNull
  public final TextView dialogTitleTextView;

  private DialogVideoCallExitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogContentTextView, @NonNull MaterialButton dialogFirstButton,
      @NonNull TextView dialogSecondButton, @NonNull TextView dialogTitleTextView) {
    this.rootView = rootView;
    this.dialogContentTextView = dialogContentTextView;
    this.dialogFirstButton = dialogFirstButton;
    this.dialogSecondButton = dialogSecondButton;
    this.dialogTitleTextView = dialogTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCallExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, and parent only lends layout parameters. The addView
    // below runs when requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_video_call_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCallExitBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run content, first, second, then title. If only the title is missing, the first
    // three succeed and id holds R.id.dialogTitleTextView when the break reaches the error path.
    missingId: {
      id = R.id.dialogContentTextView;
      TextView dialogContentTextView = rootView.findViewById(id);
      if (dialogContentTextView == null) {
        break missingId;
      }

      id = R.id.dialogFirstButton;
      MaterialButton dialogFirstButton = rootView.findViewById(id);
      if (dialogFirstButton == null) {
        break missingId;
      }

      id = R.id.dialogSecondButton;
      TextView dialogSecondButton = rootView.findViewById(id);
      if (dialogSecondButton == null) {
        break missingId;
      }

      id = R.id.dialogTitleTextView;
      TextView dialogTitleTextView = rootView.findViewById(id);
      if (dialogTitleTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogVideoCallExitBinding((LinearLayout) rootView, dialogContentTextView,
          dialogFirstButton, dialogSecondButton, dialogTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
