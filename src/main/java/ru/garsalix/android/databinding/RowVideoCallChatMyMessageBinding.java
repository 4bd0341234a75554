/*
 * Binds the row_video_call_chat_my_message layout: a FrameLayout root containing a RelativeLayout,
 * an inner FrameLayout, a progress bar and two text views. Inflation always ends in bind, which
 * resolves the five children in a fixed order and throws at the first missing one, so a returned
 * holder has every field set.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class RowVideoCallChatMyMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout clickableLayout;

  @NonNull
  public final FrameLayout myMessageLayout;

  @NonNull
  public final TextView myMessageTextView;

  /**
   * Typed as ProgressBar, so if the progressBar id sits on a view of another type, the lookup in
   * bind fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timeMessageTextView;

  private RowVideoCallChatMyMessageBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout clickableLayout, @NonNull FrameLayout myMessageLayout,
      @NonNull TextView myMessageTextView, @NonNull ProgressBar progressBar,
      @NonNull TextView timeMessageTextView) {
    this.rootView = rootView;
    this.clickableLayout = clickableLayout;
    this.myMessageLayout = myMessageLayout;
    this.myMessageTextView = myMessageTextView;
    this.progressBar = progressBar;
    this.timeMessageTextView = timeMessageTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVideoCallChatMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVideoCallChatMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below by addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_video_call_chat_my_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVideoCallChatMyMessageBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.clickableLayout;
      RelativeLayout clickableLayout = rootView.findViewById(R.id.clickableLayout);
      if (clickableLayout == null) {
        break missingId;
      }

      id = R.id.myMessageLayout;
      FrameLayout myMessageLayout = rootView.findViewById(R.id.myMessageLayout);
      if (myMessageLayout == null) {
        break missingId;
      }

      id = R.id.myMessageTextView;
      TextView myMessageTextView = rootView.findViewById(R.id.myMessageTextView);
      if (myMessageTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.timeMessageTextView;
      TextView timeMessageTextView = rootView.findViewById(R.id.timeMessageTextView);
      if (timeMessageTextView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root is then cast to FrameLayout
      // without a check.
      return new RowVideoCallChatMyMessageBinding((FrameLayout) rootView, clickableLayout,
          myMessageLayout, myMessageTextView, progressBar, timeMessageTextView);
    }
    // For example, with progressBar absent, id is R.id.progressBar and timeMessageTextView is
    // never looked up, so a second missing view would not be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
