/*
 * Binds the video-call statistics layout to typed fields: a FrameLayout root, a LinearLayout and
 * six TextViews. Its shape matches the old-stats binding plus statsContentTextView, and
 * mainStatsLayout takes the place of mainOldStatsLayout. inflate builds the tree from
 * R.layout.view_video_call_stats and passes the root to bind. bind checks all seven children
 * before building the binding, so every field is non-null once one exists.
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

public final class ViewVideoCallStatsBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bweStatsTextView;

  @NonNull
  public final TextView connectionStatsTextView;

  @NonNull
  public final TextView encoderStatsCallTextView;

  @NonNull
  public final LinearLayout mainStatsLayout;

  /**
   * Present only in this stats binding; bind still treats it as required, so the layout must
   * contain R.id.statsContentTextView.
   */
  @NonNull
  public final TextView statsContentTextView;

  @NonNull
  public final TextView videoReceivingStatsTextView;

  @NonNull
  public final TextView videoSendingStatsTextView;

  /**
   * Private so that instances come only from bind's checked path.
   */
  private ViewVideoCallStatsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bweStatsTextView, @NonNull TextView connectionStatsTextView,
      @NonNull TextView encoderStatsCallTextView, @NonNull LinearLayout mainStatsLayout,
      @NonNull TextView statsContentTextView, @NonNull TextView videoReceivingStatsTextView,
      @NonNull TextView videoSendingStatsTextView) {
    this.rootView = rootView;
    this.bweStatsTextView = bweStatsTextView;
    this.connectionStatsTextView = connectionStatsTextView;
    this.encoderStatsCallTextView = encoderStatsCallTextView;
    this.mainStatsLayout = mainStatsLayout;
    this.statsContentTextView = statsContentTextView;
    this.videoReceivingStatsTextView = videoReceivingStatsTextView;
    this.videoSendingStatsTextView = videoSendingStatsTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoCallStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoCallStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches here; the optional addView
    // below does that.
    View root = inflater.inflate(R.layout.view_video_call_stats, parent, false);
    if (attachToParent) {
      // Called on parent directly, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs seven findViewById lookups over rootView and its descendants; a missing one jumps to the
   * throw.
   */
  @NonNull
  public static ViewVideoCallStatsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the last lookup tried. For example, if statsContentTextView is
    // absent after the first four succeed, the break leaves id as R.id.statsContentTextView and
    // the message names it.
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

      id = R.id.mainStatsLayout;
      LinearLayout mainStatsLayout = rootView.findViewById(id);
      if (mainStatsLayout == null) {
        break missingId;
      }

      id = R.id.statsContentTextView;
      TextView statsContentTextView = rootView.findViewById(id);
      if (statsContentTextView == null) {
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

      // The FrameLayout cast happens only after all lookups, so a wrong root type fails here with
      // ClassCastException.
      return new ViewVideoCallStatsBinding((FrameLayout) rootView, bweStatsTextView,
          connectionStatsTextView, encoderStatsCallTextView, mainStatsLayout, statsContentTextView,
          videoReceivingStatsTextView, videoSendingStatsTextView);
    }
    // Resolves the numeric ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
