/*
 * Wraps one inflated row_inquiry_event layout, whose root is a card, and exposes its eighteen
 * child views as final fields so callers skip repeated lookups. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks each child up by id in a fixed order and throws at
 * the first absent one, naming that id. When every lookup succeeds, bind passes all views to the
 * private constructor, so an instance exists only with every field non-null.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.garsalix.android.R;
import ru.garsalix.android.ui.common.component.ImageView16_9;

public final class RowInquiryEventBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot with its concrete
   * CardView type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView commentCountTextView;

  @NonNull
  public final TextView createDateTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView distanceImageView;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final View eventDividerView;

  @NonNull
  public final ConstraintLayout eventItemLayout;

  @NonNull
  public final TextView eventTypeTextView;

  /**
   * Guideline views are positioning anchors inside a ConstraintLayout: they take part in layout
   * but draw nothing.
   */
  @NonNull
  public final Guideline guideLineLeft;

  @NonNull
  public final Guideline guideLineTop;

  @NonNull
  public final ImageView locationImageView;

  @NonNull
  public final LinearLayout photoAndNameLayout;

  /**
   * findViewById is generic, so the view under this id must be an ImageView16_9 or a subclass, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView16_9 photoImageView;

  @NonNull
  public final TextView placeNameTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * CircleImageView comes from the de.hdodenhof library and draws its image clipped to a circle.
   */
  @NonNull
  public final CircleImageView userAvatarImageView;

  @NonNull
  public final TextView userNameTextView;

  /**
   * Private, so bind is the only way to build an instance; the arguments are stored unchecked
   * because bind has already rejected any null.
   */
  private RowInquiryEventBinding(@NonNull CardView rootView, @NonNull View bottomView,
      @NonNull TextView commentCountTextView, @NonNull TextView createDateTextView,
      @NonNull TextView descriptionTextView, @NonNull ImageView distanceImageView,
      @NonNull TextView distanceTextView, @NonNull View eventDividerView,
      @NonNull ConstraintLayout eventItemLayout, @NonNull TextView eventTypeTextView,
      @NonNull Guideline guideLineLeft, @NonNull Guideline guideLineTop,
      @NonNull ImageView locationImageView, @NonNull LinearLayout photoAndNameLayout,
      @NonNull ImageView16_9 photoImageView, @NonNull TextView placeNameTextView,
      @NonNull TextView titleTextView, @NonNull CircleImageView userAvatarImageView,
      @NonNull TextView userNameTextView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.commentCountTextView = commentCountTextView;
    this.createDateTextView = createDateTextView;
    this.descriptionTextView = descriptionTextView;
    this.distanceImageView = distanceImageView;
    this.distanceTextView = distanceTextView;
    this.eventDividerView = eventDividerView;
    this.eventItemLayout = eventItemLayout;
    this.eventTypeTextView = eventTypeTextView;
    this.guideLineLeft = guideLineLeft;
    this.guideLineTop = guideLineTop;
    this.locationImageView = locationImageView;
    this.photoAndNameLayout = photoAndNameLayout;
    this.photoImageView = photoImageView;
    this.placeNameTextView = placeNameTextView;
    this.titleTextView = titleTextView;
    this.userAvatarImageView = userAvatarImageView;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no container layout params and stays detached, so the caller must
   * add it itself.
   */
  @NonNull
  public static RowInquiryEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInquiryEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: parent is passed only so LayoutInflater builds layout params
    // of the parent's type, and attaching is done separately so that bind receives the row root
    // rather than the parent, which inflate would return if attachToRoot were true.
    View root = inflater.inflate(R.layout.row_inquiry_event, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInquiryEventBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // id is set before each lookup, so on break it holds exactly the id that failed; if both
    // titleTextView and userNameTextView are absent, the message names only titleTextView.
    missingId: {
      id = R.id.bottomView;
      // findViewById checks rootView itself and then its whole subtree.
      View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.commentCountTextView;
      TextView commentCountTextView = rootView.findViewById(id);
      if (commentCountTextView == null) {
        break missingId;
      }

      id = R.id.createDateTextView;
      TextView createDateTextView = rootView.findViewById(id);
      if (createDateTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.distanceImageView;
      ImageView distanceImageView = rootView.findViewById(id);
      if (distanceImageView == null) {
        break missingId;
      }

      id = R.id.distanceTextView;
      TextView distanceTextView = rootView.findViewById(id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.eventDividerView;
      View eventDividerView = rootView.findViewById(id);
      if (eventDividerView == null) {
        break missingId;
      }

      id = R.id.eventItemLayout;
      ConstraintLayout eventItemLayout = rootView.findViewById(id);
      if (eventItemLayout == null) {
        break missingId;
      }

      id = R.id.eventTypeTextView;
      TextView eventTypeTextView = rootView.findViewById(id);
      if (eventTypeTextView == null) {
        break missingId;
      }

      id = R.id.guideLineLeft;
      Guideline guideLineLeft = rootView.findViewById(id);
      if (guideLineLeft == null) {
        break missingId;
      }

      id = R.id.guideLineTop;
      Guideline guideLineTop = rootView.findViewById(id);
      if (guideLineTop == null) {
        break missingId;
      }

      id = R.id.locationImageView;
      ImageView locationImageView = rootView.findViewById(id);
      if (locationImageView == null) {
        break missingId;
      }

      id = R.id.photoAndNameLayout;
      LinearLayout photoAndNameLayout = rootView.findViewById(id);
      if (photoAndNameLayout == null) {
        break missingId;
      }

      id = R.id.photoImageView;
      ImageView16_9 photoImageView = rootView.findViewById(id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.placeNameTextView;
      TextView placeNameTextView = rootView.findViewById(id);
      if (placeNameTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.userAvatarImageView;
      CircleImageView userAvatarImageView = rootView.findViewById(id);
      if (userAvatarImageView == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = rootView.findViewById(id);
      if (userNameTextView == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast then requires the layout's top
      // element to be a CardView.
      return new RowInquiryEventBinding((CardView) rootView, bottomView, commentCountTextView,
          createDateTextView, descriptionTextView, distanceImageView, distanceTextView,
          eventDividerView, eventItemLayout, eventTypeTextView, guideLineLeft, guideLineTop,
          locationImageView, photoAndNameLayout, photoImageView, placeNameTextView, titleTextView,
          userAvatarImageView, userNameTextView);
    }
    // getResourceName turns the integer id into its package-qualified resource name, so the
    // message identifies the entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
