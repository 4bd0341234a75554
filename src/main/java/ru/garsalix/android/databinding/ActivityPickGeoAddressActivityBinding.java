/*
 * Binds the activity_pick_geo_address_activity layout to typed fields for eleven child views,
 * including a Yandex MapKit MapView, under a RelativeLayout root. inflate builds the tree
 * detached, attaches it by hand on request, and calls bind. bind looks up the children by id in a
 * fixed order and throws with the resource name of the first one absent. Only after all eleven are
 * found does it call the private constructor, so no public field is ever null. getRoot returns the
 * same RelativeLayout that bind received.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.yandex.mapkit.mapview.MapView;

import ru.garsalix.android.R;

public final class ActivityPickGeoAddressActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton addAddressButton;

  @NonNull
  public final TextView coordinatesTextView;

  @NonNull
  public final AutoCompleteTextView editTextAddress;

  @NonNull
  public final FloatingActionButton findMeButton;

  @NonNull
  public final TextInputLayout formAddress;

  @NonNull
  public final LinearLayout locationDataContainer;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressBar pickAddressProgressBar;

  @NonNull
  public final FrameLayout searchAddressButton;

  @NonNull
  public final FloatingActionButton zoomInButton;

  @NonNull
  public final FloatingActionButton zoomOutButton;

  private ActivityPickGeoAddressActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton addAddressButton, @NonNull TextView coordinatesTextView,
      @NonNull AutoCompleteTextView editTextAddress, @NonNull FloatingActionButton findMeButton,
      @NonNull TextInputLayout formAddress, @NonNull LinearLayout locationDataContainer,
      @NonNull MapView mapView, @NonNull ProgressBar pickAddressProgressBar,
      @NonNull FrameLayout searchAddressButton, @NonNull FloatingActionButton zoomInButton,
      @NonNull FloatingActionButton zoomOutButton) {
    this.rootView = rootView;
    this.addAddressButton = addAddressButton;
    this.coordinatesTextView = coordinatesTextView;
    this.editTextAddress = editTextAddress;
    this.findMeButton = findMeButton;
    this.formAddress = formAddress;
    this.locationDataContainer = locationDataContainer;
    this.mapView = mapView;
    this.pickAddressProgressBar = pickAddressProgressBar;
    this.searchAddressButton = searchAddressButton;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickGeoAddressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload applies no container layout params to the root and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickGeoAddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the return value is the layout root itself, which bind needs. If
    // attachToParent is true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_pick_geo_address_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickGeoAddressActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.addAddressButton;
      // findViewById searches rootView and its descendants, and the typed local casts what it
      // finds. A view of the wrong class under this id throws ClassCastException rather than
      // counting as missing.
      MaterialButton addAddressButton = rootView.findViewById(id);
      if (addAddressButton == null) {
        break missingId;
      }

      id = R.id.coordinatesTextView;
      TextView coordinatesTextView = rootView.findViewById(id);
      if (coordinatesTextView == null) {
        break missingId;
      }

      id = R.id.editTextAddress;
      AutoCompleteTextView editTextAddress = rootView.findViewById(id);
      if (editTextAddress == null) {
        break missingId;
      }

      id = R.id.findMeButton;
      FloatingActionButton findMeButton = rootView.findViewById(id);
      if (findMeButton == null) {
        break missingId;
      }

      id = R.id.formAddress;
      TextInputLayout formAddress = rootView.findViewById(id);
      if (formAddress == null) {
        break missingId;
      }

      id = R.id.locationDataContainer;
      LinearLayout locationDataContainer = rootView.findViewById(id);
      if (locationDataContainer == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The lookup requires the Yandex MapKit MapView class or a subclass under this id; any other
      // class fails at the cast.
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.pickAddressProgressBar;
      ProgressBar pickAddressProgressBar = rootView.findViewById(id);
      if (pickAddressProgressBar == null) {
        break missingId;
      }

      id = R.id.searchAddressButton;
      // Any FrameLayout, or a subclass of it, with this id passes the lookup.
      FrameLayout searchAddressButton = rootView.findViewById(id);
      if (searchAddressButton == null) {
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

      // Reached only after all eleven lookups are non-null; the cast throws if the layout root is
      // not a RelativeLayout.
      return new ActivityPickGeoAddressActivityBinding((RelativeLayout) rootView, addAddressButton,
          coordinatesTextView, editTextAddress, findMeButton, formAddress, locationDataContainer,
          mapView, pickAddressProgressBar, searchAddressButton, zoomInButton, zoomOutButton);
    }
    // The failing id is the one assigned just before the break. For example, if mapView is absent,
    // the six views before it were found, and zoomInButton and zoomOutButton are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
