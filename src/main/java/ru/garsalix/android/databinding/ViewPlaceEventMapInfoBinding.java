/*
 * Binds the 15 child views of the view_place_event_map_info layout and its FrameLayout root to
 * public final fields. inflate creates the tree, optionally adds it to a parent, and passes it to
 * bind; bind may also be called directly on a tree inflated elsewhere. bind looks the children up
 * by id in a fixed order and builds the binding only after all are found. Otherwise it throws a
 * NullPointerException naming the first id it missed, so no field of a returned binding is null.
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

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class ViewPlaceEventMapInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton createPathToPlaceButton;

  @NonNull
  public final ImageView distanceImageView;

  @NonNull
  public final ImageView locationImageView;

  @NonNull
  public final ImageView phoneImageView;

  @NonNull
  public final LinearLayout placeBottomSheetAddressLayout;

  @NonNull
  public final TextView placeBottomSheetAddressTextView;

  @NonNull
  public final LinearLayout placeBottomSheetAllHoursLayout;

  @NonNull
  public final LinearLayout placeBottomSheetAllPhonesLayout;

  @NonNull
  public final LinearLayout placeBottomSheetDistanceLayout;

  @NonNull
  public final TextView placeBottomSheetDistanceTextView;

  @NonNull
  public final LinearLayout placeBottomSheetHours;

  @NonNull
  public final LinearLayout placeBottomSheetPhone;

  @NonNull
  public final TextView placeBottomSheetTextTextView;

  @NonNull
  public final TextView placeBottomSheetTitleTextView;

  @NonNull
  public final ImageView timeImageView;

  /**
   * Private and reached only from bind. The order of its 16 parameters must match the call at the
   * end of bind, and many share the type ImageView, LinearLayout or TextView. Swapping two of the
   * same type would still compile yet wire a view to the wrong field.
   */
  private ViewPlaceEventMapInfoBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton createPathToPlaceButton, @NonNull ImageView distanceImageView,
      @NonNull ImageView locationImageView, @NonNull ImageView phoneImageView,
      @NonNull LinearLayout placeBottomSheetAddressLayout,
      @NonNull TextView placeBottomSheetAddressTextView,
      @NonNull LinearLayout placeBottomSheetAllHoursLayout,
      @NonNull LinearLayout placeBottomSheetAllPhonesLayout,
      @NonNull LinearLayout placeBottomSheetDistanceLayout,
      @NonNull TextView placeBottomSheetDistanceTextView,
      @NonNull LinearLayout placeBottomSheetHours, @NonNull LinearLayout placeBottomSheetPhone,
      @NonNull TextView placeBottomSheetTextTextView,
      @NonNull TextView placeBottomSheetTitleTextView, @NonNull ImageView timeImageView) {
    this.rootView = rootView;
    this.createPathToPlaceButton = createPathToPlaceButton;
    this.distanceImageView = distanceImageView;
    this.locationImageView = locationImageView;
    this.phoneImageView = phoneImageView;
    this.placeBottomSheetAddressLayout = placeBottomSheetAddressLayout;
    this.placeBottomSheetAddressTextView = placeBottomSheetAddressTextView;
    this.placeBottomSheetAllHoursLayout = placeBottomSheetAllHoursLayout;
    this.placeBottomSheetAllPhonesLayout = placeBottomSheetAllPhonesLayout;
    this.placeBottomSheetDistanceLayout = placeBottomSheetDistanceLayout;
    this.placeBottomSheetDistanceTextView = placeBottomSheetDistanceTextView;
    this.placeBottomSheetHours = placeBottomSheetHours;
    this.placeBottomSheetPhone = placeBottomSheetPhone;
    this.placeBottomSheetTextTextView = placeBottomSheetTextTextView;
    this.placeBottomSheetTitleTextView = placeBottomSheetTitleTextView;
    this.timeImageView = timeImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaceEventMapInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the returned root to a
    // container and give it layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlaceEventMapInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so this call returns the FrameLayout itself; a given parent
    // still provides the root's layout parameters.
    View root = inflater.inflate(R.layout.view_place_event_map_info, parent, false);
    // addView runs before bind, so with attachToParent true the tree is already in parent even if
    // bind then throws; parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById matches the root or any descendant and returns a single view per id, so if the
   * layout repeats an id, only one of those views is bound.
   */
  @NonNull
  public static ViewPlaceEventMapInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The button is searched first. For example, with both createPathToPlaceButton and
      // timeImageView absent, the error names createPathToPlaceButton and the other 14 lookups are
      // skipped.
      id = R.id.createPathToPlaceButton;
      // MaterialButton is the Material Components class, so the layout must declare this view as
      // that class or a subclass. Otherwise the cast throws ClassCastException rather than the
      // missing-view error.
      MaterialButton createPathToPlaceButton = (MaterialButton) rootView.findViewById(id);
      if (createPathToPlaceButton == null) {
        break missingId;
      }

      id = R.id.distanceImageView;
      ImageView distanceImageView = (ImageView) rootView.findViewById(id);
      if (distanceImageView == null) {
        break missingId;
      }

      id = R.id.locationImageView;
      ImageView locationImageView = (ImageView) rootView.findViewById(id);
      if (locationImageView == null) {
        break missingId;
      }

      id = R.id.phoneImageView;
      ImageView phoneImageView = (ImageView) rootView.findViewById(id);
      if (phoneImageView == null) {
        break missingId;
      }

      id = R.id.placeBottomSheetAddressLayout;
      LinearLayout placeBottomSheetAddressLayout = (LinearLayout) rootView.findViewById(id);
      if (placeBottomSheetAddressLayout == null) {
        break missingId;
      }

      id = R.id.placeBottomSheetAddressTextView;
      TextView placeBottomSheetAddressTextView = (TextView) rootView.findViewById(id);
      if (placeBottomSheetAddressTextView == null) {
        break missingId;
      }

      id = R.id.placeBottomSheetAllHoursLayout;
      LinearLayout placeBottomSheetAllHoursLayout = (LinearLayout) rootView.findViewById(id);
      if (placeBottomSheetAllHoursLayout == null) {
        break missingId;
      }

      id = R.id.placeBottomSheetAllPhonesLayout;
      LinearLayout placeBottomSheetAllPhonesLayout = (LinearLayout) rootView.findViewById(id);
      if (placeBottomSheetAllPhonesLayout == null) {
        break missingId;
      }

      id = R.id.placeBottomSheetDistanceLayout;
      LinearLayout placeBottomSheetDistanceLayout = (LinearLayout) rootView.findViewById(id);
      if (placeBottomSheetDistanceLayout == null) {
        break missingId;
      }

      id = R.id.placeBottomSheetDistanceTextView;
      TextView placeBottomSheetDistanceTextView = (TextView) rootView.findViewById(id);
      if (placeBottomSheetDistanceTextView == null) {
        break missingId;
      }

      id = R.id.placeBottomSheetHours;
      LinearLayout placeBottomSheetHours = (LinearLayout) rootView.findViewById(id);
      if (placeBottomSheetHours == null) {
        break missingId;
      }

      id = R.id.placeBottomSheetPhone;
      LinearLayout placeBottomSheetPhone = (LinearLayout) rootView.findViewById(id);
      if (placeBottomSheetPhone == null) {
        break missingId;
      }

      id = R.id.placeBottomSheetTextTextView;
      TextView placeBottomSheetTextTextView = (TextView) rootView.findViewById(id);
      if (placeBottomSheetTextTextView == null) {
        break missingId;
      }

      id = R.id.placeBottomSheetTitleTextView;
      TextView placeBottomSheetTitleTextView = (TextView) rootView.findViewById(id);
      if (placeBottomSheetTitleTextView == null) {
        break missingId;
      }

      id = R.id.timeImageView;
      ImageView timeImageView = (ImageView) rootView.findViewById(id);
      if (timeImageView == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a FrameLayout is reported as
      // ClassCastException only after all 15 lookups succeed.
      return new ViewPlaceEventMapInfoBinding((FrameLayout) rootView, createPathToPlaceButton,
          distanceImageView, locationImageView, phoneImageView, placeBottomSheetAddressLayout,
          placeBottomSheetAddressTextView, placeBottomSheetAllHoursLayout,
          placeBottomSheetAllPhonesLayout, placeBottomSheetDistanceLayout,
          placeBottomSheetDistanceTextView, placeBottomSheetHours, placeBottomSheetPhone,
          placeBottomSheetTextTextView, placeBottomSheetTitleTextView, timeImageView);
    }
    // Reached only by a break from the labeled block. getResourceName gives the package:type/entry
    // form of id for the message, and throws Resources.NotFoundException if the resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
