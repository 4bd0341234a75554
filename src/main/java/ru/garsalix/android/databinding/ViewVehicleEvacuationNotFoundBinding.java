/*
 * Binds the view_vehicle_evacuation_not_found layout: a ConstraintLayout root with a description
 * TextView, an ImageView, and a card made up of an info layout, a delete layout and TextViews for
 * the vehicle's name and number. Views are reached through the inflate overloads, which create the
 * hierarchy, or through bind, which wraps a hierarchy that already exists. bind resolves all seven
 * children before constructing the object, so a caller never gets a partly filled binding. The
 * fields are final and public, so code using this class reads views directly and cannot rebind
 * them.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class ViewVehicleEvacuationNotFoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView vehicleCardView;

  @NonNull
  public final LinearLayout vehicleDeleteLayout;

  @NonNull
  public final LinearLayout vehicleInfoLayout;

  @NonNull
  public final TextView vehicleNameTextView;

  @NonNull
  public final TextView vehicleNumberTextView;

  private ViewVehicleEvacuationNotFoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descTextView, @NonNull ImageView imageView,
      @NonNull CardView vehicleCardView, @NonNull LinearLayout vehicleDeleteLayout,
      @NonNull LinearLayout vehicleInfoLayout, @NonNull TextView vehicleNameTextView,
      @NonNull TextView vehicleNumberTextView) {
    this.rootView = rootView;
    this.descTextView = descTextView;
    this.imageView = imageView;
    this.vehicleCardView = vehicleCardView;
    this.vehicleDeleteLayout = vehicleDeleteLayout;
    this.vehicleInfoLayout = vehicleInfoLayout;
    this.vehicleNameTextView = vehicleNameTextView;
    this.vehicleNumberTextView = vehicleNumberTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVehicleEvacuationNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attachment; the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVehicleEvacuationNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; attachment is a separate
    // explicit step so the binding is the same either way.
    View root = inflater.inflate(R.layout.view_vehicle_evacuation_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVehicleEvacuationNotFoundBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break happens, id holds exactly the ID that
    // returned null and the message below reports that view. With descTextView present and
    // imageView absent, the error names imageView and no later lookup runs.
    missingId: {
      id = R.id.descTextView;
      TextView descTextView = (TextView) rootView.findViewById(id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The cast assumes this ID resolves to a CardView; a view of another class under the same ID
      // throws ClassCastException here rather than returning null.
      id = R.id.vehicleCardView;
      CardView vehicleCardView = (CardView) rootView.findViewById(id);
      if (vehicleCardView == null) {
        break missingId;
      }

      id = R.id.vehicleDeleteLayout;
      LinearLayout vehicleDeleteLayout = (LinearLayout) rootView.findViewById(id);
      if (vehicleDeleteLayout == null) {
        break missingId;
      }

      id = R.id.vehicleInfoLayout;
      LinearLayout vehicleInfoLayout = (LinearLayout) rootView.findViewById(id);
      if (vehicleInfoLayout == null) {
        break missingId;
      }

      id = R.id.vehicleNameTextView;
      TextView vehicleNameTextView = (TextView) rootView.findViewById(id);
      if (vehicleNameTextView == null) {
        break missingId;
      }

      id = R.id.vehicleNumberTextView;
      TextView vehicleNumberTextView = (TextView) rootView.findViewById(id);
      if (vehicleNumberTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root itself is cast, not searched, so
      // it must be the ConstraintLayout.
      return new ViewVehicleEvacuationNotFoundBinding((ConstraintLayout) rootView, descTextView,
          imageView, vehicleCardView, vehicleDeleteLayout, vehicleInfoLayout, vehicleNameTextView,
          vehicleNumberTextView);
    }
    // Reached only through a break, and always throws, so bind either returns a complete binding
    // or no binding at all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
