/*
 * Wraps the bottom-sheet video-call layout so callers reach its views through typed final fields.
 * Both inflate overloads build the tree from R.layout.view_video_call_bottom_sheet_behavior and
 * pass the root to bind. bind finds each required child by ID, casts the root to ConstraintLayout
 * and hands everything to the private constructor. bind can also be called on a tree inflated
 * elsewhere. All fields are set once, so a binding stays tied to the one view tree it was built
 * from.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import ru.garsalix.android.R;
import ru.garsalix.android.ui.common.component.TextureViewRenderer;

public final class ViewVideoCallBottomSheetBehaviorBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonSwipe;

  @NonNull
  public final TextView callEndTimer;

  @NonNull
  public final View chatBadgeView;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constrainBehavior;

  @NonNull
  public final FrameLayout containerChatLink;

  @NonNull
  public final FrameLayout containerFinishCall;

  /**
   * The layout must give this ID a MaterialCardView, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final MaterialCardView containerLocalVideo;

  @NonNull
  public final FrameLayout containerMicrophoneEnabled;

  @NonNull
  public final FrameLayout containerSwitchCamera;

  @NonNull
  public final FrameLayout containerVideoEnabled;

  @NonNull
  public final LinearLayout controlButtonsLayout;

  @NonNull
  public final ImageView imageChangeCamera;

  @NonNull
  public final ImageView imageChatLink;

  @NonNull
  public final ImageView imageFinishCall;

  @NonNull
  public final ImageView imageMicrophoneEnabled;

  @NonNull
  public final ImageView imageVideoEnabled;

  @NonNull
  public final TextureViewRenderer localVideo;

  /**
   * Private so that instances come only from bind, which has already checked that no argument is
   * null.
   */
  private ViewVideoCallBottomSheetBehaviorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonSwipe, @NonNull TextView callEndTimer, @NonNull View chatBadgeView,
      @NonNull ConstraintLayout constrainBehavior, @NonNull FrameLayout containerChatLink,
      @NonNull FrameLayout containerFinishCall, @NonNull MaterialCardView containerLocalVideo,
      @NonNull FrameLayout containerMicrophoneEnabled,
      @NonNull FrameLayout containerSwitchCamera, @NonNull FrameLayout containerVideoEnabled,
      @NonNull LinearLayout controlButtonsLayout, @NonNull ImageView imageChangeCamera,
      @NonNull ImageView imageChatLink, @NonNull ImageView imageFinishCall,
      @NonNull ImageView imageMicrophoneEnabled, @NonNull ImageView imageVideoEnabled,
      @NonNull TextureViewRenderer localVideo) {
    this.rootView = rootView;
    this.buttonSwipe = buttonSwipe;
    this.callEndTimer = callEndTimer;
    this.chatBadgeView = chatBadgeView;
    this.constrainBehavior = constrainBehavior;
    this.containerChatLink = containerChatLink;
    this.containerFinishCall = containerFinishCall;
    this.containerLocalVideo = containerLocalVideo;
    this.containerMicrophoneEnabled = containerMicrophoneEnabled;
    this.containerSwitchCamera = containerSwitchCamera;
    this.containerVideoEnabled = containerVideoEnabled;
    this.controlButtonsLayout = controlButtonsLayout;
    this.imageChangeCamera = imageChangeCamera;
    this.imageChatLink = imageChatLink;
    this.imageFinishCall = imageFinishCall;
    this.imageMicrophoneEnabled = imageMicrophoneEnabled;
    this.imageVideoEnabled = imageVideoEnabled;
    this.localVideo = localVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no container to build params
   * from, and the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static ViewVideoCallBottomSheetBehaviorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds; because addView runs first, a missing child makes
   * bind throw after the view is already in parent.
   */
  @NonNull
  public static ViewVideoCallBottomSheetBehaviorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.view_video_call_bottom_sheet_behavior, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child with findViewById, which searches rootView and its descendants,
   * and builds the binding only if every lookup succeeds; otherwise it throws NullPointerException
   * naming the first missing ID.
   */
  @NonNull
  public static ViewVideoCallBottomSheetBehaviorBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break it still names the view that was
    // missing.
    int id;
    // Any break skips the return and falls through to the error code below. For example, if
    // callEndTimer is absent, id equals R.id.callEndTimer when the break runs, and the message
    // reads Missing required view with ID: <package>:id/callEndTimer.
    missingId: {
      id = R.id.buttonSwipe;
      ImageView buttonSwipe = rootView.findViewById(id);
      if (buttonSwipe == null) {
        break missingId;
      }

      id = R.id.callEndTimer;
      TextView callEndTimer = rootView.findViewById(id);
      if (callEndTimer == null) {
        break missingId;
      }

      id = R.id.chatBadgeView;
      View chatBadgeView = rootView.findViewById(id);
      if (chatBadgeView == null) {
        break missingId;
      }

      // Throws ClassCastException here, before any later lookup, if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout constrainBehavior = (ConstraintLayout) rootView;

      id = R.id.containerChatLink;
      FrameLayout containerChatLink = rootView.findViewById(id);
      if (containerChatLink == null) {
        break missingId;
      }

      id = R.id.containerFinishCall;
      FrameLayout containerFinishCall = rootView.findViewById(id);
      if (containerFinishCall == null) {
        break missingId;
      }

      id = R.id.containerLocalVideo;
      MaterialCardView containerLocalVideo = rootView.findViewById(id);
      if (containerLocalVideo == null) {
        break missingId;
      }

      id = R.id.containerMicrophoneEnabled;
      FrameLayout containerMicrophoneEnabled = rootView.findViewById(id);
      if (containerMicrophoneEnabled == null) {
        break missingId;
      }

      id = R.id.containerSwitchCamera;
      FrameLayout containerSwitchCamera = rootView.findViewById(id);
      if (containerSwitchCamera == null) {
        break missingId;
      }

      id = R.id.containerVideoEnabled;
      FrameLayout containerVideoEnabled = rootView.findViewById(id);
      if (containerVideoEnabled == null) {
        break missingId;
      }

      id = R.id.controlButtonsLayout;
      LinearLayout controlButtonsLayout = rootView.findViewById(id);
      if (controlButtonsLayout == null) {
        break missingId;
      }

      id = R.id.imageChangeCamera;
      ImageView imageChangeCamera = rootView.findViewById(id);
      if (imageChangeCamera == null) {
        break missingId;
      }

      id = R.id.imageChatLink;
      ImageView imageChatLink = rootView.findViewById(id);
      if (imageChatLink == null) {
        break missingId;
      }

      id = R.id.imageFinishCall;
      ImageView imageFinishCall = rootView.findViewById(id);
      if (imageFinishCall == null) {
        break missingId;
      }

      id = R.id.imageMicrophoneEnabled;
      ImageView imageMicrophoneEnabled = rootView.findViewById(id);
      if (imageMicrophoneEnabled == null) {
        break missingId;
      }

      id = R.id.imageVideoEnabled;
      ImageView imageVideoEnabled = rootView.findViewById(id);
      if (imageVideoEnabled == null) {
        break missingId;
      }

      id = R.id.localVideo;
      TextureViewRenderer localVideo = rootView.findViewById(id);
      if (localVideo == null) {
        break missingId;
      }

      // Reached only after all lookups succeed.
      return new ViewVideoCallBottomSheetBehaviorBinding((ConstraintLayout) rootView, buttonSwipe,
          callEndTimer, chatBadgeView, constrainBehavior, containerChatLink, containerFinishCall,
          containerLocalVideo, containerMicrophoneEnabled, containerSwitchCamera,
          containerVideoEnabled, controlButtonsLayout, imageChangeCamera, imageChatLink,
          imageFinishCall, imageMicrophoneEnabled, imageVideoEnabled, localVideo);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message shows
    // the ID's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
