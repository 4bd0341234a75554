/*
 * Binds the row_comment_list layout, a LinearLayout root with twelve child views: four
 * LinearLayouts, a FrameLayout, an ImageView, a CircleImageView, a ProgressBar and four TextViews.
 * The two inflate overloads create the tree and call bind, and bind can also wrap a view inflated
 * elsewhere. bind finds each child by ID in a fixed order, leaves through a labeled break on the
 * first miss and then throws with that view's resource name. A binding is therefore returned only
 * when all twelve references are present.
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
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.garsalix.android.R;

public final class RowCommentListBinding implements ViewBinding {
  /**
   * Private root, typed as LinearLayout because bind casts the root to that type, and returned by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout answer112Layout;

  @NonNull
  public final LinearLayout authorContainer;

  @NonNull
  public final ImageView authorImageView;

  /**
   * CircleImageView comes from the de.hdodenhof library; the view under avatarImageView must be
   * one, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView avatarImageView;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final LinearLayout commentClickLayout;

  @NonNull
  public final TextView commentTextTextView;

  @NonNull
  public final TextView createDateTextView;

  @NonNull
  public final ProgressBar loadingMoreProgressBar;

  @NonNull
  public final LinearLayout operatorsCommentCountLayout;

  @NonNull
  public final TextView operatorsCommentCountTextView;

  @NonNull
  public final TextView userNameTextView;

  /**
   * Private, so bind is the only source of instances and every argument is already checked for
   * null.
   */
  private RowCommentListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout answer112Layout, @NonNull LinearLayout authorContainer,
      @NonNull ImageView authorImageView, @NonNull CircleImageView avatarImageView,
      @NonNull FrameLayout avatarLayout, @NonNull LinearLayout commentClickLayout,
      @NonNull TextView commentTextTextView, @NonNull TextView createDateTextView,
      @NonNull ProgressBar loadingMoreProgressBar, @NonNull LinearLayout operatorsCommentCountLayout,
      @NonNull TextView operatorsCommentCountTextView, @NonNull TextView userNameTextView) {
    this.rootView = rootView;
    this.answer112Layout = answer112Layout;
    this.authorContainer = authorContainer;
    this.authorImageView = authorImageView;
    this.avatarImageView = avatarImageView;
    this.avatarLayout = avatarLayout;
    this.commentClickLayout = commentClickLayout;
    this.commentTextTextView = commentTextTextView;
    this.createDateTextView = createDateTextView;
    this.loadingMoreProgressBar = loadingMoreProgressBar;
    this.operatorsCommentCountLayout = operatorsCommentCountLayout;
    this.operatorsCommentCountTextView = operatorsCommentCountTextView;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the row carries no container LayoutParams.
   */
  @NonNull
  public static RowCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build the root's LayoutParams; addView below attaches it when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCommentListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups go in alphabetical order of field names, which matches the order of the
      // constructor parameters, and the first null stops the block.
      id = R.id.answer112Layout;
      LinearLayout answer112Layout = rootView.findViewById(R.id.answer112Layout);
      if (answer112Layout == null) {
        break missingId;
      }

      id = R.id.authorContainer;
      LinearLayout authorContainer = rootView.findViewById(R.id.authorContainer);
      if (authorContainer == null) {
        break missingId;
      }

      id = R.id.authorImageView;
      ImageView authorImageView = rootView.findViewById(R.id.authorImageView);
      if (authorImageView == null) {
        break missingId;
      }

      id = R.id.avatarImageView;
      CircleImageView avatarImageView = rootView.findViewById(R.id.avatarImageView);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      FrameLayout avatarLayout = rootView.findViewById(R.id.avatarLayout);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.commentClickLayout;
      LinearLayout commentClickLayout = rootView.findViewById(R.id.commentClickLayout);
      if (commentClickLayout == null) {
        break missingId;
      }

      id = R.id.commentTextTextView;
      TextView commentTextTextView = rootView.findViewById(R.id.commentTextTextView);
      if (commentTextTextView == null) {
        break missingId;
      }

      id = R.id.createDateTextView;
      TextView createDateTextView = rootView.findViewById(R.id.createDateTextView);
      if (createDateTextView == null) {
        break missingId;
      }

      id = R.id.loadingMoreProgressBar;
      ProgressBar loadingMoreProgressBar = rootView.findViewById(R.id.loadingMoreProgressBar);
      if (loadingMoreProgressBar == null) {
        break missingId;
      }

      id = R.id.operatorsCommentCountLayout;
      LinearLayout operatorsCommentCountLayout = rootView.findViewById(R.id.operatorsCommentCountLayout);
      if (operatorsCommentCountLayout == null) {
        break missingId;
      }

      id = R.id.operatorsCommentCountTextView;
      TextView operatorsCommentCountTextView = rootView.findViewById(R.id.operatorsCommentCountTextView);
      if (operatorsCommentCountTextView == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = rootView.findViewById(R.id.userNameTextView);
      if (userNameTextView == null) {
        break missingId;
      }

      // The root is cast here, so a bound view that is not a LinearLayout throws
      // ClassCastException even after all lookups succeed.
      return new RowCommentListBinding((LinearLayout) rootView, answer112Layout, authorContainer,
          authorImageView, avatarImageView, avatarLayout, commentClickLayout, commentTextTextView,
          createDateTextView, loadingMoreProgressBar, operatorsCommentCountLayout,
          operatorsCommentCountTextView, userNameTextView);
    }
    // If only userNameTextView is missing, the eleven earlier lookups succeed, id ends at
    // R.id.userNameTextView, and the message is "Missing required view with ID: " followed by that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
