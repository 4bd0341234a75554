/*
 * Binds the row_chat_system112_message layout, a FrameLayout root with seven children: an
 * ImageView, two FrameLayout containers each paired with a TextView, a RelativeLayout and a time
 * TextView. Callers inflate through either overload, which funnels into bind, or they bind an
 * existing view directly. bind looks up every child by ID and throws on the first one missing, so
 * a returned instance never holds a null field.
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

public final class RowChatSystem112MessageBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a FrameLayout.
   */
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
   * Private so instances come only from bind, after every view has passed its null check.
   */
  private RowChatSystem112MessageBinding(@NonNull FrameLayout rootView,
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

  /**
   * Same as inflating with a null parent and attachToParent false; the root then has no
   * LayoutParams from a container.
   */
  @NonNull
  public static RowChatSystem112MessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatSystem112MessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for LayoutParams, with attaching always off; the
    // addView below does the attaching when requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_chat_system112_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatSystem112MessageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order below and stop at the first miss, so when several views are
      // absent only the first one in this order is reported.
      id = R.id.author112ImageView;
      ImageView author112ImageView = rootView.findViewById(R.id.author112ImageView);
      if (author112ImageView == null) {
        break missingId;
      }

      id = R.id.authorMessageLayout;
      FrameLayout authorMessageLayout = rootView.findViewById(R.id.authorMessageLayout);
      if (authorMessageLayout == null) {
        break missingId;
      }

      id = R.id.authorMessageTextView;
      TextView authorMessageTextView = rootView.findViewById(R.id.authorMessageTextView);
      if (authorMessageTextView == null) {
        break missingId;
      }

      id = R.id.clickableLayout;
      RelativeLayout clickableLayout = rootView.findViewById(R.id.clickableLayout);
      if (clickableLayout == null) {
        break missingId;
      }

      id = R.id.operator112MessageLayout;
      FrameLayout operator112MessageLayout = rootView.findViewById(R.id.operator112MessageLayout);
      if (operator112MessageLayout == null) {
        break missingId;
      }

      id = R.id.operator112MessageTextView;
      TextView operator112MessageTextView = rootView.findViewById(R.id.operator112MessageTextView);
      if (operator112MessageTextView == null) {
        break missingId;
      }

      id = R.id.timeMessageTextView;
      TextView timeMessageTextView = rootView.findViewById(R.id.timeMessageTextView);
      if (timeMessageTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a FrameLayout.
      return new RowChatSystem112MessageBinding((FrameLayout) rootView, author112ImageView,
          authorMessageLayout, authorMessageTextView, clickableLayout, operator112MessageLayout,
          operator112MessageTextView, timeMessageTextView);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
