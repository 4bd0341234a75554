/*
 * Wraps the fragment_vehicle_parking_fine layout: a CoordinatorLayout root holding a MapKit
 * MapView, four floating action buttons, other child views, and a nested
 * ViewVehicleParkingFineBinding for an included bottom layout. The inflate overloads build the
 * tree and pass it to bind, which may also be called directly on an existing view. bind checks
 * each id in a fixed order and constructs the binding only after all of them resolve. The binding
 * only keeps references: it calls no MapView methods, so starting and stopping the map is left to
 * whoever holds the binding.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yandex.mapkit.mapview.MapView;

import ru.garsalix.android.R;

public final class FragmentVehicleParkingFineBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout belowToolbarLayout;

  /**
   * A binding for an included layout rather than a view, so its children are reached through this
   * object's fields.
   */
  @NonNull
  public final ViewVehicleParkingFineBinding bottomParkingFineLayout;

  @NonNull
  public final FloatingActionButton findMeButton;

  @NonNull
  public final FloatingActionButton findMyVehicleButton;

  @NonNull
  public final TextView geoPositionTimeTextView;

  @NonNull
  public final CardView locationCardView;

  /**
   * The map widget is stored as-is; nothing in this class configures it or forwards lifecycle
   * calls to it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final LinearLayout parkingFineBottomSheetView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FloatingActionButton zoomInButton;

  @NonNull
  public final FloatingActionButton zoomOutButton;

  /**
   * Private, so every instance comes from bind, and only after all eleven references have been
   * checked for null.
   */
  private FragmentVehicleParkingFineBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout belowToolbarLayout,
      @NonNull ViewVehicleParkingFineBinding bottomParkingFineLayout,
      @NonNull FloatingActionButton findMeButton,
      @NonNull FloatingActionButton findMyVehicleButton,
      @NonNull TextView geoPositionTimeTextView, @NonNull CardView locationCardView,
      @NonNull MapView mapView, @NonNull LinearLayout parkingFineBottomSheetView,
      @NonNull ProgressBar progressBar, @NonNull FloatingActionButton zoomInButton,
      @NonNull FloatingActionButton zoomOutButton) {
    this.rootView = rootView;
    this.belowToolbarLayout = belowToolbarLayout;
    this.bottomParkingFineLayout = bottomParkingFineLayout;
    this.findMeButton = findMeButton;
    this.findMyVehicleButton = findMyVehicleButton;
    this.geoPositionTimeTextView = geoPositionTimeTextView;
    this.locationCardView = locationCardView;
    this.mapView = mapView;
    this.parkingFineBottomSheetView = parkingFineBottomSheetView;
    this.progressBar = progressBar;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleParkingFineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout_ attributes are not applied until the
    // view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleParkingFineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false; parent only supplies layout parameters, and the
    // attachment step below adds the view once if requested.
    View root = inflater.inflate(R.layout.fragment_vehicle_parking_fine, parent, false);
    // A true flag with a null parent fails at addView, so a caller who asks to attach must also
    // supply the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleParkingFineBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    // The lookup stops at the first id not found. For example, if mapView is missing, id holds
    // R.id.mapView at the break and the message names mapView, even if the zoom buttons are also
    // absent, since their lookups never run.
    missingId: {
      id = R.id.belowToolbarLayout;
      FrameLayout belowToolbarLayout = rootView.findViewById(id);
      if (belowToolbarLayout == null) {
        break missingId;
      }

      id = R.id.bottomParkingFineLayout;
      // Looked up as a plain View because its concrete type belongs to the included layout; its
      // children are resolved by the nested class's own bind on the next step.
      View bottomParkingFineLayout = rootView.findViewById(id);
      if (bottomParkingFineLayout == null) {
        break missingId;
      }
      // Uses a distinct name because the View variable of the same id is still in scope; the
      // nested binding, not the raw view, is what the constructor receives.
      ViewVehicleParkingFineBinding binding_bottomParkingFineLayout = ViewVehicleParkingFineBinding.bind(bottomParkingFineLayout);

      id = R.id.findMeButton;
      FloatingActionButton findMeButton = rootView.findViewById(id);
      if (findMeButton == null) {
        break missingId;
      }

      id = R.id.findMyVehicleButton;
      FloatingActionButton findMyVehicleButton = rootView.findViewById(id);
      if (findMyVehicleButton == null) {
        break missingId;
      }

      id = R.id.geoPositionTimeTextView;
      TextView geoPositionTimeTextView = rootView.findViewById(id);
      if (geoPositionTimeTextView == null) {
        break missingId;
      }

      id = R.id.locationCardView;
      CardView locationCardView = rootView.findViewById(id);
      if (locationCardView == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.parkingFineBottomSheetView;
      LinearLayout parkingFineBottomSheetView = rootView.findViewById(id);
      if (parkingFineBottomSheetView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.zoomInButton;
      FloatingActionButton zoomInButton = rootView.findViewById(id);
      if (zoomInButton == null) {
        break missingId;
      }

      id = R.id.zoomOutButton;
      FloatingActionButton zoomOutButton = rootView.findViewById(id);
      if (zoomOutButton == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a CoordinatorLayout itself; binding a
      // different root type throws ClassCastException even when all ids resolve.
      return new FragmentVehicleParkingFineBinding((CoordinatorLayout) rootView, belowToolbarLayout,
          binding_bottomParkingFineLayout, findMeButton, findMyVehicleButton, geoPositionTimeTextView,
          locationCardView, mapView, parkingFineBottomSheetView, progressBar, zoomInButton,
          zoomOutButton);
    }
    // Turns the integer id into its package:type/entry resource name, so the thrown message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
