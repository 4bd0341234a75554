/*
 * Gives typed access to the fragment_video_call_text_chat layout under a LinearLayout root. The
 * layout has an app bar, a message list, an input field with a send control, a local video card
 * with its renderer, a divider and an included loading view. Inflation goes through inflate into
 * bind. bind looks up nine required children in order and wraps the loading include in its own
 * binding. It throws on the first id that cannot be found.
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
import ru.garsalix.android.ui.common.component.TextureViewRenderer;

public final class FragmentVideoCallTextChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout bottomLayout;

  /**
   * Card that holds the local video. pipRenderer is bound separately by its own id, so callers
   * reach the renderer without searching inside this card.
   */
  @NonNull
  public final MaterialCardView containerLocalVideo;

  /**
   * Typed as a plain View, so any view class under R.id.dividerView passes the check.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final TextureViewRenderer pipRenderer;

  /**
   * The send control is a FrameLayout, not a Button, and bind expects exactly that type under
   * R.id.sendMessageButton.
   */
  @NonNull
  public final FrameLayout sendMessageButton;

  @NonNull
  public final RecyclerView videoChatRecyclerView;

  /**
   * Binding for the included loading view, created from the view found under R.id.viewLoading.
   */
  @NonNull
  public final ViewLoadingBinding viewLoading;

  private FragmentVideoCallTextChatBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout bottomLayout,
      @NonNull MaterialCardView containerLocalVideo, @NonNull View dividerView,
      @NonNull EditText messageEditText, @NonNull TextureViewRenderer pipRenderer,
      @NonNull FrameLayout sendMessageButton, @NonNull RecyclerView videoChatRecyclerView,
      @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomLayout = bottomLayout;
    this.containerLocalVideo = containerLocalVideo;
    this.dividerView = dividerView;
    this.messageEditText = messageEditText;
    this.pipRenderer = pipRenderer;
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
  public static FragmentVideoCallTextChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCallTextChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned root is always the inflated view. A
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_video_call_text_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCallTextChatBinding bind(@NonNull View rootView) {
    int id;
    // The search order matches the field order. If, for example, only pipRenderer is missing, id
    // is R.id.pipRenderer at the break, and the send button, the list and the loading view are
    // never looked up.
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

      id = R.id.containerLocalVideo;
      MaterialCardView containerLocalVideo = rootView.findViewById(id);
      if (containerLocalVideo == null) {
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

      id = R.id.pipRenderer;
      TextureViewRenderer pipRenderer = rootView.findViewById(id);
      if (pipRenderer == null) {
        break missingId;
      }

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
      // The included root is first found as a plain View and checked for null, then passed to
      // ViewLoadingBinding.bind.
      View viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      // The root is cast to LinearLayout, which throws ClassCastException if the layout's root is
      // another type.
      return new FragmentVideoCallTextChatBinding((LinearLayout) rootView, appBarLayout,
          bottomLayout, containerLocalVideo, dividerView, messageEditText, pipRenderer,
          sendMessageButton, videoChatRecyclerView, binding_viewLoading);
    }
    // Reached only by a break; id names the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
