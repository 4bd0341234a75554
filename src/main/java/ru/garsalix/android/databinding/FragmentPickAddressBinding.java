/*
 * Holds typed references to the views of the fragment_pick_address layout, all under a
 * RelativeLayout root: a map, a coordinates label, an address field, a progress bar and several
 * buttons. Both inflate methods build the view tree and pass it to bind. bind looks up each
 * required child by id and fails on the first one not found. A caller can also call bind directly
 * on a tree it already inflated. Once built, the object keeps no state beyond the same final view
 * references.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yandex.mapkit.mapview.MapView;

import ru.garsalix.android.R;

public final class FragmentPickAddressBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot. bind casts the tree's top view to this
   * type, so the layout must start with a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are set once by the constructor. When the object comes from bind, none of
   * them is null, because bind rejects a tree lacking any of them.
   */
  @NonNull
  public final MaterialButton addAddressButton;

  @NonNull
  public final TextView coordinatesTextView;

  @NonNull
  public final FloatingActionButton findMeButton;

  @NonNull
  public final LinearLayout locationDataContainer;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressBar pickAddressProgressBar;

  @NonNull
  public final EditText pointAddressEditText;

  @NonNull
  public final FloatingActionButton zoomInButton;

  @NonNull
  public final FloatingActionButton zoomOutButton;

  private FragmentPickAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton addAddressButton, @NonNull TextView coordinatesTextView,
      @NonNull FloatingActionButton findMeButton, @NonNull LinearLayout locationDataContainer,
      @NonNull MapView mapView, @NonNull ProgressBar pickAddressProgressBar,
      @NonNull EditText pointAddressEditText, @NonNull FloatingActionButton zoomInButton,
      @NonNull FloatingActionButton zoomOutButton) {
    this.rootView = rootView;
    this.addAddressButton = addAddressButton;
    this.coordinatesTextView = coordinatesTextView;
    this.findMeButton = findMeButton;
    this.locationDataContainer = locationDataContainer;
    this.mapView = mapView;
    this.pickAddressProgressBar = pickAddressProgressBar;
    this.pointAddressEditText = pointAddressEditText;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build matching layout params, and attach always stays
    // false. When attachToParent is true, the addView call below does the attaching, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_pick_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out to the error path after this block, and only a full set of
    // views reaches the return inside it. Lookups run in a fixed order, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.addAddressButton;
      MaterialButton addAddressButton = rootView.findViewById(id);
      if (addAddressButton == null) {
        break missingId;
      }

      id = R.id.coordinatesTextView;
      TextView coordinatesTextView = rootView.findViewById(id);
      if (coordinatesTextView == null) {
        break missingId;
      }

      id = R.id.findMeButton;
      FloatingActionButton findMeButton = rootView.findViewById(id);
      if (findMeButton == null) {
        break missingId;
      }

      id = R.id.locationDataContainer;
      LinearLayout locationDataContainer = rootView.findViewById(id);
      if (locationDataContainer == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.pickAddressProgressBar;
      ProgressBar pickAddressProgressBar = rootView.findViewById(id);
      if (pickAddressProgressBar == null) {
        break missingId;
      }

      id = R.id.pointAddressEditText;
      EditText pointAddressEditText = rootView.findViewById(id);
      if (pointAddressEditText == null) {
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

      // The root cast raises ClassCastException if the layout's top view is not a RelativeLayout.
      return new FragmentPickAddressBinding((RelativeLayout) rootView, addAddressButton,
          coordinatesTextView, findMeButton, locationDataContainer, mapView, pickAddressProgressBar,
          pointAddressEditText, zoomInButton, zoomOutButton);
    }
    // This point is reached only after a break, so id still holds the view that was not found. For
    // example, if coordinatesTextView is absent, the message ends with that id's full resource
    // name, of the form package:id/coordinatesTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
