/*
 * Gives typed access to the views of the fragment_video_call layout, a CoordinatorLayout that
 * holds the remote video, a call timer, a stats panel and a bottom sheet. Both inflate overloads
 * end in bind, and bind can also be called directly on a root that is already inflated. bind looks
 * up the required children by id in a fixed order. It wraps the two included sub-layouts in their
 * own binding objects and stops at the first id it cannot find. The object only keeps the
 * references it was given.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;
import ru.garsalix.android.ui.common.component.TextureViewRenderer;

public final class FragmentVideoCallBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as the layout's
   * CoordinatorLayout root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextureViewRenderer remoteFullVideo;

  /**
   * Holds the same object as rootView, because bind takes it by casting the root rather than by a
   * child lookup.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final LinearLayout timerCallLayout;

  @NonNull
  public final TextView timerCallTextView;

  /**
   * Binding for an included sub-layout, built by that class's own bind from the view found under
   * R.id.videoCallBottomSheetBehavior.
   */
  @NonNull
  public final ViewVideoCallBottomSheetBehaviorBinding videoCallBottomSheetBehavior;

  @NonNull
  public final ViewVideoCallStatsBinding videoCallStatsInfo;

  @NonNull
  public final FrameLayout videoCallStatsLayout;

  private FragmentVideoCallBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextureViewRenderer remoteFullVideo, @NonNull CoordinatorLayout rootLayout,
      @NonNull LinearLayout timerCallLayout, @NonNull TextView timerCallTextView,
      @NonNull ViewVideoCallBottomSheetBehaviorBinding videoCallBottomSheetBehavior,
      @NonNull ViewVideoCallStatsBinding videoCallStatsInfo,
      @NonNull FrameLayout videoCallStatsLayout) {
    this.rootView = rootView;
    this.remoteFullVideo = remoteFullVideo;
    this.rootLayout = rootLayout;
    this.timerCallLayout = timerCallLayout;
    this.timerCallTextView = timerCallTextView;
    this.videoCallBottomSheetBehavior = videoCallBottomSheetBehavior;
    this.videoCallStatsInfo = videoCallStatsInfo;
    this.videoCallStatsLayout = videoCallStatsLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent when it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root itself and not
    // the parent. The parent only supplies layout params here. If attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCallBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that failed.
    // For example, if timerCallLayout is absent, id is R.id.timerCallLayout, and the later ids are
    // never searched.
    missingId: {
      id = R.id.remoteFullVideo;
      TextureViewRenderer remoteFullVideo = rootView.findViewById(id);
      if (remoteFullVideo == null) {
        break missingId;
      }

      // There is no lookup or null check here. The root itself is used, and the cast throws
      // ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.timerCallLayout;
      LinearLayout timerCallLayout = rootView.findViewById(id);
      if (timerCallLayout == null) {
        break missingId;
      }

      id = R.id.timerCallTextView;
      TextView timerCallTextView = rootView.findViewById(id);
      if (timerCallTextView == null) {
        break missingId;
      }

      id = R.id.videoCallBottomSheetBehavior;
      View videoCallBottomSheetBehavior = rootView.findViewById(id);
      if (videoCallBottomSheetBehavior == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so the included root is known to
      // exist.
      ViewVideoCallBottomSheetBehaviorBinding binding_videoCallBottomSheetBehavior = ViewVideoCallBottomSheetBehaviorBinding.bind(videoCallBottomSheetBehavior);

      id = R.id.videoCallStatsInfo;
      View videoCallStatsInfo = rootView.findViewById(id);
      if (videoCallStatsInfo == null) {
        break missingId;
      }
      ViewVideoCallStatsBinding binding_videoCallStatsInfo = ViewVideoCallStatsBinding.bind(videoCallStatsInfo);

      id = R.id.videoCallStatsLayout;
      FrameLayout videoCallStatsLayout = rootView.findViewById(id);
      if (videoCallStatsLayout == null) {
        break missingId;
      }

      return new FragmentVideoCallBinding((CoordinatorLayout) rootView, remoteFullVideo, rootLayout,
          timerCallLayout, timerCallTextView, binding_videoCallBottomSheetBehavior,
          binding_videoCallStatsInfo, videoCallStatsLayout);
    }
    // Turns the failing id into its full resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
