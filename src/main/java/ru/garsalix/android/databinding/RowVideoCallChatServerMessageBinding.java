/*
 * Wraps a chat row layout rooted at a FrameLayout and holds direct references to seven named child
 * views, so callers can reach them without their own lookups. Callers get an instance either from
 * inflate, which creates the layout and then hands its root to bind, or from bind on a view
 * inflated elsewhere. bind checks every required child before the constructor runs, so a
 * constructed binding never holds a null field. Fields are final and set once, and the binding
 * keeps no other state.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class RowVideoCallChatServerMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView author112ImageView;

  @NonNull
  public final FrameLayout authorMessageLayout;

  @NonNull
  public final TextView authorMessageTextView;

  @NonNull
  public final RelativeLayout clickableLayout;

  @NonNull
  public final FrameLayout operator112MessageLayout;

  @NonNull
  public final TextView operator112MessageTextView;

  @NonNull
  public final TextView timeMessageTextView;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each
   * argument.
   */
  private RowVideoCallChatServerMessageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView author112ImageView, @NonNull FrameLayout authorMessageLayout,
      @NonNull TextView authorMessageTextView, @NonNull RelativeLayout clickableLayout,
      @NonNull FrameLayout operator112MessageLayout, @NonNull TextView operator112MessageTextView,
      @NonNull TextView timeMessageTextView) {
    this.rootView = rootView;
    this.author112ImageView = author112ImageView;
    this.authorMessageLayout = authorMessageLayout;
    this.authorMessageTextView = authorMessageTextView;
    this.clickableLayout = clickableLayout;
    this.operator112MessageLayout = operator112MessageLayout;
    this.operator112MessageTextView = operator112MessageTextView;
    this.timeMessageTextView = timeMessageTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVideoCallChatServerMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes from the XML are not applied against
    // any container. Use the three-argument form when the row goes into a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVideoCallChatServerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout root and not the
    // parent. With true, LayoutInflater would return parent, and bind would search and cast the
    // wrong view. A given parent still supplies layout params.
    View root = inflater.inflate(R.layout.row_video_call_chat_server_message, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVideoCallChatServerMessageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it still names the view that was
      // not found. For example, if authorMessageTextView is absent, id holds
      // R.id.authorMessageTextView when control reaches the throw, and the later lookups are
      // skipped.
      id = R.id.author112ImageView;
      ImageView author112ImageView = rootView.findViewById(id);
      if (author112ImageView == null) {
        break missingId;
      }

      id = R.id.authorMessageLayout;
      FrameLayout authorMessageLayout = rootView.findViewById(id);
      if (authorMessageLayout == null) {
        break missingId;
      }

      id = R.id.authorMessageTextView;
      TextView authorMessageTextView = rootView.findViewById(id);
      if (authorMessageTextView == null) {
        break missingId;
      }

      id = R.id.clickableLayout;
      RelativeLayout clickableLayout = rootView.findViewById(id);
      if (clickableLayout == null) {
        break missingId;
      }

      id = R.id.operator112MessageLayout;
      FrameLayout operator112MessageLayout = rootView.findViewById(id);
      if (operator112MessageLayout == null) {
        break missingId;
      }

      id = R.id.operator112MessageTextView;
      TextView operator112MessageTextView = rootView.findViewById(id);
      if (operator112MessageTextView == null) {
        break missingId;
      }

      id = R.id.timeMessageTextView;
      TextView timeMessageTextView = rootView.findViewById(id);
      if (timeMessageTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new RowVideoCallChatServerMessageBinding((FrameLayout) rootView, author112ImageView,
          authorMessageLayout, authorMessageTextView, clickableLayout, operator112MessageLayout,
          operator112MessageTextView, timeMessageTextView);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the missing view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
