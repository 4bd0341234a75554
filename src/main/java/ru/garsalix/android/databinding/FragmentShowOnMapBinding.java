/*
 * Gives typed access to the map screen layout: a Yandex MapKit MapView, three floating action
 * buttons and an included toolbar. Inflation always ends in bind. bind resolves each view by id,
 * hands the toolbar view to ToolbarBinding.bind, and throws if any required view is missing.
 * Callers keep the returned object and reach the views through its final fields.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yandex.mapkit.mapview.MapView;

import ru.garsalix.android.R;

public final class FragmentShowOnMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton findMeButton;

  @NonNull
  public final MapView mapView;

  /**
   * The included toolbar is exposed as its own binding object rather than a raw view, so its
   * children are reached through that object.
   */
  @NonNull
  public final ToolbarBinding showOnMapToolbar;

  @NonNull
  public final FloatingActionButton zoomInButton;

  @NonNull
  public final FloatingActionButton zoomOutButton;

  private FragmentShowOnMapBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton findMeButton, @NonNull MapView mapView,
      @NonNull ToolbarBinding showOnMapToolbar, @NonNull FloatingActionButton zoomInButton,
      @NonNull FloatingActionButton zoomOutButton) {
    this.rootView = rootView;
    this.findMeButton = findMeButton;
    this.mapView = mapView;
    this.showOnMapToolbar = showOnMapToolbar;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowOnMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowOnMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is always off in this call and is
    // handled by the check that follows.
    View root = inflater.inflate(R.layout.fragment_show_on_map, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowOnMapBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block and reports that view's resource name.
    int id;
    missingId: {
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

      id = R.id.showOnMapToolbar;
      // Looked up as a plain View, because it is not cast here but handed to ToolbarBinding.bind.
      View showOnMapToolbar = rootView.findViewById(id);
      if (showOnMapToolbar == null) {
        break missingId;
      }
      // The nested bind runs before the zoom buttons are checked; if that call throws, its error
      // surfaces instead of the missing-id message below.
      ToolbarBinding binding_showOnMapToolbar = ToolbarBinding.bind(showOnMapToolbar);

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

      // The cast requires the layout's root to be a RelativeLayout; otherwise ClassCastException
      // is thrown after every lookup has passed.
      return new FragmentShowOnMapBinding((RelativeLayout) rootView, findMeButton, mapView,
          binding_showOnMapToolbar, zoomInButton, zoomOutButton);
    }
    // Example: if only zoomOutButton is absent, id equals R.id.zoomOutButton here, and the toolbar
    // binding already built is discarded along with the other found views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
