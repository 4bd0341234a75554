/*
 * Binds the view_task_comment layout, a CardView holding an author image container, a round avatar
 * image and three TextViews for author name, comment text and date. Construction goes through
 * inflate or bind. bind searches the given root and its descendants for each required ID in a
 * fixed order. It returns a fully populated binding only if every view is found; otherwise it
 * throws. Callers then fill the views through the public final fields and attach the card through
 * getRoot.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.garsalix.android.R;

public final class ViewTaskCommentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout imgAuthor;

  @NonNull
  public final CircleImageView profileAvatarImageViewComments;

  @NonNull
  public final TextView textAuthorName;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView textDate;

  private ViewTaskCommentBinding(@NonNull CardView rootView, @NonNull RelativeLayout imgAuthor,
      @NonNull CircleImageView profileAvatarImageViewComments,
      @NonNull TextView textAuthorName, @NonNull TextView textComment, @NonNull TextView textDate) {
    this.rootView = rootView;
    this.imgAuthor = imgAuthor;
    this.profileAvatarImageViewComments = profileAvatarImageViewComments;
    this.textAuthorName = textAuthorName;
    this.textComment = textComment;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTaskCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated card gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTaskCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; addView below attaches the card when
    // attachToParent is true, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.view_task_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTaskCommentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and each failed one breaks out with id still set. For
    // example, if textAuthorName is absent, the error names that ID and textComment and textDate
    // are never searched.
    missingId: {
      id = R.id.imgAuthor;
      RelativeLayout imgAuthor = (RelativeLayout) rootView.findViewById(id);
      if (imgAuthor == null) {
        break missingId;
      }

      id = R.id.profileAvatarImageViewComments;
      CircleImageView profileAvatarImageViewComments = (CircleImageView) rootView.findViewById(id);
      if (profileAvatarImageViewComments == null) {
        break missingId;
      }

      id = R.id.textAuthorName;
      TextView textAuthorName = (TextView) rootView.findViewById(id);
      if (textAuthorName == null) {
        break missingId;
      }

      id = R.id.textComment;
      TextView textComment = (TextView) rootView.findViewById(id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = (TextView) rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      // Every reference is non-null at this point; the CardView cast fails if the root passed to
      // bind is a different type.
      return new ViewTaskCommentBinding((CardView) rootView, imgAuthor,
          profileAvatarImageViewComments, textAuthorName, textComment, textDate);
    }
    // Turns the numeric ID into its resource name so the exception names the missing view instead
    // of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
