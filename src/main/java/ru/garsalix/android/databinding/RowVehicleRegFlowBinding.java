/*
 * Binds the row_vehicle_reg_flow layout, a smaller vehicle row with a location layout, a clickable
 * layout, and the name and number text views. Both inflate overloads end in bind, which checks the
 * four children in declaration order and throws a NullPointerException naming the first one
 * absent. The holder is created only when all four are present.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class RowVehicleRegFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lastLocationLayout;

  @NonNull
  public final LinearLayout vehicleClickableLayout;

  @NonNull
  public final TextView vehicleNameTextView;

  @NonNull
  public final TextView vehicleNumberTextView;

  private RowVehicleRegFlowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lastLocationLayout, @NonNull LinearLayout vehicleClickableLayout,
      @NonNull TextView vehicleNameTextView, @NonNull TextView vehicleNumberTextView) {
    this.rootView = rootView;
    this.lastLocationLayout = lastLocationLayout;
    this.vehicleClickableLayout = vehicleClickableLayout;
    this.vehicleNameTextView = vehicleNameTextView;
    this.vehicleNumberTextView = vehicleNumberTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVehicleRegFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVehicleRegFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. attachToParent only controls the addView call below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.row_vehicle_reg_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVehicleRegFlowBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; its last assigned value is what the error message reports.
    int id;
    missingId: {
      id = R.id.lastLocationLayout;
      LinearLayout lastLocationLayout = rootView.findViewById(R.id.lastLocationLayout);
      if (lastLocationLayout == null) {
        break missingId;
      }

      id = R.id.vehicleClickableLayout;
      LinearLayout vehicleClickableLayout = rootView.findViewById(R.id.vehicleClickableLayout);
      if (vehicleClickableLayout == null) {
        break missingId;
      }

      id = R.id.vehicleNameTextView;
      TextView vehicleNameTextView = rootView.findViewById(R.id.vehicleNameTextView);
      if (vehicleNameTextView == null) {
        break missingId;
      }

      id = R.id.vehicleNumberTextView;
      TextView vehicleNumberTextView = rootView.findViewById(R.id.vehicleNumberTextView);
      if (vehicleNumberTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a root of another type fails with
      // ClassCastException after all lookups pass.
      return new RowVehicleRegFlowBinding((LinearLayout) rootView, lastLocationLayout,
          vehicleClickableLayout, vehicleNameTextView, vehicleNumberTextView);
    }
    // For instance, if only vehicleNumberTextView is absent, the three earlier lookups succeed, id
    // ends as R.id.vehicleNumberTextView, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
