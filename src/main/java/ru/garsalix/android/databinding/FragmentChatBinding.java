/*
 * Wraps the fragment_chat layout. Its LinearLayout root holds an app bar, a RecyclerView, a
 * divider, a bottom FrameLayout containing the message EditText and the send control, and an
 * included loading view. inflate creates the tree and calls bind. bind resolves seven IDs in
 * alphabetical order and wraps the loading view in ViewLoadingBinding. It either returns a binding
 * with every field set or throws a NullPointerException naming the first missing ID.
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

import ru.garsalix.android.R;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final RecyclerView chatRecyclerView;

  /**
   * Typed as a plain View because nothing more than its presence is required. bind checks that it
   * exists, not what kind of view it is.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final EditText messageEditText;

  /**
   * A FrameLayout, not a Button, so clicks are handled with an ordinary View click listener on
   * this layout.
   */
  @NonNull
  public final FrameLayout sendMessageButton;

  /**
   * A nested binding rather than a View. The included layout's own views are reached through it.
   */
  @NonNull
  public final ViewLoadingBinding viewLoading;

  private FragmentChatBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout bottomLayout, @NonNull RecyclerView chatRecyclerView,
      @NonNull View dividerView, @NonNull EditText messageEditText,
      @NonNull FrameLayout sendMessageButton, @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomLayout = bottomLayout;
    this.chatRecyclerView = chatRecyclerView;
    this.dividerView = dividerView;
    this.messageEditText = messageEditText;
    this.sendMessageButton = sendMessageButton;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the new root that bind expects. Attaching
    // to parent happens only through the addView call below.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so the break leaves id pointing at the failing ID. For
    // example, if messageEditText is missing, the lookups for sendMessageButton and viewLoading
    // never run.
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

      id = R.id.chatRecyclerView;
      RecyclerView chatRecyclerView = rootView.findViewById(id);
      if (chatRecyclerView == null) {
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

      id = R.id.sendMessageButton;
      FrameLayout sendMessageButton = rootView.findViewById(id);
      if (sendMessageButton == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      // Located as a plain View and then wrapped by ViewLoadingBinding.bind. This differs from
      // FragmentBindEsiaBinding, which wraps its loading view in ViewLoadingSimpleBinding.
      View viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      // The root must be a LinearLayout for this cast to succeed, matching getRoot's return type.
      return new FragmentChatBinding((LinearLayout) rootView, appBarLayout, bottomLayout,
          chatRecyclerView, dividerView, messageEditText, sendMessageButton, binding_viewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
