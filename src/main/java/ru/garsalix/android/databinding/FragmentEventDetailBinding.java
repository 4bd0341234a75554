/*
 * Holds typed references to the views of the event detail layout, so callers look each id up only
 * once. An instance comes from inflate, which builds the tree from R.layout.fragment_event_detail
 * and may add it to a parent, or from bind, which takes a tree that is already built. Both paths
 * end in bind. It looks up 45 ids under the root in a fixed order and throws at the first one that
 * is absent, so a returned instance never holds a null field. The private constructor only stores
 * what bind found, and getRoot returns the LinearLayout where the lookups began.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.yandex.mapkit.mapview.MapView;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.garsalix.android.R;
import ru.garsalix.android.ui.common.component.RatioImageView;

/**
 * Immutable after construction: every field is final and nothing in the class reassigns or clears
 * a reference.
 */
public final class FragmentEventDetailBinding implements ViewBinding {
  /**
   * The view bind started its lookups from. It is private and reachable only through getRoot,
   * which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is set once by the constructor from bind's matching lookup and is
   * non-null in any binding that bind returns.
   */
  @NonNull
  public final MaterialButton addCommentButton;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView authorImageView;

  @NonNull
  public final TextView authorTextView;

  @NonNull
  public final CircleImageView avatarImageView;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final LinearLayout avatarsLayout;

  @NonNull
  public final ImageView codeImageView;

  @NonNull
  public final TextView codeTextView;

  @NonNull
  public final ImageView commentButton;

  @NonNull
  public final TextView commentTextView;

  @NonNull
  public final FrameLayout commentsLayout;

  @NonNull
  public final RecyclerView commentsRecyclerView;

  @NonNull
  public final TextView commentsTitleTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView distanceImageView;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final TextView eventAddressTextView;

  @NonNull
  public final TextView eventContentTextView;

  @NonNull
  public final RatioImageView eventImageView;

  @NonNull
  public final RecyclerView eventImagesGridRecyclerView;

  @NonNull
  public final NestedScrollView eventNestedScrollView;

  @NonNull
  public final RecyclerView eventPollRecyclerView;

  @NonNull
  public final TextView eventTimeTextView;

  @NonNull
  public final TextView eventTitleTextView;

  @NonNull
  public final TextView eventTypeTextView;

  /**
   * A ConstraintLayout Guideline draws nothing, yet it needs an id and is checked in bind like the
   * visible views.
   */
  @NonNull
  public final Guideline guideLineLeft;

  @NonNull
  public final Guideline guideLineRight;

  @NonNull
  public final ImageView importantButton;

  @NonNull
  public final TextView importantTextView;

  @NonNull
  public final ImageView locationImageView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final LinearLayout mapViewLayout;

  @NonNull
  public final LinearLayout newEventLayout;

  @NonNull
  public final TextView newEventStatusTextView;

  @NonNull
  public final SimpleDraweeView oneVideoPlayerImageView;

  @NonNull
  public final FrameLayout oneVideoPlayerLayout;

  @NonNull
  public final MaterialButton pollAcceptButton;

  @NonNull
  public final ProgressBar pollProgressBar;

  @NonNull
  public final TextView pollTitleTextView;

  @NonNull
  public final LinearLayout reasonLayout;

  @NonNull
  public final TextView reasonTextView;

  @NonNull
  public final LinearLayout videoLayout;

  @NonNull
  public final RecyclerView videosRecycleView;

  /**
   * Private, so bind is the only way in. Many parameters share a type (several TextView, ImageView
   * and RecyclerView), so swapping two arguments in bind's call would still compile and silently
   * wire the wrong view to a field.
   */
  private FragmentEventDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addCommentButton, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView authorImageView, @NonNull TextView authorTextView,
      @NonNull CircleImageView avatarImageView, @NonNull FrameLayout avatarLayout,
      @NonNull LinearLayout avatarsLayout, @NonNull ImageView codeImageView,
      @NonNull TextView codeTextView, @NonNull ImageView commentButton,
      @NonNull TextView commentTextView, @NonNull FrameLayout commentsLayout,
      @NonNull RecyclerView commentsRecyclerView, @NonNull TextView commentsTitleTextView,
      @NonNull TextView descriptionTextView, @NonNull ImageView distanceImageView,
      @NonNull TextView distanceTextView, @NonNull TextView eventAddressTextView,
      @NonNull TextView eventContentTextView, @NonNull RatioImageView eventImageView,
      @NonNull RecyclerView eventImagesGridRecyclerView,
      @NonNull NestedScrollView eventNestedScrollView,
      @NonNull RecyclerView eventPollRecyclerView,
      @NonNull TextView eventTimeTextView, @NonNull TextView eventTitleTextView,
      @NonNull TextView eventTypeTextView, @NonNull Guideline guideLineLeft,
      @NonNull Guideline guideLineRight, @NonNull ImageView importantButton,
      @NonNull TextView importantTextView, @NonNull ImageView locationImageView,
      @NonNull ConstraintLayout mainLayout, @NonNull MapView mapView,
      @NonNull LinearLayout mapViewLayout, @NonNull LinearLayout newEventLayout,
      @NonNull TextView newEventStatusTextView, @NonNull SimpleDraweeView oneVideoPlayerImageView,
      @NonNull FrameLayout oneVideoPlayerLayout, @NonNull MaterialButton pollAcceptButton,
      @NonNull ProgressBar pollProgressBar, @NonNull TextView pollTitleTextView,
      @NonNull LinearLayout reasonLayout, @NonNull TextView reasonTextView,
      @NonNull LinearLayout videoLayout, @NonNull RecyclerView videosRecycleView) {
    this.rootView = rootView;
    this.addCommentButton = addCommentButton;
    this.appBarLayout = appBarLayout;
    this.authorImageView = authorImageView;
    this.authorTextView = authorTextView;
    this.avatarImageView = avatarImageView;
    this.avatarLayout = avatarLayout;
    this.avatarsLayout = avatarsLayout;
    this.codeImageView = codeImageView;
    this.codeTextView = codeTextView;
    this.commentButton = commentButton;
    this.commentTextView = commentTextView;
    this.commentsLayout = commentsLayout;
    this.commentsRecyclerView = commentsRecyclerView;
    this.commentsTitleTextView = commentsTitleTextView;
    this.descriptionTextView = descriptionTextView;
    this.distanceImageView = distanceImageView;
    this.distanceTextView = distanceTextView;
    this.eventAddressTextView = eventAddressTextView;
    this.eventContentTextView = eventContentTextView;
    this.eventImageView = eventImageView;
    this.eventImagesGridRecyclerView = eventImagesGridRecyclerView;
    this.eventNestedScrollView = eventNestedScrollView;
    this.eventPollRecyclerView = eventPollRecyclerView;
    this.eventTimeTextView = eventTimeTextView;
    this.eventTitleTextView = eventTitleTextView;
    this.eventTypeTextView = eventTypeTextView;
    this.guideLineLeft = guideLineLeft;
    this.guideLineRight = guideLineRight;
    this.importantButton = importantButton;
    this.importantTextView = importantTextView;
    this.locationImageView = locationImageView;
    this.mainLayout = mainLayout;
    this.mapView = mapView;
    this.mapViewLayout = mapViewLayout;
    this.newEventLayout = newEventLayout;
    this.newEventStatusTextView = newEventStatusTextView;
    this.oneVideoPlayerImageView = oneVideoPlayerImageView;
    this.oneVideoPlayerLayout = oneVideoPlayerLayout;
    this.pollAcceptButton = pollAcceptButton;
    this.pollProgressBar = pollProgressBar;
    this.pollTitleTextView = pollTitleTextView;
    this.reasonLayout = reasonLayout;
    this.reasonTextView = reasonTextView;
    this.videoLayout = videoLayout;
    this.videosRecycleView = videosRecycleView;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout and returns the very view passed to
   * bind, not a new one.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout_* attributes have no
   * container to turn them into LayoutParams, and the result is left detached for the caller to
   * place.
   */
  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false but still passes parent, so the inflater can build
    // LayoutParams for the root from the parent's type. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_event_detail, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because parent.addView on null
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception comes after root is already
    // attached to parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout holding every id, whether inflated here or
   * elsewhere. findViewById checks rootView itself and then its descendants depth-first, returning
   * the first match when an id repeats.
   */
  @NonNull
  public static FragmentEventDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A full pass returns from inside the block, so the code after it runs only when a break left
    // a null lookup behind.
    missingId: {
      // Lookup order decides which id is reported when several are absent. If appBarLayout and
      // mapView are both missing, the appBarLayout check fails first and the message names only
      // appBarLayout.
      id = R.id.addCommentButton;
      // findViewById is generic, so the cast happens at this assignment. A view with this id but
      // an unrelated class throws ClassCastException here rather than yielding null.
      MaterialButton addCommentButton = rootView.findViewById(id);
      if (addCommentButton == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.authorImageView;
      ImageView authorImageView = rootView.findViewById(id);
      if (authorImageView == null) {
        break missingId;
      }

      id = R.id.authorTextView;
      TextView authorTextView = rootView.findViewById(id);
      if (authorTextView == null) {
        break missingId;
      }

      id = R.id.avatarImageView;
      CircleImageView avatarImageView = rootView.findViewById(id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      FrameLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.avatarsLayout;
      LinearLayout avatarsLayout = rootView.findViewById(id);
      if (avatarsLayout == null) {
        break missingId;
      }

      id = R.id.codeImageView;
      ImageView codeImageView = rootView.findViewById(id);
      if (codeImageView == null) {
        break missingId;
      }

      id = R.id.codeTextView;
      TextView codeTextView = rootView.findViewById(id);
      if (codeTextView == null) {
        break missingId;
      }

      id = R.id.commentButton;
      ImageView commentButton = rootView.findViewById(id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.commentTextView;
      TextView commentTextView = rootView.findViewById(id);
      if (commentTextView == null) {
        break missingId;
      }

      id = R.id.commentsLayout;
      FrameLayout commentsLayout = rootView.findViewById(id);
      if (commentsLayout == null) {
        break missingId;
      }

      id = R.id.commentsRecyclerView;
      RecyclerView commentsRecyclerView = rootView.findViewById(id);
      if (commentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.commentsTitleTextView;
      TextView commentsTitleTextView = rootView.findViewById(id);
      if (commentsTitleTextView == null) {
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

      id = R.id.eventAddressTextView;
      TextView eventAddressTextView = rootView.findViewById(id);
      if (eventAddressTextView == null) {
        break missingId;
      }

      id = R.id.eventContentTextView;
      TextView eventContentTextView = rootView.findViewById(id);
      if (eventContentTextView == null) {
        break missingId;
      }

      // Typed as RatioImageView, so the view found at this id must be that class or a subclass, or
      // the assignment throws.
      id = R.id.eventImageView;
      RatioImageView eventImageView = rootView.findViewById(id);
      if (eventImageView == null) {
        break missingId;
      }

      id = R.id.eventImagesGridRecyclerView;
      RecyclerView eventImagesGridRecyclerView = rootView.findViewById(id);
      if (eventImagesGridRecyclerView == null) {
        break missingId;
      }

      id = R.id.eventNestedScrollView;
      NestedScrollView eventNestedScrollView = rootView.findViewById(id);
      if (eventNestedScrollView == null) {
        break missingId;
      }

      id = R.id.eventPollRecyclerView;
      RecyclerView eventPollRecyclerView = rootView.findViewById(id);
      if (eventPollRecyclerView == null) {
        break missingId;
      }

      id = R.id.eventTimeTextView;
      TextView eventTimeTextView = rootView.findViewById(id);
      if (eventTimeTextView == null) {
        break missingId;
      }

      id = R.id.eventTitleTextView;
      TextView eventTitleTextView = rootView.findViewById(id);
      if (eventTitleTextView == null) {
        break missingId;
      }

      id = R.id.eventTypeTextView;
      TextView eventTypeTextView = rootView.findViewById(id);
      if (eventTypeTextView == null) {
        break missingId;
      }

      // Both guidelines must exist in the tree. Dropping one from the layout makes bind fail even
      // though neither is visible.
      id = R.id.guideLineLeft;
      Guideline guideLineLeft = rootView.findViewById(id);
      if (guideLineLeft == null) {
        break missingId;
      }

      id = R.id.guideLineRight;
      Guideline guideLineRight = rootView.findViewById(id);
      if (guideLineRight == null) {
        break missingId;
      }

      id = R.id.importantButton;
      ImageView importantButton = rootView.findViewById(id);
      if (importantButton == null) {
        break missingId;
      }

      id = R.id.importantTextView;
      TextView importantTextView = rootView.findViewById(id);
      if (importantTextView == null) {
        break missingId;
      }

      id = R.id.locationImageView;
      ImageView locationImageView = rootView.findViewById(id);
      if (locationImageView == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      // The view at this id must be a MapKit MapView or a subclass. A plain View here would throw
      // ClassCastException rather than break out with this id.
      id = R.id.mapView;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.mapViewLayout;
      LinearLayout mapViewLayout = rootView.findViewById(id);
      if (mapViewLayout == null) {
        break missingId;
      }

      id = R.id.newEventLayout;
      LinearLayout newEventLayout = rootView.findViewById(id);
      if (newEventLayout == null) {
        break missingId;
      }

      id = R.id.newEventStatusTextView;
      TextView newEventStatusTextView = rootView.findViewById(id);
      if (newEventStatusTextView == null) {
        break missingId;
      }

      id = R.id.oneVideoPlayerImageView;
      SimpleDraweeView oneVideoPlayerImageView = rootView.findViewById(id);
      if (oneVideoPlayerImageView == null) {
        break missingId;
      }

      id = R.id.oneVideoPlayerLayout;
      FrameLayout oneVideoPlayerLayout = rootView.findViewById(id);
      if (oneVideoPlayerLayout == null) {
        break missingId;
      }

      id = R.id.pollAcceptButton;
      MaterialButton pollAcceptButton = rootView.findViewById(id);
      if (pollAcceptButton == null) {
        break missingId;
      }

      id = R.id.pollProgressBar;
      ProgressBar pollProgressBar = rootView.findViewById(id);
      if (pollProgressBar == null) {
        break missingId;
      }

      id = R.id.pollTitleTextView;
      TextView pollTitleTextView = rootView.findViewById(id);
      if (pollTitleTextView == null) {
        break missingId;
      }

      id = R.id.reasonLayout;
      LinearLayout reasonLayout = rootView.findViewById(id);
      if (reasonLayout == null) {
        break missingId;
      }

      id = R.id.reasonTextView;
      TextView reasonTextView = rootView.findViewById(id);
      if (reasonTextView == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      LinearLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      // Last check. Getting past it means all 45 locals are non-null and the block will return.
      id = R.id.videosRecycleView;
      RecyclerView videosRecycleView = rootView.findViewById(id);
      if (videosRecycleView == null) {
        break missingId;
      }

      // The cast requires the passed root itself to be a LinearLayout. Any other root type throws
      // ClassCastException even after every view was found. Arguments follow the constructor's
      // parameter order one for one.
      return new FragmentEventDetailBinding((LinearLayout) rootView, addCommentButton, appBarLayout,
          authorImageView, authorTextView, avatarImageView, avatarLayout, avatarsLayout,
          codeImageView, codeTextView, commentButton, commentTextView, commentsLayout,
          commentsRecyclerView, commentsTitleTextView, descriptionTextView, distanceImageView,
          distanceTextView, eventAddressTextView, eventContentTextView, eventImageView,
          eventImagesGridRecyclerView, eventNestedScrollView, eventPollRecyclerView,
          eventTimeTextView, eventTitleTextView, eventTypeTextView, guideLineLeft, guideLineRight,
          importantButton, importantTextView, locationImageView, mainLayout, mapView, mapViewLayout,
          newEventLayout, newEventStatusTextView, oneVideoPlayerImageView, oneVideoPlayerLayout,
          pollAcceptButton, pollProgressBar, pollTitleTextView, reasonLayout, reasonTextView,
          videoLayout, videosRecycleView);
    }
    // getResourceName gives the full "package:type/entry" name. For example, if mapView is absent
    // the message ends in "ru.garsalix.android:id/mapView".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // overloads. The exception is unchecked and passes through inflate to its caller unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
