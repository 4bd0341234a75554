/*
 * Holds typed references to the 27 child views of the view_operator_panel layout plus its
 * FrameLayout root, so callers can reach them without repeated id searches. The two inflate
 * methods create the view tree and hand it to bind; bind alone can also wrap a tree inflated
 * elsewhere. In both cases bind searches for each child in a fixed order and stops at the first
 * one it cannot find, throwing a NullPointerException with that view's resource name. Only a
 * complete set of views reaches the constructor, so no public field of a built binding is null,
 * and none is reassigned.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.garsalix.android.R;

public final class ViewOperatorPanelBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar avatarProgressBar;

  @NonNull
  public final FrameLayout endCallLayout;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library, so that library must be
   * present both for inflating this layout and for the cast in bind.
   */
  @NonNull
  public final CircleImageView operatorAvatarImageView;

  @NonNull
  public final LinearLayout operatorCallInProcessLayout;

  @NonNull
  public final FrameLayout operatorCallLayout;

  @NonNull
  public final LinearLayout operatorCallTimeLayout;

  @NonNull
  public final TextView operatorCallTimeTextView;

  @NonNull
  public final FrameLayout operatorChatLayout;

  @NonNull
  public final LinearLayout operatorNameLayout;

  @NonNull
  public final TextView operatorNameTextView;

  @NonNull
  public final FrameLayout operatorOnlineCancelCall;

  @NonNull
  public final ImageView operatorOnlineImageView;

  @NonNull
  public final ConstraintLayout operatorOnlineLayout;

  @NonNull
  public final LinearLayout operatorPanelButtonsLayout;

  @NonNull
  public final LinearLayout queuePositionLayout;

  @NonNull
  public final TextView queuePositionTextView;

  @NonNull
  public final TextView queueWaitingTimeTextView;

  @NonNull
  public final FrameLayout statusCancelCall;

  @NonNull
  public final ConstraintLayout statusMessageLayout;

  @NonNull
  public final TextView statusMessageTextView;

  @NonNull
  public final ProgressBar statusProgressBar;

  @NonNull
  public final ImageView unreadMessagesImageView;

  @NonNull
  public final FrameLayout waitingCancelCall;

  @NonNull
  public final LinearLayout waitingContentLayout;

  @NonNull
  public final ConstraintLayout waitingOperatorLayout;

  @NonNull
  public final ProgressBar waitingProgressBar;

  @NonNull
  public final LinearLayout waitingTimeLayout;

  /**
   * Private, so only bind can create a binding, and only after all lookups succeed. The argument
   * order must match the call at the end of bind. Seven parameters are LinearLayout and seven are
   * FrameLayout, counting the root, so swapping two of the same type would still compile but bind
   * views to the wrong fields.
   */
  private ViewOperatorPanelBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar avatarProgressBar, @NonNull FrameLayout endCallLayout,
      @NonNull CircleImageView operatorAvatarImageView,
      @NonNull LinearLayout operatorCallInProcessLayout, @NonNull FrameLayout operatorCallLayout,
      @NonNull LinearLayout operatorCallTimeLayout, @NonNull TextView operatorCallTimeTextView,
      @NonNull FrameLayout operatorChatLayout, @NonNull LinearLayout operatorNameLayout,
      @NonNull TextView operatorNameTextView, @NonNull FrameLayout operatorOnlineCancelCall,
      @NonNull ImageView operatorOnlineImageView, @NonNull ConstraintLayout operatorOnlineLayout,
      @NonNull LinearLayout operatorPanelButtonsLayout, @NonNull LinearLayout queuePositionLayout,
      @NonNull TextView queuePositionTextView, @NonNull TextView queueWaitingTimeTextView,
      @NonNull FrameLayout statusCancelCall, @NonNull ConstraintLayout statusMessageLayout,
      @NonNull TextView statusMessageTextView, @NonNull ProgressBar statusProgressBar,
      @NonNull ImageView unreadMessagesImageView, @NonNull FrameLayout waitingCancelCall,
      @NonNull LinearLayout waitingContentLayout, @NonNull ConstraintLayout waitingOperatorLayout,
      @NonNull ProgressBar waitingProgressBar, @NonNull LinearLayout waitingTimeLayout) {
    this.rootView = rootView;
    this.avatarProgressBar = avatarProgressBar;
    this.endCallLayout = endCallLayout;
    this.operatorAvatarImageView = operatorAvatarImageView;
    this.operatorCallInProcessLayout = operatorCallInProcessLayout;
    this.operatorCallLayout = operatorCallLayout;
    this.operatorCallTimeLayout = operatorCallTimeLayout;
    this.operatorCallTimeTextView = operatorCallTimeTextView;
    this.operatorChatLayout = operatorChatLayout;
    this.operatorNameLayout = operatorNameLayout;
    this.operatorNameTextView = operatorNameTextView;
    this.operatorOnlineCancelCall = operatorOnlineCancelCall;
    this.operatorOnlineImageView = operatorOnlineImageView;
    this.operatorOnlineLayout = operatorOnlineLayout;
    this.operatorPanelButtonsLayout = operatorPanelButtonsLayout;
    this.queuePositionLayout = queuePositionLayout;
    this.queuePositionTextView = queuePositionTextView;
    this.queueWaitingTimeTextView = queueWaitingTimeTextView;
    this.statusCancelCall = statusCancelCall;
    this.statusMessageLayout = statusMessageLayout;
    this.statusMessageTextView = statusMessageTextView;
    this.statusProgressBar = statusProgressBar;
    this.unreadMessagesImageView = unreadMessagesImageView;
    this.waitingCancelCall = waitingCancelCall;
    this.waitingContentLayout = waitingContentLayout;
    this.waitingOperatorLayout = waitingOperatorLayout;
    this.waitingProgressBar = waitingProgressBar;
    this.waitingTimeLayout = waitingTimeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOperatorPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters for the root, so
    // the caller must supply them when adding the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOperatorPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so it returns the panel's FrameLayout root rather than
    // the parent; a non-null parent is still used for the root's layout parameters.
    View root = inflater.inflate(R.layout.view_operator_panel, parent, false);
    // With attachToParent true, parent must not be null because addView is called on it. The view
    // is added before bind runs, so a failed lookup leaves it already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any FrameLayout whose subtree holds every required id; findViewById searches the root
   * and all its descendants, so the views may sit at any depth.
   */
  @NonNull
  public static ViewOperatorPanelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported when several are missing. For
      // example, with both statusProgressBar and waitingProgressBar absent, the first twenty
      // lookups succeed. The twenty-first sets id to R.id.statusProgressBar and breaks out, so
      // waitingProgressBar is never searched for.
      id = R.id.avatarProgressBar;
      ProgressBar avatarProgressBar = (ProgressBar) rootView.findViewById(id);
      if (avatarProgressBar == null) {
        break missingId;
      }

      id = R.id.endCallLayout;
      FrameLayout endCallLayout = (FrameLayout) rootView.findViewById(id);
      if (endCallLayout == null) {
        break missingId;
      }

      id = R.id.operatorAvatarImageView;
      // If a view of another type is found under this id, the cast throws ClassCastException
      // rather than the NullPointerException below, and that error does not name the id.
      CircleImageView operatorAvatarImageView = (CircleImageView) rootView.findViewById(id);
      if (operatorAvatarImageView == null) {
        break missingId;
      }

      id = R.id.operatorCallInProcessLayout;
      LinearLayout operatorCallInProcessLayout = (LinearLayout) rootView.findViewById(id);
      if (operatorCallInProcessLayout == null) {
        break missingId;
      }

      id = R.id.operatorCallLayout;
      FrameLayout operatorCallLayout = (FrameLayout) rootView.findViewById(id);
      if (operatorCallLayout == null) {
        break missingId;
      }

      id = R.id.operatorCallTimeLayout;
      LinearLayout operatorCallTimeLayout = (LinearLayout) rootView.findViewById(id);
      if (operatorCallTimeLayout == null) {
        break missingId;
      }

      id = R.id.operatorCallTimeTextView;
      TextView operatorCallTimeTextView = (TextView) rootView.findViewById(id);
      if (operatorCallTimeTextView == null) {
        break missingId;
      }

      id = R.id.operatorChatLayout;
      FrameLayout operatorChatLayout = (FrameLayout) rootView.findViewById(id);
      if (operatorChatLayout == null) {
        break missingId;
      }

      id = R.id.operatorNameLayout;
      LinearLayout operatorNameLayout = (LinearLayout) rootView.findViewById(id);
      if (operatorNameLayout == null) {
        break missingId;
      }

      id = R.id.operatorNameTextView;
      TextView operatorNameTextView = (TextView) rootView.findViewById(id);
      if (operatorNameTextView == null) {
        break missingId;
      }

      id = R.id.operatorOnlineCancelCall;
      FrameLayout operatorOnlineCancelCall = (FrameLayout) rootView.findViewById(id);
      if (operatorOnlineCancelCall == null) {
        break missingId;
      }

      id = R.id.operatorOnlineImageView;
      ImageView operatorOnlineImageView = (ImageView) rootView.findViewById(id);
      if (operatorOnlineImageView == null) {
        break missingId;
      }

      id = R.id.operatorOnlineLayout;
      // ConstraintLayout here is the AndroidX class, so the layout must declare this view as that
      // class or a subclass for the cast to pass.
      ConstraintLayout operatorOnlineLayout = (ConstraintLayout) rootView.findViewById(id);
      if (operatorOnlineLayout == null) {
        break missingId;
      }

      id = R.id.operatorPanelButtonsLayout;
      LinearLayout operatorPanelButtonsLayout = (LinearLayout) rootView.findViewById(id);
      if (operatorPanelButtonsLayout == null) {
        break missingId;
      }

      id = R.id.queuePositionLayout;
      LinearLayout queuePositionLayout = (LinearLayout) rootView.findViewById(id);
      if (queuePositionLayout == null) {
        break missingId;
      }

      id = R.id.queuePositionTextView;
      TextView queuePositionTextView = (TextView) rootView.findViewById(id);
      if (queuePositionTextView == null) {
        break missingId;
      }

      id = R.id.queueWaitingTimeTextView;
      TextView queueWaitingTimeTextView = (TextView) rootView.findViewById(id);
      if (queueWaitingTimeTextView == null) {
        break missingId;
      }

      id = R.id.statusCancelCall;
      FrameLayout statusCancelCall = (FrameLayout) rootView.findViewById(id);
      if (statusCancelCall == null) {
        break missingId;
      }

      id = R.id.statusMessageLayout;
      ConstraintLayout statusMessageLayout = (ConstraintLayout) rootView.findViewById(id);
      if (statusMessageLayout == null) {
        break missingId;
      }

      id = R.id.statusMessageTextView;
      TextView statusMessageTextView = (TextView) rootView.findViewById(id);
      if (statusMessageTextView == null) {
        break missingId;
      }

      id = R.id.statusProgressBar;
      ProgressBar statusProgressBar = (ProgressBar) rootView.findViewById(id);
      if (statusProgressBar == null) {
        break missingId;
      }

      id = R.id.unreadMessagesImageView;
      ImageView unreadMessagesImageView = (ImageView) rootView.findViewById(id);
      if (unreadMessagesImageView == null) {
        break missingId;
      }

      id = R.id.waitingCancelCall;
      FrameLayout waitingCancelCall = (FrameLayout) rootView.findViewById(id);
      if (waitingCancelCall == null) {
        break missingId;
      }

      id = R.id.waitingContentLayout;
      LinearLayout waitingContentLayout = (LinearLayout) rootView.findViewById(id);
      if (waitingContentLayout == null) {
        break missingId;
      }

      id = R.id.waitingOperatorLayout;
      ConstraintLayout waitingOperatorLayout = (ConstraintLayout) rootView.findViewById(id);
      if (waitingOperatorLayout == null) {
        break missingId;
      }

      id = R.id.waitingProgressBar;
      ProgressBar waitingProgressBar = (ProgressBar) rootView.findViewById(id);
      if (waitingProgressBar == null) {
        break missingId;
      }

      id = R.id.waitingTimeLayout;
      LinearLayout waitingTimeLayout = (LinearLayout) rootView.findViewById(id);
      if (waitingTimeLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all 27 lookups, so a root of the wrong type shows up as
      // ClassCastException only once every child has been found.
      return new ViewOperatorPanelBinding((FrameLayout) rootView, avatarProgressBar, endCallLayout,
          operatorAvatarImageView, operatorCallInProcessLayout, operatorCallLayout,
          operatorCallTimeLayout, operatorCallTimeTextView, operatorChatLayout, operatorNameLayout,
          operatorNameTextView, operatorOnlineCancelCall, operatorOnlineImageView,
          operatorOnlineLayout, operatorPanelButtonsLayout, queuePositionLayout,
          queuePositionTextView, queueWaitingTimeTextView, statusCancelCall, statusMessageLayout,
          statusMessageTextView, statusProgressBar, unreadMessagesImageView, waitingCancelCall,
          waitingContentLayout, waitingOperatorLayout, waitingProgressBar, waitingTimeLayout);
    }
    // Runs only when a break left the labeled block, because the success path returns from inside
    // it. getResourceName turns the numeric id into a package:type/entry name for the message. An
    // id the resources do not know would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore surfaces as a NullPointerException whose message ends with a name
    // such as ...:id/statusProgressBar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
