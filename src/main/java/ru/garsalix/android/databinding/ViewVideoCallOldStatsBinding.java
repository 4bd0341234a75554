/*
 * Binds the older video-call statistics layout, a FrameLayout root holding five TextViews and a
 * LinearLayout, to typed final fields. The inflate overloads build the tree from
 * R.layout.view_video_call_old_stats and pass the root to bind. bind checks each child in turn and
 * creates the binding only when all six are found.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class ViewVideoCallOldStatsBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as FrameLayout; bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bweStatsTextView;

  @NonNull
  public final TextView connectionStatsTextView;

  @NonNull
  public final TextView encoderStatsCallTextView;

  /**
   * Unlike the root, this LinearLayout is a separate child found by R.id.mainOldStatsLayout.
   */
  @NonNull
  public final LinearLayout mainOldStatsLayout;

  @NonNull
  public final TextView videoReceivingStatsTextView;

  @NonNull
  public final TextView videoSendingStatsTextView;

  /**
   * Private so that only bind, after its null checks, can create instances.
   */
  private ViewVideoCallOldStatsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bweStatsTextView, @NonNull TextView connectionStatsTextView,
      @NonNull TextView encoderStatsCallTextView, @NonNull LinearLayout mainOldStatsLayout,
      @NonNull TextView videoReceivingStatsTextView, @NonNull TextView videoSendingStatsTextView) {
    this.rootView = rootView;
    this.bweStatsTextView = bweStatsTextView;
    this.connectionStatsTextView = connectionStatsTextView;
    this.encoderStatsCallTextView = encoderStatsCallTextView;
    this.mainOldStatsLayout = mainOldStatsLayout;
    this.videoReceivingStatsTextView = videoReceivingStatsTextView;
    this.videoSendingStatsTextView = videoSendingStatsTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoCallOldStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoCallOldStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.view_video_call_old_stats, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds the six children in the order below; the first one missing stops the search and causes a
   * NullPointerException.
   */
  @NonNull
  public static ViewVideoCallOldStatsBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the failing lookup. For example, if only videoSendingStatsTextView
    // is absent, the first five lookups pass and the message ends in id/videoSendingStatsTextView.
    missingId: {
      id = R.id.bweStatsTextView;
      TextView bweStatsTextView = rootView.findViewById(id);
      if (bweStatsTextView == null) {
        break missingId;
      }

      id = R.id.connectionStatsTextView;
      TextView connectionStatsTextView = rootView.findViewById(id);
      if (connectionStatsTextView == null) {
        break missingId;
      }

      id = R.id.encoderStatsCallTextView;
      TextView encoderStatsCallTextView = rootView.findViewById(id);
      if (encoderStatsCallTextView == null) {
        break missingId;
      }

      id = R.id.mainOldStatsLayout;
      LinearLayout mainOldStatsLayout = rootView.findViewById(id);
      if (mainOldStatsLayout == null) {
        break missingId;
      }

      id = R.id.videoReceivingStatsTextView;
      TextView videoReceivingStatsTextView = rootView.findViewById(id);
      if (videoReceivingStatsTextView == null) {
        break missingId;
      }

      id = R.id.videoSendingStatsTextView;
      TextView videoSendingStatsTextView = rootView.findViewById(id);
      if (videoSendingStatsTextView == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a FrameLayout throws
      // ClassCastException even when every child exists.
      return new ViewVideoCallOldStatsBinding((FrameLayout) rootView, bweStatsTextView,
          connectionStatsTextView, encoderStatsCallTextView, mainOldStatsLayout,
          videoReceivingStatsTextView, videoSendingStatsTextView);
    }
    // Turns the numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
