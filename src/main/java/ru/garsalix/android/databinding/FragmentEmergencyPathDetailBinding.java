/*
 * Exposes the fragment_emergency_path_detail layout as typed, non-null fields: an app bar, a map
 * view, a contact button and four floating buttons. Each inflate path funnels into bind, which
 * checks the seven children in a fixed order and stops at the first one absent, so an instance is
 * produced only when all seven are present. The class calls nothing on the map view or the
 * buttons, so any map lifecycle calls or click handling must come from whoever holds the binding.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yandex.mapkit.mapview.MapView;

import ru.garsalix.android.R;

/**
 * Binding for {@link LinearLayout} with map view and buttons on it.
 * Displays path detail.
 */
public final class FragmentEmergencyPathDetailBinding implements ViewBinding {

  /**
   * Typed as LinearLayout because bind casts the root to it; a layout with a different top element
   * throws ClassCastException before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton contactTheMachineButton;

  @NonNull
  public final FloatingActionButton findMeButton;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final FloatingActionButton moveToCarButton;

  @NonNull
  public final FloatingActionButton zoomInButton;

  @NonNull
  public final FloatingActionButton zoomOutButton;

  private FragmentEmergencyPathDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton contactTheMachineButton,
      @NonNull FloatingActionButton findMeButton, @NonNull MapView mapView,
      @NonNull FloatingActionButton moveToCarButton, @NonNull FloatingActionButton zoomInButton,
      @NonNull FloatingActionButton zoomOutButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contactTheMachineButton = contactTheMachineButton;
    this.findMeButton = findMeButton;
    this.mapView = mapView;
    this.moveToCarButton = moveToCarButton;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmergencyPathDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmergencyPathDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // the view bind expects to receive. Attaching is then done explicitly, so a true
    // attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_emergency_path_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmergencyPathDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.contactTheMachineButton;
      MaterialButton contactTheMachineButton = rootView.findViewById(id);
      if (contactTheMachineButton == null) {
        break missingId;
      }

      id = R.id.findMeButton;
      // The three FloatingActionButton lookups differ only by ID, and findViewById returns the
      // first match, so each needs a distinct ID or two fields would point at the same button.
      FloatingActionButton findMeButton = rootView.findViewById(id);
      if (findMeButton == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.moveToCarButton;
      FloatingActionButton moveToCarButton = rootView.findViewById(id);
      if (moveToCarButton == null) {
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

      return new FragmentEmergencyPathDetailBinding((LinearLayout) rootView, appBarLayout,
          contactTheMachineButton, findMeButton, mapView, moveToCarButton, zoomInButton,
          zoomOutButton);
    }
    // Example: if zoomInButton is absent, id was last set to R.id.zoomInButton, so the message
    // ends in ru.garsalix.android:id/zoomInButton and zoomOutButton is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
