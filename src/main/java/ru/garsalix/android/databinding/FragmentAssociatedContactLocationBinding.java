/*
 * Holds direct references to each view of the contact-location map screen, so callers reach them
 * without repeated lookups. An instance comes only from inflate or bind. inflate builds the view
 * tree from the layout resource and passes its root to bind. bind finds each required child by id,
 * wraps the included bottom panel in its own binding, and hands everything to the private
 * constructor. The object keeps no other state: its fields are fixed once built and all point into
 * the one view tree returned by getRoot.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yandex.mapkit.mapview.MapView;

import ru.garsalix.android.R;

public final class FragmentAssociatedContactLocationBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the given view to CoordinatorLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds the wrapper built by ViewPlaceEventMapInfoBinding.bind for the included panel, not the
   * raw view, so the panel's own children are reached through this object.
   */
  @NonNull
  public final ViewPlaceEventMapInfoBinding bottomPlaceLayout;

  @NonNull
  public final FloatingActionButton buildRouteButton;

  @NonNull
  public final FloatingActionButton findMeButton;

  @NonNull
  public final TextView geopositionTimeTextView;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final FloatingActionButton moveToContactButton;

  @NonNull
  public final LinearLayout placeBottomSheetView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FloatingActionButton requestLocationDataButton;

  @NonNull
  public final CardView shadowAlertLayout;

  /**
   * Looked up under the id space_layout, while the other fields use an id that matches the field
   * name. It is typed as plain View, so any widget class with that id is accepted.
   */
  @NonNull
  public final View spaceLayout;

  @NonNull
  public final FloatingActionButton zoomInButton;

  @NonNull
  public final FloatingActionButton zoomOutButton;

  private FragmentAssociatedContactLocationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ViewPlaceEventMapInfoBinding bottomPlaceLayout,
      @NonNull FloatingActionButton buildRouteButton,
      @NonNull FloatingActionButton findMeButton, @NonNull TextView geopositionTimeTextView,
      @NonNull FrameLayout mapLayout, @NonNull MapView mapView,
      @NonNull FloatingActionButton moveToContactButton,
      @NonNull LinearLayout placeBottomSheetView, @NonNull ProgressBar progressBar,
      @NonNull FloatingActionButton requestLocationDataButton,
      @NonNull CardView shadowAlertLayout, @NonNull View spaceLayout,
      @NonNull FloatingActionButton zoomInButton, @NonNull FloatingActionButton zoomOutButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomPlaceLayout = bottomPlaceLayout;
    this.buildRouteButton = buildRouteButton;
    this.findMeButton = findMeButton;
    this.geopositionTimeTextView = geopositionTimeTextView;
    this.mapLayout = mapLayout;
    this.mapView = mapView;
    this.moveToContactButton = moveToContactButton;
    this.placeBottomSheetView = placeBottomSheetView;
    this.progressBar = progressBar;
    this.requestLocationDataButton = requestLocationDataButton;
    this.shadowAlertLayout = shadowAlertLayout;
    this.spaceLayout = spaceLayout;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root view that was passed to bind; this is the view to place on screen, not
    // one of the children.
    return rootView;
  }

  @NonNull
  public static FragmentAssociatedContactLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssociatedContactLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while
    // attaching is held back. With attach false the inflater returns the layout's own root rather
    // than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_associated_contact_location, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    // This is the same lookup path a caller uses when passing an already inflated view to bind.
    return bind(root);
  }

  @NonNull
  public static FragmentAssociatedContactLocationBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id to the error below.
    int id;
    // Lookups run in field order and id is set before each one, so on a break id names the first
    // missing view. For example, with appBarLayout through mapLayout present but mapView absent,
    // id holds R.id.mapView when the block exits and the later views are never searched.
    missingId: {
      id = R.id.appBarLayout;
      // findViewById searches rootView and all its descendants and returns null when no view has
      // the id. The assignment also casts to the declared type, so a view with the right id but
      // the wrong class throws ClassCastException instead of the missing-view error.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomPlaceLayout;
      View bottomPlaceLayout = rootView.findViewById(id);
      if (bottomPlaceLayout == null) {
        break missingId;
      }
      // The included panel is first checked for presence and only then wrapped in its own binding
      // class.
      ViewPlaceEventMapInfoBinding binding_bottomPlaceLayout = ViewPlaceEventMapInfoBinding.bind(bottomPlaceLayout);

      id = R.id.buildRouteButton;
      FloatingActionButton buildRouteButton = rootView.findViewById(id);
      if (buildRouteButton == null) {
        break missingId;
      }

      id = R.id.findMeButton;
      FloatingActionButton findMeButton = rootView.findViewById(id);
      if (findMeButton == null) {
        break missingId;
      }

      id = R.id.geopositionTimeTextView;
      TextView geopositionTimeTextView = rootView.findViewById(id);
      if (geopositionTimeTextView == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      FrameLayout mapLayout = rootView.findViewById(id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.moveToContactButton;
      FloatingActionButton moveToContactButton = rootView.findViewById(id);
      if (moveToContactButton == null) {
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

      id = R.id.requestLocationDataButton;
      FloatingActionButton requestLocationDataButton = rootView.findViewById(id);
      if (requestLocationDataButton == null) {
        break missingId;
      }

      id = R.id.shadowAlertLayout;
      CardView shadowAlertLayout = rootView.findViewById(id);
      if (shadowAlertLayout == null) {
        break missingId;
      }

      id = R.id.space_layout;
      View spaceLayout = rootView.findViewById(id);
      if (spaceLayout == null) {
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

      // Reached only when all fifteen lookups succeeded; the root cast to CoordinatorLayout
      // happens here, after the children are found.
      return new FragmentAssociatedContactLocationBinding((CoordinatorLayout) rootView,
          appBarLayout, binding_bottomPlaceLayout, buildRouteButton, findMeButton,
          geopositionTimeTextView, mapLayout, mapView, moveToContactButton, placeBottomSheetView,
          progressBar, requestLocationDataButton, shadowAlertLayout, spaceLayout, zoomInButton,
          zoomOutButton);
    }
    // Turns the numeric id into its resource name, in the form package:type/entry, so the message
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException carrying that name; no partly filled binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
