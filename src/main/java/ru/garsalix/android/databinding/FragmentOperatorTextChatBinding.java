/*
 * Holds typed references to the views of the operator text chat layout, including two included
 * sub-layouts that are exposed as their own binding objects rather than as raw views. inflate
 * builds the tree from R.layout.fragment_operator_text_chat and passes the root to bind. bind
 * resolves each view by id in order and wraps each included root with
 * ViewOperatorPanelBinding.bind or ViewLoadingBinding.bind as soon as it is found. Any missing id
 * ends binding with a NullPointerException naming that id, and the root must be a LinearLayout.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import ru.garsalix.android.R;

public final class FragmentOperatorTextChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout bottomLayout;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final MaterialCardView operatorPanelCardView;

  /**
   * Stored as the binding object built from the view with this id, not as the view itself.
   */
  @NonNull
  public final ViewOperatorPanelBinding operatorPanelView;

  @NonNull
  public final FrameLayout sendMessageButton;

  @NonNull
  public final RecyclerView videoChatRecyclerView;

  @NonNull
  public final ViewLoadingBinding viewLoading;

  /**
   * Private, so instances come only from bind, which passes the nested binding objects rather than
   * the views they were built from.
   */
  private FragmentOperatorTextChatBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout bottomLayout,
      @NonNull View dividerView, @NonNull EditText messageEditText,
      @NonNull MaterialCardView operatorPanelCardView,
      @NonNull ViewOperatorPanelBinding operatorPanelView,
      @NonNull FrameLayout sendMessageButton, @NonNull RecyclerView videoChatRecyclerView,
      @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomLayout = bottomLayout;
    this.dividerView = dividerView;
    this.messageEditText = messageEditText;
    this.operatorPanelCardView = operatorPanelCardView;
    this.operatorPanelView = operatorPanelView;
    this.sendMessageButton = sendMessageButton;
    this.videoChatRecyclerView = videoChatRecyclerView;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOperatorTextChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOperatorTextChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. When attachToParent is true, parent must be
    // non-null, and the root is added before bind runs.
    View root = inflater.inflate(R.layout.fragment_operator_text_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOperatorTextChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if dividerView is missing, id is R.id.dividerView at the break, and neither nested
    // bind is ever called.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      FrameLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.messageEditText;
      EditText messageEditText = rootView.findViewById(id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.operatorPanelCardView;
      MaterialCardView operatorPanelCardView = rootView.findViewById(id);
      if (operatorPanelCardView == null) {
        break missingId;
      }

      id = R.id.operatorPanelView;
      View operatorPanelView = rootView.findViewById(id);
      if (operatorPanelView == null) {
        break missingId;
      }
      // The included root is handed to ViewOperatorPanelBinding.bind right away, before the later
      // ids are checked. Anything that call throws leaves this method directly rather than through
      // the missingId path below.
      ViewOperatorPanelBinding binding_operatorPanelView = ViewOperatorPanelBinding.bind(operatorPanelView);

      id = R.id.sendMessageButton;
      FrameLayout sendMessageButton = rootView.findViewById(id);
      if (sendMessageButton == null) {
        break missingId;
      }

      id = R.id.videoChatRecyclerView;
      RecyclerView videoChatRecyclerView = rootView.findViewById(id);
      if (videoChatRecyclerView == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }
      // Same pattern for the loading sub-layout. Because it is the last lookup, this nested bind
      // runs only after every other id in this method has been found.
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      // Reached only when every lookup has succeeded and both nested binds have returned. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      return new FragmentOperatorTextChatBinding((LinearLayout) rootView, appBarLayout, bottomLayout,
          dividerView, messageEditText, operatorPanelCardView, binding_operatorPanelView,
          sendMessageButton, videoChatRecyclerView, binding_viewLoading);
    }
    // Names the missing view by its full resource name, taken from the id recorded at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
