/*
 * Binds the row_event_list_item layout to typed fields. Its FrameLayout root has descendants that
 * include a LinearLayout, a ConstraintLayout with a Barrier, text and image views, a
 * SimpleDraweeView, a CircleImageView and a ViewStub. inflate creates the tree and passes it to
 * bind, and bind may also be used on a tree created elsewhere. bind performs twenty id lookups in
 * a fixed order and throws on the first that returns null, so a returned instance has every field
 * set.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.garsalix.android.R;

public final class RowEventListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView authorImageView;

  @NonNull
  public final TextView authorTextView;

  /**
   * Cast to CircleImageView in bind, so the layout must place that class under this id, or binding
   * fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView avatarImageView;

  @NonNull
  public final FrameLayout avatarLayout;

  /**
   * A ConstraintLayout helper. bind finds it by id like any other child, so it must carry this id
   * in the layout.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView commentButton;

  @NonNull
  public final TextView commentTextView;

  @NonNull
  public final FrameLayout dark50Layout;

  @NonNull
  public final TextView eventDescriptionTextView;

  /**
   * Typed as plain View, so bind needs no cast for it and any view class may carry this id.
   */
  @NonNull
  public final View eventDividerView;

  @NonNull
  public final FrameLayout eventImageLayout;

  @NonNull
  public final SimpleDraweeView eventImageView;

  @NonNull
  public final TextView eventTimeTextView;

  @NonNull
  public final TextView eventTypeTextView;

  /**
   * Holds the stub itself. Once the stub is inflated it removes itself from the hierarchy, so this
   * field does not point to the inflated footer. Calling bind on a tree whose stub was already
   * inflated cannot find it as a ViewStub.
   */
  @NonNull
  public final ViewStub footerViewStub;

  @NonNull
  public final ImageView importantButton;

  @NonNull
  public final TextView importantTextView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView playButtonImageView;

  /**
   * Unlike the root, this is a LinearLayout found by id. The root is a FrameLayout and cannot pass
   * the LinearLayout cast, so on success this is a different object from getRoot's view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Only stores the twenty-one references handed over by bind, with no lookups of its own.
   */
  private RowEventListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView authorImageView, @NonNull TextView authorTextView,
      @NonNull CircleImageView avatarImageView, @NonNull FrameLayout avatarLayout,
      @NonNull Barrier barrier, @NonNull ImageView commentButton, @NonNull TextView commentTextView,
      @NonNull FrameLayout dark50Layout, @NonNull TextView eventDescriptionTextView,
      @NonNull View eventDividerView, @NonNull FrameLayout eventImageLayout,
      @NonNull SimpleDraweeView eventImageView, @NonNull TextView eventTimeTextView,
      @NonNull TextView eventTypeTextView, @NonNull ViewStub footerViewStub,
      @NonNull ImageView importantButton, @NonNull TextView importantTextView,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView playButtonImageView,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.authorImageView = authorImageView;
    this.authorTextView = authorTextView;
    this.avatarImageView = avatarImageView;
    this.avatarLayout = avatarLayout;
    this.barrier = barrier;
    this.commentButton = commentButton;
    this.commentTextView = commentTextView;
    this.dark50Layout = dark50Layout;
    this.eventDescriptionTextView = eventDescriptionTextView;
    this.eventDividerView = eventDividerView;
    this.eventImageLayout = eventImageLayout;
    this.eventImageView = eventImageView;
    this.eventTimeTextView = eventTimeTextView;
    this.eventTypeTextView = eventTypeTextView;
    this.footerViewStub = footerViewStub;
    this.importantButton = importantButton;
    this.importantTextView = importantTextView;
    this.mainLayout = mainLayout;
    this.playButtonImageView = playButtonImageView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEventListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEventListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while false defers attaching to the addView below. That
    // call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_event_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEventListItemBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before calling findViewById. When a lookup returns null, the break leaves
    // this labeled block with id naming the first missing view in this order.
    missingId: {
      id = R.id.authorImageView;
      ImageView authorImageView = (ImageView) rootView.findViewById(id);
      if (authorImageView == null) {
        break missingId;
      }

      id = R.id.authorTextView;
      TextView authorTextView = (TextView) rootView.findViewById(id);
      if (authorTextView == null) {
        break missingId;
      }

      id = R.id.avatarImageView;
      CircleImageView avatarImageView = (CircleImageView) rootView.findViewById(id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      FrameLayout avatarLayout = (FrameLayout) rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = (Barrier) rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.commentButton;
      ImageView commentButton = (ImageView) rootView.findViewById(id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.commentTextView;
      TextView commentTextView = (TextView) rootView.findViewById(id);
      if (commentTextView == null) {
        break missingId;
      }

      id = R.id.dark50Layout;
      FrameLayout dark50Layout = (FrameLayout) rootView.findViewById(id);
      if (dark50Layout == null) {
        break missingId;
      }

      id = R.id.eventDescriptionTextView;
      TextView eventDescriptionTextView = (TextView) rootView.findViewById(id);
      if (eventDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.eventDividerView;
      View eventDividerView = rootView.findViewById(id);
      if (eventDividerView == null) {
        break missingId;
      }

      id = R.id.eventImageLayout;
      FrameLayout eventImageLayout = (FrameLayout) rootView.findViewById(id);
      if (eventImageLayout == null) {
        break missingId;
      }

      id = R.id.eventImageView;
      SimpleDraweeView eventImageView = (SimpleDraweeView) rootView.findViewById(id);
      if (eventImageView == null) {
        break missingId;
      }

      id = R.id.eventTimeTextView;
      TextView eventTimeTextView = (TextView) rootView.findViewById(id);
      if (eventTimeTextView == null) {
        break missingId;
      }

      id = R.id.eventTypeTextView;
      TextView eventTypeTextView = (TextView) rootView.findViewById(id);
      if (eventTypeTextView == null) {
        break missingId;
      }

      id = R.id.footerViewStub;
      ViewStub footerViewStub = (ViewStub) rootView.findViewById(id);
      if (footerViewStub == null) {
        break missingId;
      }

      id = R.id.importantButton;
      ImageView importantButton = (ImageView) rootView.findViewById(id);
      if (importantButton == null) {
        break missingId;
      }

      id = R.id.importantTextView;
      TextView importantTextView = (TextView) rootView.findViewById(id);
      if (importantTextView == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = (ConstraintLayout) rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.playButtonImageView;
      ImageView playButtonImageView = (ImageView) rootView.findViewById(id);
      if (playButtonImageView == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = (LinearLayout) rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, after all twenty lookups. A root of another type
      // therefore throws a ClassCastException only once every child has been found.
      return new RowEventListItemBinding((FrameLayout) rootView, authorImageView, authorTextView,
          avatarImageView, avatarLayout, barrier, commentButton, commentTextView, dark50Layout,
          eventDescriptionTextView, eventDividerView, eventImageLayout, eventImageView,
          eventTimeTextView, eventTypeTextView, footerViewStub, importantButton, importantTextView,
          mainLayout, playButtonImageView, rootLayout);
    }
    // getResourceName maps the int id back to its package:type/entry name. A missing
    // footerViewStub, for example, gives a message ending in id/footerViewStub.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
