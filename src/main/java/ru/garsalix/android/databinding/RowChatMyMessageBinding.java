/*
 * Binds the row_chat_my_message layout: a FrameLayout root and five child views (a RelativeLayout,
 * a FrameLayout, a ProgressBar and two TextViews) exposed as final fields. Views are inflated
 * through one of the inflate overloads and passed to bind, or bind is called on an existing view.
 * bind resolves the children in a fixed order and throws on the first absent one, so an instance
 * always has every field set.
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

public final class RowChatMyMessageBinding implements ViewBinding {
  /**
   * Private root, typed as FrameLayout and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Must be a RelativeLayout in this layout; a view of another type under this ID makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout clickableLayout;

  @NonNull
  public final FrameLayout myMessageLayout;

  @NonNull
  public final TextView myMessageTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timeMessageTextView;

  private RowChatMyMessageBinding(@NonNull FrameLayout rootView,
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
  public static RowChatMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams for the root; addView below attaches it when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.row_chat_my_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatMyMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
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

      // Only reached after all five lookups succeed; the root cast fails if the layout's root is
      // not a FrameLayout.
      return new RowChatMyMessageBinding((FrameLayout) rootView, clickableLayout, myMessageLayout,
          myMessageTextView, progressBar, timeMessageTextView);
    }
    // id holds the ID of the failed lookup; if, say, progressBar is missing, the message carries
    // the resource name for R.id.progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
