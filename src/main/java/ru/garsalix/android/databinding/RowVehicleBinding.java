/*
 * Binds the row_vehicle layout: two dividers, several nested layouts, and the vehicle name,
 * number, status and status-time text views. inflate delegates to bind, which looks up all ten
 * children in a fixed order and stops at the first one missing; only then does it cast the root
 * and build the holder. Callers get a set of final references and use getRoot to place the row.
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

public final class RowVehicleBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot. It is typed as LinearLayout because bind
   * casts the inflated root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both divider fields are typed as plain View, so only View methods such as setVisibility are
   * available on them without a cast.
   */
  @NonNull
  public final View dividerWithOffsetView;

  @NonNull
  public final View dividerWithoutOffsetView;

  @NonNull
  public final LinearLayout lastLocationLayout;

  @NonNull
  public final LinearLayout vehicleClickableLayout;

  @NonNull
  public final TextView vehicleNameTextView;

  @NonNull
  public final LinearLayout vehicleNoClickableLayout;

  @NonNull
  public final TextView vehicleNumberTextView;

  @NonNull
  public final LinearLayout vehicleStatusLayout;

  @NonNull
  public final TextView vehicleStatusTextView;

  @NonNull
  public final TextView vehicleStatusUpdateTimeTextView;

  private RowVehicleBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerWithOffsetView, @NonNull View dividerWithoutOffsetView,
      @NonNull LinearLayout lastLocationLayout, @NonNull LinearLayout vehicleClickableLayout,
      @NonNull TextView vehicleNameTextView, @NonNull LinearLayout vehicleNoClickableLayout,
      @NonNull TextView vehicleNumberTextView, @NonNull LinearLayout vehicleStatusLayout,
      @NonNull TextView vehicleStatusTextView, @NonNull TextView vehicleStatusUpdateTimeTextView) {
    this.rootView = rootView;
    this.dividerWithOffsetView = dividerWithOffsetView;
    this.dividerWithoutOffsetView = dividerWithoutOffsetView;
    this.lastLocationLayout = lastLocationLayout;
    this.vehicleClickableLayout = vehicleClickableLayout;
    this.vehicleNameTextView = vehicleNameTextView;
    this.vehicleNoClickableLayout = vehicleNoClickableLayout;
    this.vehicleNumberTextView = vehicleNumberTextView;
    this.vehicleStatusLayout = vehicleStatusLayout;
    this.vehicleStatusTextView = vehicleStatusTextView;
    this.vehicleStatusUpdateTimeTextView = vehicleStatusUpdateTimeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the row gets no parent-derived layout params and stays
    // detached until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it without
    // adding the row. The add is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVehicleBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the id of the lookup that returned
    // null.
    int id;
    // Leaving this labeled block skips construction and falls through to the exception; the normal
    // path returns from inside it.
    missingId: {
      id = R.id.dividerWithOffsetView;
      View dividerWithOffsetView = rootView.findViewById(R.id.dividerWithOffsetView);
      if (dividerWithOffsetView == null) {
        break missingId;
      }

      id = R.id.dividerWithoutOffsetView;
      View dividerWithoutOffsetView = rootView.findViewById(R.id.dividerWithoutOffsetView);
      if (dividerWithoutOffsetView == null) {
        break missingId;
      }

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

      // The root cast runs only after all ten lookups succeed, so a missing child is reported
      // before a wrongly typed root would raise ClassCastException.
      return new RowVehicleBinding((LinearLayout) rootView, dividerWithOffsetView,
          dividerWithoutOffsetView, lastLocationLayout, vehicleClickableLayout,
          vehicleNameTextView, vehicleNoClickableLayout, vehicleNumberTextView, vehicleStatusLayout,
          vehicleStatusTextView, vehicleStatusUpdateTimeTextView);
    }
    // For example, with vehicleStatusLayout missing but both status text views present, id is
    // R.id.vehicleStatusLayout and the text views are never looked up. The message ends with the
    // resource name package:id/vehicleStatusLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
