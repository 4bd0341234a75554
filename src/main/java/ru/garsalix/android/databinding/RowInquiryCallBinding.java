/*
 * Holds references to the thirteen child views of the row_inquiry_call layout under a LinearLayout
 * root: six text views, three image views, two plain views and two ConstraintLayout Guidelines.
 * The inflate overloads inflate the layout and hand the root to bind. bind resolves the ids in
 * field order and constructs the binding only after all thirteen are found. Every field is final
 * and non-null, so callers can fill a row by writing straight into the fields. A layout change
 * that drops an id shows up as an exception from bind, not as a null field later.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class RowInquiryCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget class under the bottomView id passes the lookup.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final ImageView codeImageView;

  @NonNull
  public final TextView codeTextView;

  @NonNull
  public final TextView createDateTextView;

  @NonNull
  public final ImageView distanceImageView;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final TextView eventDescriptionTextView;

  @NonNull
  public final View eventDividerView;

  @NonNull
  public final TextView eventTypeTextView;

  /**
   * Looked up as an androidx Guideline, so the view under the guideLineLeft id must be of that
   * class or bind throws ClassCastException.
   */
  @NonNull
  public final Guideline guideLineLeft;

  @NonNull
  public final Guideline guideLineTop;

  @NonNull
  public final ImageView locationImageView;

  @NonNull
  public final TextView placeNameTextView;

  /**
   * Private; the only caller is bind, which passes the views in the same order as the fields are
   * declared.
   */
  private RowInquiryCallBinding(@NonNull LinearLayout rootView, @NonNull View bottomView,
      @NonNull ImageView codeImageView, @NonNull TextView codeTextView,
      @NonNull TextView createDateTextView, @NonNull ImageView distanceImageView,
      @NonNull TextView distanceTextView, @NonNull TextView eventDescriptionTextView,
      @NonNull View eventDividerView, @NonNull TextView eventTypeTextView,
      @NonNull Guideline guideLineLeft, @NonNull Guideline guideLineTop,
      @NonNull ImageView locationImageView, @NonNull TextView placeNameTextView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.codeImageView = codeImageView;
    this.codeTextView = codeTextView;
    this.createDateTextView = createDateTextView;
    this.distanceImageView = distanceImageView;
    this.distanceTextView = distanceTextView;
    this.eventDescriptionTextView = eventDescriptionTextView;
    this.eventDividerView = eventDividerView;
    this.eventTypeTextView = eventTypeTextView;
    this.guideLineLeft = guideLineLeft;
    this.guideLineTop = guideLineTop;
    this.locationImageView = locationImageView;
    this.placeNameTextView = placeNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInquiryCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInquiryCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_inquiry_call, parent, false);
    // Adding the root here, instead of passing true to inflater.inflate, keeps the return value as
    // the row's own root, which bind needs. attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInquiryCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.bottomView;
      View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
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

      id = R.id.createDateTextView;
      TextView createDateTextView = rootView.findViewById(id);
      if (createDateTextView == null) {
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

      id = R.id.eventDescriptionTextView;
      TextView eventDescriptionTextView = rootView.findViewById(id);
      if (eventDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.eventDividerView;
      View eventDividerView = rootView.findViewById(id);
      if (eventDividerView == null) {
        break missingId;
      }

      id = R.id.eventTypeTextView;
      TextView eventTypeTextView = rootView.findViewById(id);
      if (eventTypeTextView == null) {
        break missingId;
      }

      id = R.id.guideLineLeft;
      // The assignment casts to Guideline, so a view of another class under this id throws
      // ClassCastException rather than reaching the null check.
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

      id = R.id.placeNameTextView;
      TextView placeNameTextView = rootView.findViewById(id);
      if (placeNameTextView == null) {
        break missingId;
      }

      // Reached once all thirteen lookups have succeeded; the root cast requires a LinearLayout.
      return new RowInquiryCallBinding((LinearLayout) rootView, bottomView, codeImageView,
          codeTextView, createDateTextView, distanceImageView, distanceTextView,
          eventDescriptionTextView, eventDividerView, eventTypeTextView, guideLineLeft, guideLineTop,
          locationImageView, placeNameTextView);
    }
    // For example, if the first nine views resolve and guideLineLeft does not, id is
    // R.id.guideLineLeft and the remaining three lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
