/*
 * Gives typed access to the fragment_video_call_waiting layout, whose root is a RelativeLayout.
 * The layout has a caller text, a queue info layout with a queue position text, an operator text,
 * a state text and a cancel button. The inflate overloads inflate the layout and call bind. bind
 * looks up the six required children in order and throws on the first missing id.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class FragmentVideoCallWaitingBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView phoneAuthorCall;

  /**
   * The queue info container is bound next to queuePositionTextView, which is found by its own id,
   * so callers reach the text without searching inside this layout.
   */
  @NonNull
  public final LinearLayout queueInfoLayout;

  @NonNull
  public final TextView queuePositionTextView;

  @NonNull
  public final TextView waitingOperatorTextView;

  @NonNull
  public final MaterialButton waitingVideoCallButtonCancel;

  @NonNull
  public final TextView waitingVideoTextState;

  private FragmentVideoCallWaitingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView phoneAuthorCall, @NonNull LinearLayout queueInfoLayout,
      @NonNull TextView queuePositionTextView, @NonNull TextView waitingOperatorTextView,
      @NonNull MaterialButton waitingVideoCallButtonCancel,
      @NonNull TextView waitingVideoTextState) {
    this.rootView = rootView;
    this.phoneAuthorCall = phoneAuthorCall;
    this.queueInfoLayout = queueInfoLayout;
    this.queuePositionTextView = queuePositionTextView;
    this.waitingOperatorTextView = waitingOperatorTextView;
    this.waitingVideoCallButtonCancel = waitingVideoCallButtonCancel;
    this.waitingVideoTextState = waitingVideoTextState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCallWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCallWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_video_call_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCallWaitingBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, the block stores that view's id. If, for example,
    // waitingOperatorTextView is absent, the break leaves id at R.id.waitingOperatorTextView and
    // the last two views are never searched.
    missingId: {
      id = R.id.phoneAuthorCall;
      TextView phoneAuthorCall = rootView.findViewById(id);
      if (phoneAuthorCall == null) {
        break missingId;
      }

      id = R.id.queueInfoLayout;
      LinearLayout queueInfoLayout = rootView.findViewById(id);
      if (queueInfoLayout == null) {
        break missingId;
      }

      id = R.id.queuePositionTextView;
      TextView queuePositionTextView = rootView.findViewById(id);
      if (queuePositionTextView == null) {
        break missingId;
      }

      id = R.id.waitingOperatorTextView;
      TextView waitingOperatorTextView = rootView.findViewById(id);
      if (waitingOperatorTextView == null) {
        break missingId;
      }

      id = R.id.waitingVideoCallButtonCancel;
      MaterialButton waitingVideoCallButtonCancel = rootView.findViewById(id);
      if (waitingVideoCallButtonCancel == null) {
        break missingId;
      }

      id = R.id.waitingVideoTextState;
      TextView waitingVideoTextState = rootView.findViewById(id);
      if (waitingVideoTextState == null) {
        break missingId;
      }

      // This root is cast to RelativeLayout, not LinearLayout; a root of another type throws
      // ClassCastException.
      return new FragmentVideoCallWaitingBinding((RelativeLayout) rootView, phoneAuthorCall,
          queueInfoLayout, queuePositionTextView, waitingOperatorTextView,
          waitingVideoCallButtonCancel, waitingVideoTextState);
    }
    // Converts the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
