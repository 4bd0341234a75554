/*
 * Binds the row_vehicle_v2 layout, whose FrameLayout root holds a buttons layout, four FrameLayout
 * children, two further LinearLayouts, a divider, and the vehicle name, number and status text
 * views. Both inflate overloads funnel into bind, which performs thirteen lookups in alphabetical
 * field order and gives up at the first missing view. Unlike the other vehicle rows here, the root
 * and the getRoot return type are FrameLayout rather than LinearLayout.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class RowVehicleV2Binding implements ViewBinding {
  /**
   * Private root, typed FrameLayout here, unlike the LinearLayout roots of the other vehicle rows
   * in this package.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final View dividerWithOffsetView;

  @NonNull
  public final LinearLayout vehicleClickableLayout;

  /**
   * The delete, edit, search and show-detail fields are all FrameLayout, and bind matches each by
   * id. The lookup result is assigned to a FrameLayout variable, so a view of another type
   * carrying one of these ids fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout vehicleDeleteLayout;

  @NonNull
  public final FrameLayout vehicleEditLayout;

  @NonNull
  public final TextView vehicleNameTextView;

  @NonNull
  public final LinearLayout vehicleNoClickableLayout;

  @NonNull
  public final TextView vehicleNumberTextView;

  @NonNull
  public final FrameLayout vehicleSearchLayout;

  @NonNull
  public final FrameLayout vehicleShowDetailLayout;

  @NonNull
  public final LinearLayout vehicleStatusLayout;

  @NonNull
  public final TextView vehicleStatusTextView;

  @NonNull
  public final TextView vehicleStatusUpdateTimeTextView;

  private RowVehicleV2Binding(@NonNull FrameLayout rootView, @NonNull LinearLayout buttonsLayout,
      @NonNull View dividerWithOffsetView, @NonNull LinearLayout vehicleClickableLayout,
      @NonNull FrameLayout vehicleDeleteLayout, @NonNull FrameLayout vehicleEditLayout,
      @NonNull TextView vehicleNameTextView, @NonNull LinearLayout vehicleNoClickableLayout,
      @NonNull TextView vehicleNumberTextView, @NonNull FrameLayout vehicleSearchLayout,
      @NonNull FrameLayout vehicleShowDetailLayout, @NonNull LinearLayout vehicleStatusLayout,
      @NonNull TextView vehicleStatusTextView, @NonNull TextView vehicleStatusUpdateTimeTextView) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.dividerWithOffsetView = dividerWithOffsetView;
    this.vehicleClickableLayout = vehicleClickableLayout;
    this.vehicleDeleteLayout = vehicleDeleteLayout;
    this.vehicleEditLayout = vehicleEditLayout;
    this.vehicleNameTextView = vehicleNameTextView;
    this.vehicleNoClickableLayout = vehicleNoClickableLayout;
    this.vehicleNumberTextView = vehicleNumberTextView;
    this.vehicleSearchLayout = vehicleSearchLayout;
    this.vehicleShowDetailLayout = vehicleShowDetailLayout;
    this.vehicleStatusLayout = vehicleStatusLayout;
    this.vehicleStatusTextView = vehicleStatusTextView;
    this.vehicleStatusUpdateTimeTextView = vehicleStatusUpdateTimeTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVehicleV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: passes null and false, so no parent layout params are applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVehicleV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call. Attaching happens only through addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_vehicle_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVehicleV2Binding bind(@NonNull View rootView) {
    // Reassigned before each of the thirteen lookups so the exception path knows which one failed.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing, only the first in this
      // order is reported.
      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = rootView.findViewById(R.id.buttonsLayout);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.dividerWithOffsetView;
      View dividerWithOffsetView = rootView.findViewById(R.id.dividerWithOffsetView);
      if (dividerWithOffsetView == null) {
        break missingId;
      }

      id = R.id.vehicleClickableLayout;
      LinearLayout vehicleClickableLayout = rootView.findViewById(R.id.vehicleClickableLayout);
      if (vehicleClickableLayout == null) {
        break missingId;
      }

      id = R.id.vehicleDeleteLayout;
      FrameLayout vehicleDeleteLayout = rootView.findViewById(R.id.vehicleDeleteLayout);
      if (vehicleDeleteLayout == null) {
        break missingId;
      }

      id = R.id.vehicleEditLayout;
      FrameLayout vehicleEditLayout = rootView.findViewById(R.id.vehicleEditLayout);
      if (vehicleEditLayout == null) {
        break missingId;
      }

      id = R.id.vehicleNameTextView;
      TextView vehicleNameTextView = rootView.findViewById(R.id.vehicleNameTextView);
      if (vehicleNameTextView == null) {
        break missingId;
      }

      id = R.id.vehicleNoClickableLayout;
      LinearLayout vehicleNoClickableLayout = rootView.findViewById(R.id.vehicleNoClickableLayout);
      if (vehicleNoClickableLayout == null) {
        break missingId;
      }

      id = R.id.vehicleNumberTextView;
      TextView vehicleNumberTextView = rootView.findViewById(R.id.vehicleNumberTextView);
      if (vehicleNumberTextView == null) {
        break missingId;
      }

      id = R.id.vehicleSearchLayout;
      FrameLayout vehicleSearchLayout = rootView.findViewById(R.id.vehicleSearchLayout);
      if (vehicleSearchLayout == null) {
        break missingId;
      }

      id = R.id.vehicleShowDetailLayout;
      FrameLayout vehicleShowDetailLayout = rootView.findViewById(R.id.vehicleShowDetailLayout);
      if (vehicleShowDetailLayout == null) {
        break missingId;
      }

      id = R.id.vehicleStatusLayout;
      LinearLayout vehicleStatusLayout = rootView.findViewById(R.id.vehicleStatusLayout);
      if (vehicleStatusLayout == null) {
        break missingId;
      }

      id = R.id.vehicleStatusTextView;
      TextView vehicleStatusTextView = rootView.findViewById(R.id.vehicleStatusTextView);
      if (vehicleStatusTextView == null) {
        break missingId;
      }

      id = R.id.vehicleStatusUpdateTimeTextView;
      TextView vehicleStatusUpdateTimeTextView = rootView.findViewById(R.id.vehicleStatusUpdateTimeTextView);
      if (vehicleStatusUpdateTimeTextView == null) {
        break missingId;
      }

      // The cast is done last, after every lookup has succeeded. A root of a different type fails
      // here with ClassCastException instead of the missing-view exception.
      return new RowVehicleV2Binding((FrameLayout) rootView, buttonsLayout, dividerWithOffsetView,
          vehicleClickableLayout, vehicleDeleteLayout, vehicleEditLayout, vehicleNameTextView,
          vehicleNoClickableLayout, vehicleNumberTextView, vehicleSearchLayout,
          vehicleShowDetailLayout, vehicleStatusLayout, vehicleStatusTextView,
          vehicleStatusUpdateTimeTextView);
    }
    // Example: if vehicleSearchLayout and vehicleStatusLayout are both absent, the block is left
    // at the ninth lookup with id equal to R.id.vehicleSearchLayout. Only that name appears after
    // the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
