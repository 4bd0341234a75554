/*
 * Binds an answer layout rooted at a LinearLayout and holds six child views: an ImageView, a
 * CircleImageView avatar with its FrameLayout, and three TextViews. inflate builds the hierarchy
 * and passes its root to bind. bind finds all six children by ID and constructs the binding only
 * if each one exists; otherwise it throws with the name of the first missing one. The binding
 * keeps final references and no other state.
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
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.garsalix.android.R;

public final class View112AnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView author112ImageView;

  @NonNull
  public final CircleImageView avatar112ImageView;

  @NonNull
  public final FrameLayout avatar112Layout;

  @NonNull
  public final TextView commentText112TextView;

  @NonNull
  public final TextView createDate112TextView;

  @NonNull
  public final TextView userName112TextView;

  /**
   * Private, so every instance comes through bind's checks.
   */
  private View112AnswerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView author112ImageView, @NonNull CircleImageView avatar112ImageView,
      @NonNull FrameLayout avatar112Layout, @NonNull TextView commentText112TextView,
      @NonNull TextView createDate112TextView, @NonNull TextView userName112TextView) {
    this.rootView = rootView;
    this.author112ImageView = author112ImageView;
    this.avatar112ImageView = avatar112ImageView;
    this.avatar112Layout = avatar112Layout;
    this.commentText112TextView = commentText112TextView;
    this.createDate112TextView = createDate112TextView;
    this.userName112TextView = userName112TextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View112AnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to be resolved against.
    // Prefer the three-argument overload when adding the view to a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View112AnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root. Passing attachToParent through
    // would make LayoutInflater return parent itself, and bind would look for children in the
    // wrong view.
    View root = inflater.inflate(R.layout.view_112_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View112AnswerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are missing. If both
      // avatar112ImageView and userName112TextView are absent, only avatar112ImageView is named,
      // because the block breaks at the first failure.
      id = R.id.author112ImageView;
      ImageView author112ImageView = rootView.findViewById(id);
      if (author112ImageView == null) {
        break missingId;
      }

      id = R.id.avatar112ImageView;
      CircleImageView avatar112ImageView = rootView.findViewById(id);
      if (avatar112ImageView == null) {
        break missingId;
      }

      id = R.id.avatar112Layout;
      FrameLayout avatar112Layout = rootView.findViewById(id);
      if (avatar112Layout == null) {
        break missingId;
      }

      id = R.id.commentText112TextView;
      TextView commentText112TextView = rootView.findViewById(id);
      if (commentText112TextView == null) {
        break missingId;
      }

      id = R.id.createDate112TextView;
      TextView createDate112TextView = rootView.findViewById(id);
      if (createDate112TextView == null) {
        break missingId;
      }

      id = R.id.userName112TextView;
      TextView userName112TextView = rootView.findViewById(id);
      if (userName112TextView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new View112AnswerBinding((LinearLayout) rootView, author112ImageView,
          avatar112ImageView, avatar112Layout, commentText112TextView, createDate112TextView,
          userName112TextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
