/*
 * Gives typed access to the views of the fragment_my_notices layout: a LinearLayout root with an
 * app bar, three RelativeLayout containers and six ImageViews. The static inflate methods create
 * the view tree and route it through bind. bind resolves the ten child views by ID one at a time,
 * and the first ID that yields null ends the search with a NullPointerException carrying that ID's
 * resource name. Only a complete set of views reaches the private constructor, which simply stores
 * them.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.garsalix.android.R;

public final class FragmentMyNoticesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each ImageView is the view found by ID within the root's subtree. bind verifies every one
   * before construction, so none is null here.
   */
  @NonNull
  public final ImageView accidentNotificationArrowImageView;

  @NonNull
  public final ImageView accidentNotificationImageView;

  /**
   * Typed as RelativeLayout because bind assigns the lookup result to a RelativeLayout variable. A
   * different view type under this ID would fail that cast during lookup.
   */
  @NonNull
  public final RelativeLayout accidentNotificationLayout;

  /**
   * R.id.appBarLayout is also used by other bindings, but findViewById searches only this root's
   * subtree. Each instance therefore resolves it to the app bar in its own layout.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView carValetArrowImageView;

  @NonNull
  public final ImageView carValetIconImageView;

  @NonNull
  public final RelativeLayout parkingViolationNoticeLayout;

  @NonNull
  public final ImageView towTruckCallNotificationArrowImageView;

  @NonNull
  public final ImageView towTruckCallNotificationImageView;

  @NonNull
  public final RelativeLayout towTruckCallNotificationLayout;

  /**
   * Parameter order must match both the field assignments and the call in bind. Swapping two
   * ImageView arguments would still compile but bind the wrong views.
   */
  private FragmentMyNoticesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accidentNotificationArrowImageView,
      @NonNull ImageView accidentNotificationImageView,
      @NonNull RelativeLayout accidentNotificationLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView carValetArrowImageView, @NonNull ImageView carValetIconImageView,
      @NonNull RelativeLayout parkingViolationNoticeLayout,
      @NonNull ImageView towTruckCallNotificationArrowImageView,
      @NonNull ImageView towTruckCallNotificationImageView,
      @NonNull RelativeLayout towTruckCallNotificationLayout) {
    this.rootView = rootView;
    this.accidentNotificationArrowImageView = accidentNotificationArrowImageView;
    this.accidentNotificationImageView = accidentNotificationImageView;
    this.accidentNotificationLayout = accidentNotificationLayout;
    this.appBarLayout = appBarLayout;
    this.carValetArrowImageView = carValetArrowImageView;
    this.carValetIconImageView = carValetIconImageView;
    this.parkingViolationNoticeLayout = parkingViolationNoticeLayout;
    this.towTruckCallNotificationArrowImageView = towTruckCallNotificationArrowImageView;
    this.towTruckCallNotificationImageView = towTruckCallNotificationImageView;
    this.towTruckCallNotificationLayout = towTruckCallNotificationLayout;
  }

  /**
   * Returns the LinearLayout that bind cast from the view it was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyNoticesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyNoticesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches afterwards, so bind always receives the layout
    // root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_notices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyNoticesBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break happens it names the view that was not found.
    int id;
    missingId: {
      id = R.id.accidentNotificationArrowImageView;
      ImageView accidentNotificationArrowImageView = rootView.findViewById(id);
      if (accidentNotificationArrowImageView == null) {
        break missingId;
      }

      id = R.id.accidentNotificationImageView;
      ImageView accidentNotificationImageView = rootView.findViewById(id);
      if (accidentNotificationImageView == null) {
        break missingId;
      }

      id = R.id.accidentNotificationLayout;
      RelativeLayout accidentNotificationLayout = rootView.findViewById(id);
      if (accidentNotificationLayout == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.carValetArrowImageView;
      ImageView carValetArrowImageView = rootView.findViewById(id);
      if (carValetArrowImageView == null) {
        break missingId;
      }

      id = R.id.carValetIconImageView;
      ImageView carValetIconImageView = rootView.findViewById(id);
      if (carValetIconImageView == null) {
        break missingId;
      }

      id = R.id.parkingViolationNoticeLayout;
      RelativeLayout parkingViolationNoticeLayout = rootView.findViewById(id);
      if (parkingViolationNoticeLayout == null) {
        break missingId;
      }

      id = R.id.towTruckCallNotificationArrowImageView;
      ImageView towTruckCallNotificationArrowImageView = rootView.findViewById(id);
      if (towTruckCallNotificationArrowImageView == null) {
        break missingId;
      }

      id = R.id.towTruckCallNotificationImageView;
      ImageView towTruckCallNotificationImageView = rootView.findViewById(id);
      if (towTruckCallNotificationImageView == null) {
        break missingId;
      }

      id = R.id.towTruckCallNotificationLayout;
      RelativeLayout towTruckCallNotificationLayout = rootView.findViewById(id);
      if (towTruckCallNotificationLayout == null) {
        break missingId;
      }

      // Reached only after ten successful lookups. The cast requires the layout root to be a
      // LinearLayout.
      return new FragmentMyNoticesBinding((LinearLayout) rootView,
          accidentNotificationArrowImageView, accidentNotificationImageView,
          accidentNotificationLayout, appBarLayout, carValetArrowImageView, carValetIconImageView,
          parkingViolationNoticeLayout, towTruckCallNotificationArrowImageView,
          towTruckCallNotificationImageView, towTruckCallNotificationLayout);
    }
    // Example: if towTruckCallNotificationLayout is the only absent view, nine lookups succeed, id
    // is left at that ID, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
