/*
 * Wraps an inflated LinearLayout tree built around a MapKit MapView and exposes its fifteen
 * required views, the map included, as public final fields. The others are three floating action
 * buttons, a MaterialButton, two EditTexts, a SeekBar, two TextViews, a CardView, an AppBarLayout,
 * two inner LinearLayouts and a plain View. inflate builds the tree and passes its root to bind.
 * bind finds every view by id in a fixed order, throws a NullPointerException naming the first
 * absent one, and otherwise runs the private constructor. Nothing here links the SeekBar to a
 * label or drives the map.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yandex.mapkit.mapview.MapView;

import ru.garsalix.android.R;

public final class FragmentAddOrEditMonitoringPointBinding implements ViewBinding {
  /**
   * The outer root, distinct from bottomLayout and pointNameRadiusLayout even though all three are
   * LinearLayouts; bind casts its argument to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addOrEditPointButton;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final FloatingActionButton findMeButton;

  @NonNull
  public final CardView hintCardView;

  /**
   * Only the view is held; this class calls none of the MapView's lifecycle methods.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final EditText pointAddressEditText;

  @NonNull
  public final EditText pointNameEditText;

  /**
   * Typed as a plain View, so any widget type under this id binds without a cast error.
   */
  @NonNull
  public final View pointNameLineView;

  @NonNull
  public final LinearLayout pointNameRadiusLayout;

  @NonNull
  public final TextView pointNameTitleTextView;

  @NonNull
  public final TextView radiusTextView;

  /**
   * Found independently of radiusTextView; no listener between the two is set here.
   */
  @NonNull
  public final SeekBar seekBarRadius;

  @NonNull
  public final FloatingActionButton zoomInButton;

  @NonNull
  public final FloatingActionButton zoomOutButton;

  private FragmentAddOrEditMonitoringPointBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addOrEditPointButton, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout bottomLayout, @NonNull FloatingActionButton findMeButton,
      @NonNull CardView hintCardView, @NonNull MapView mapView,
      @NonNull EditText pointAddressEditText, @NonNull EditText pointNameEditText,
      @NonNull View pointNameLineView, @NonNull LinearLayout pointNameRadiusLayout,
      @NonNull TextView pointNameTitleTextView, @NonNull TextView radiusTextView,
      @NonNull SeekBar seekBarRadius, @NonNull FloatingActionButton zoomInButton,
      @NonNull FloatingActionButton zoomOutButton) {
    this.rootView = rootView;
    this.addOrEditPointButton = addOrEditPointButton;
    this.appBarLayout = appBarLayout;
    this.bottomLayout = bottomLayout;
    this.findMeButton = findMeButton;
    this.hintCardView = hintCardView;
    this.mapView = mapView;
    this.pointAddressEditText = pointAddressEditText;
    this.pointNameEditText = pointNameEditText;
    this.pointNameLineView = pointNameLineView;
    this.pointNameRadiusLayout = pointNameRadiusLayout;
    this.pointNameTitleTextView = pointNameTitleTextView;
    this.radiusTextView = radiusTextView;
    this.seekBarRadius = seekBarRadius;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddOrEditMonitoringPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and the root stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddOrEditMonitoringPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size params for it yet still return the
    // layout's own root, which bind requires. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_add_or_edit_monitoring_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so each required view may sit at any
   * depth. If an id is repeated, the first match found is taken.
   */
  @NonNull
  public static FragmentAddOrEditMonitoringPointBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each assignment casts the found view to the local's type, so a view under the right id but
      // of the wrong class fails with ClassCastException instead of the missing-view error.
      MaterialButton addOrEditPointButton = rootView.findViewById(R.id.addOrEditPointButton);
      if (addOrEditPointButton == null) {
        id = R.id.addOrEditPointButton;
        break missingId;
      }

      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        id = R.id.appBarLayout;
        break missingId;
      }

      LinearLayout bottomLayout = rootView.findViewById(R.id.bottomLayout);
      if (bottomLayout == null) {
        id = R.id.bottomLayout;
        break missingId;
      }

      FloatingActionButton findMeButton = rootView.findViewById(R.id.findMeButton);
      if (findMeButton == null) {
        id = R.id.findMeButton;
        break missingId;
      }

      CardView hintCardView = rootView.findViewById(R.id.hintCardView);
      if (hintCardView == null) {
        id = R.id.hintCardView;
        break missingId;
      }

      // Example: if only mapView is absent, the five lookups above succeed, this one returns null,
      // the block is left, and no later view is looked up.
      MapView mapView = rootView.findViewById(R.id.mapView);
      if (mapView == null) {
        id = R.id.mapView;
        break missingId;
      }

      EditText pointAddressEditText = rootView.findViewById(R.id.pointAddressEditText);
      if (pointAddressEditText == null) {
        id = R.id.pointAddressEditText;
        break missingId;
      }

      EditText pointNameEditText = rootView.findViewById(R.id.pointNameEditText);
      if (pointNameEditText == null) {
        id = R.id.pointNameEditText;
        break missingId;
      }

      View pointNameLineView = rootView.findViewById(R.id.pointNameLineView);
      if (pointNameLineView == null) {
        id = R.id.pointNameLineView;
        break missingId;
      }

      LinearLayout pointNameRadiusLayout = rootView.findViewById(R.id.pointNameRadiusLayout);
      if (pointNameRadiusLayout == null) {
        id = R.id.pointNameRadiusLayout;
        break missingId;
      }

      TextView pointNameTitleTextView = rootView.findViewById(R.id.pointNameTitleTextView);
      if (pointNameTitleTextView == null) {
        id = R.id.pointNameTitleTextView;
        break missingId;
      }

      TextView radiusTextView = rootView.findViewById(R.id.radiusTextView);
      if (radiusTextView == null) {
        id = R.id.radiusTextView;
        break missingId;
      }

      SeekBar seekBarRadius = rootView.findViewById(R.id.seekBarRadius);
      if (seekBarRadius == null) {
        id = R.id.seekBarRadius;
        break missingId;
      }

      FloatingActionButton zoomInButton = rootView.findViewById(R.id.zoomInButton);
      if (zoomInButton == null) {
        id = R.id.zoomInButton;
        break missingId;
      }

      FloatingActionButton zoomOutButton = rootView.findViewById(R.id.zoomOutButton);
      if (zoomOutButton == null) {
        id = R.id.zoomOutButton;
        break missingId;
      }

      return new FragmentAddOrEditMonitoringPointBinding((LinearLayout) rootView,
          addOrEditPointButton, appBarLayout, bottomLayout, findMeButton, hintCardView, mapView,
          pointAddressEditText, pointNameEditText, pointNameLineView, pointNameRadiusLayout,
          pointNameTitleTextView, radiusTextView, seekBarRadius, zoomInButton, zoomOutButton);
    }
    // getResourceName turns the int id into a package:type/name string, so the message names the
    // view as it is written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
