/*
 * Binds the view_vehicle_parking_fine layout, a FrameLayout holding a button and seven TextViews.
 * Five of the TextViews show a fine's address, instruction, name, phone and reason, and two show a
 * vehicle's name and number. The inflate overloads create the hierarchy from the layout resource
 * and hand it to bind. bind finds each child by ID in declaration order and passes them to the
 * private constructor. A single labelled block serves as the shared failure exit for all eight
 * lookups, so each missing view leads to the same error. The root is kept privately and exposed
 * only through getRoot, typed as FrameLayout.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class ViewVehicleParkingFineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton createPathToParkingFineButton;

  @NonNull
  public final TextView parkingFineAddressTextView;

  @NonNull
  public final TextView parkingFineInstructionTextView;

  @NonNull
  public final TextView parkingFineNameTextView;

  @NonNull
  public final TextView parkingFinePhoneTextView;

  @NonNull
  public final TextView parkingFineReasonTextView;

  @NonNull
  public final TextView vehicleNameTextView;

  @NonNull
  public final TextView vehicleNumberTextView;

  private ViewVehicleParkingFineBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton createPathToParkingFineButton,
      @NonNull TextView parkingFineAddressTextView,
      @NonNull TextView parkingFineInstructionTextView,
      @NonNull TextView parkingFineNameTextView, @NonNull TextView parkingFinePhoneTextView,
      @NonNull TextView parkingFineReasonTextView, @NonNull TextView vehicleNameTextView,
      @NonNull TextView vehicleNumberTextView) {
    this.rootView = rootView;
    this.createPathToParkingFineButton = createPathToParkingFineButton;
    this.parkingFineAddressTextView = parkingFineAddressTextView;
    this.parkingFineInstructionTextView = parkingFineInstructionTextView;
    this.parkingFineNameTextView = parkingFineNameTextView;
    this.parkingFinePhoneTextView = parkingFinePhoneTextView;
    this.parkingFineReasonTextView = parkingFineReasonTextView;
    this.vehicleNameTextView = vehicleNameTextView;
    this.vehicleNumberTextView = vehicleNumberTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVehicleParkingFineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no layout params come from a
    // container and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVehicleParkingFineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given; attaching is done explicitly below,
    // and requesting it with a null parent fails on addView.
    View root = inflater.inflate(R.layout.view_vehicle_parking_fine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths converge here, so the missing-view check in bind applies to freshly
    // inflated views as well as to views passed in directly.
    return bind(root);
  }

  @NonNull
  public static ViewVehicleParkingFineBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as a failure exit: the first null lookup breaks out, skipping the
    // constructor, and id is left holding the ID that failed.
    missingId: {
      // The button is looked up first, so if it and some TextViews are all absent, the error names
      // the button.
      id = R.id.createPathToParkingFineButton;
      MaterialButton createPathToParkingFineButton = (MaterialButton) rootView.findViewById(id);
      if (createPathToParkingFineButton == null) {
        break missingId;
      }

      id = R.id.parkingFineAddressTextView;
      TextView parkingFineAddressTextView = (TextView) rootView.findViewById(id);
      if (parkingFineAddressTextView == null) {
        break missingId;
      }

      id = R.id.parkingFineInstructionTextView;
      TextView parkingFineInstructionTextView = (TextView) rootView.findViewById(id);
      if (parkingFineInstructionTextView == null) {
        break missingId;
      }

      id = R.id.parkingFineNameTextView;
      TextView parkingFineNameTextView = (TextView) rootView.findViewById(id);
      if (parkingFineNameTextView == null) {
        break missingId;
      }

      id = R.id.parkingFinePhoneTextView;
      TextView parkingFinePhoneTextView = (TextView) rootView.findViewById(id);
      if (parkingFinePhoneTextView == null) {
        break missingId;
      }

      id = R.id.parkingFineReasonTextView;
      TextView parkingFineReasonTextView = (TextView) rootView.findViewById(id);
      if (parkingFineReasonTextView == null) {
        break missingId;
      }

      id = R.id.vehicleNameTextView;
      TextView vehicleNameTextView = (TextView) rootView.findViewById(id);
      if (vehicleNameTextView == null) {
        break missingId;
      }

      id = R.id.vehicleNumberTextView;
      TextView vehicleNumberTextView = (TextView) rootView.findViewById(id);
      if (vehicleNumberTextView == null) {
        break missingId;
      }

      // At this point all eight lookups returned non-null; casting the root to FrameLayout fails
      // if bind was handed a different root type.
      return new ViewVehicleParkingFineBinding((FrameLayout) rootView,
          createPathToParkingFineButton, parkingFineAddressTextView,
          parkingFineInstructionTextView, parkingFineNameTextView, parkingFinePhoneTextView,
          parkingFineReasonTextView, vehicleNameTextView, vehicleNumberTextView);
    }
    // getResourceName maps the integer ID to its full resource name so the exception message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
