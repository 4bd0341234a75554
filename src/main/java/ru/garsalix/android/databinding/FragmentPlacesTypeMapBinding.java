/*
 * Holds typed references to the views of the fragment_places_type_map layout, a CoordinatorLayout
 * holding a map, a progress bar, four floating buttons and a placeBottomSheetView container.
 * inflate creates the tree and calls bind, which checks each required child by id and throws on
 * the first one absent. The bottomPlaceLayout part is exposed as a nested
 * ViewPlaceEventMapInfoBinding rather than as a view. bind builds that nested binding before it
 * checks the remaining views.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yandex.mapkit.mapview.MapView;

import ru.garsalix.android.R;

public final class FragmentPlacesTypeMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding for the view with id bottomPlaceLayout, created inside bind. Callers reach
   * that part's children through it.
   */
  @NonNull
  public final ViewPlaceEventMapInfoBinding bottomPlaceLayout;

  @NonNull
  public final FloatingActionButton findMeButton;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final LinearLayout placeBottomSheetView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FloatingActionButton showRecentEventsOnMapButton;

  @NonNull
  public final FloatingActionButton zoomInButton;

  @NonNull
  public final FloatingActionButton zoomOutButton;

  private FragmentPlacesTypeMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPlaceEventMapInfoBinding bottomPlaceLayout,
      @NonNull FloatingActionButton findMeButton, @NonNull MapView mapView,
      @NonNull LinearLayout placeBottomSheetView, @NonNull ProgressBar progressBar,
      @NonNull FloatingActionButton showRecentEventsOnMapButton,
      @NonNull FloatingActionButton zoomInButton, @NonNull FloatingActionButton zoomOutButton) {
    this.rootView = rootView;
    this.bottomPlaceLayout = bottomPlaceLayout;
    this.findMeButton = findMeButton;
    this.mapView = mapView;
    this.placeBottomSheetView = placeBottomSheetView;
    this.progressBar = progressBar;
    this.showRecentEventsOnMapButton = showRecentEventsOnMapButton;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlacesTypeMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlacesTypeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, and addView below attaches by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_places_type_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlacesTypeMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // This labelled block holds eight lookups. Each null result breaks to the error path below and
    // skips the return.
    missingId: {
      id = R.id.bottomPlaceLayout;
      // This view is fetched as a plain View and wrapped at once.
      // ViewPlaceEventMapInfoBinding.bind therefore runs even if a later lookup fails, in which
      // case the nested binding is discarded.
      View bottomPlaceLayout = rootView.findViewById(id);
      if (bottomPlaceLayout == null) {
        break missingId;
      }
      ViewPlaceEventMapInfoBinding binding_bottomPlaceLayout = ViewPlaceEventMapInfoBinding.bind(bottomPlaceLayout);

      id = R.id.findMeButton;
      FloatingActionButton findMeButton = rootView.findViewById(id);
      if (findMeButton == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.placeBottomSheetView;
      LinearLayout placeBottomSheetView = rootView.findViewById(id);
      if (placeBottomSheetView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.showRecentEventsOnMapButton;
      FloatingActionButton showRecentEventsOnMapButton = rootView.findViewById(id);
      if (showRecentEventsOnMapButton == null) {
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

      // The cast requires the layout's top view to be a CoordinatorLayout.
      return new FragmentPlacesTypeMapBinding((CoordinatorLayout) rootView,
          binding_bottomPlaceLayout, findMeButton, mapView, placeBottomSheetView, progressBar,
          showRecentEventsOnMapButton, zoomInButton, zoomOutButton);
    }
    // For example, with no zoomOutButton in the layout, id is R.id.zoomOutButton, the last one
    // tried. The message then carries its full name, of the form package:id/zoomOutButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
