/*
 * Binds the view_vehicle_parking_fine_toolbar layout, whose root is itself a Toolbar containing a
 * LinearLayout. Only the LinearLayout needs a lookup; the toolbar field is simply the root view,
 * so getRoot and toolbar return the same object.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class ViewVehicleParkingFineToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final LinearLayout mainToolbarLayout;

  @NonNull
  public final Toolbar toolbar;

  private ViewVehicleParkingFineToolbarBinding(@NonNull Toolbar rootView,
      @NonNull LinearLayout mainToolbarLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mainToolbarLayout = mainToolbarLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVehicleParkingFineToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller attaches getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVehicleParkingFineToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_vehicle_parking_fine_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVehicleParkingFineToolbarBinding bind(@NonNull View rootView) {
    // With a single required child there is no labelled block; a null result throws directly with
    // that child's resource name.
    int id = R.id.mainToolbarLayout;
    LinearLayout mainToolbarLayout = (LinearLayout) rootView.findViewById(id);
    if (mainToolbarLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast rather than searched, so toolbar refers to the same Toolbar as rootView and
    // cannot be missing; a non-Toolbar root throws ClassCastException instead.
    Toolbar toolbar = (Toolbar) rootView;

    return new ViewVehicleParkingFineToolbarBinding((Toolbar) rootView, mainToolbarLayout, toolbar);
  }
}
