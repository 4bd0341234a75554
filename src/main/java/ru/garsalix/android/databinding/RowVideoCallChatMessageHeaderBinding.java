/*
 * Binds the row_video_call_chat_message_header layout: a FrameLayout root with one content text
 * view. bind looks up that text view and throws a NullPointerException naming it when absent;
 * otherwise it casts the root and returns the holder.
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

public final class RowVideoCallChatMessageHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contentTextView;

  private RowVideoCallChatMessageHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView contentTextView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVideoCallChatMessageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVideoCallChatMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. A true attachToParent makes this method call
    // addView itself, so it requires a non-null parent.
    View root = inflater.inflate(R.layout.row_video_call_chat_message_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVideoCallChatMessageHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentTextView;
      TextView contentTextView = rootView.findViewById(R.id.contentTextView);
      if (contentTextView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout unchecked, so a root of another type raises
      // ClassCastException here.
      return new RowVideoCallChatMessageHeaderBinding((FrameLayout) rootView, contentTextView);
    }
    // Only contentTextView can be missing, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
