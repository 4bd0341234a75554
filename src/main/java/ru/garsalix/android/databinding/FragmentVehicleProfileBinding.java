/*
 * Binds the eight views of the fragment_vehicle_profile layout to typed final fields, following
 * the same flow as the add-vehicle binding. inflate builds the tree and hands its root to bind,
 * which looks up each id in a fixed order and builds the instance only when all are found,
 * otherwise throwing with the first missing id. The root is cast to LinearLayout.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.garsalix.android.R;

public final class FragmentVehicleProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id passes the lookup.
   */
  @NonNull
  public final View accidentCallLine;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView driversLicenseArrowImageView;

  @NonNull
  public final ImageView driversLicenseIconImageView;

  @NonNull
  public final RelativeLayout driversLicenseLayout;

  @NonNull
  public final ImageView myVehiclesArrowImageView;

  @NonNull
  public final ImageView myVehiclesIconImageView;

  @NonNull
  public final RelativeLayout myVehiclesLayout;

  /**
   * Private, so instances come only from bind after all eight lookups have succeeded.
   */
  private FragmentVehicleProfileBinding(@NonNull LinearLayout rootView,
      @NonNull View accidentCallLine, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView driversLicenseArrowImageView, @NonNull ImageView driversLicenseIconImageView,
      @NonNull RelativeLayout driversLicenseLayout, @NonNull ImageView myVehiclesArrowImageView,
      @NonNull ImageView myVehiclesIconImageView, @NonNull RelativeLayout myVehiclesLayout) {
    this.rootView = rootView;
    this.accidentCallLine = accidentCallLine;
    this.appBarLayout = appBarLayout;
    this.driversLicenseArrowImageView = driversLicenseArrowImageView;
    this.driversLicenseIconImageView = driversLicenseIconImageView;
    this.driversLicenseLayout = driversLicenseLayout;
    this.myVehiclesArrowImageView = myVehiclesArrowImageView;
    this.myVehiclesIconImageView = myVehiclesIconImageView;
    this.myVehiclesLayout = myVehiclesLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back. Attaching happens afterwards,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vehicle_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleProfileBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookups run in field order. If both driversLicenseLayout and myVehiclesLayout were missing,
    // id would stop at driversLicenseLayout and only that name would be reported.
    missingId: {
      id = R.id.accidentCallLine;
      View accidentCallLine = rootView.findViewById(id);
      if (accidentCallLine == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.driversLicenseArrowImageView;
      ImageView driversLicenseArrowImageView = rootView.findViewById(id);
      if (driversLicenseArrowImageView == null) {
        break missingId;
      }

      id = R.id.driversLicenseIconImageView;
      ImageView driversLicenseIconImageView = rootView.findViewById(id);
      if (driversLicenseIconImageView == null) {
        break missingId;
      }

      id = R.id.driversLicenseLayout;
      RelativeLayout driversLicenseLayout = rootView.findViewById(id);
      if (driversLicenseLayout == null) {
        break missingId;
      }

      id = R.id.myVehiclesArrowImageView;
      ImageView myVehiclesArrowImageView = rootView.findViewById(id);
      if (myVehiclesArrowImageView == null) {
        break missingId;
      }

      id = R.id.myVehiclesIconImageView;
      ImageView myVehiclesIconImageView = rootView.findViewById(id);
      if (myVehiclesIconImageView == null) {
        break missingId;
      }

      id = R.id.myVehiclesLayout;
      RelativeLayout myVehiclesLayout = rootView.findViewById(id);
      if (myVehiclesLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all lookups have
      // passed.
      return new FragmentVehicleProfileBinding((LinearLayout) rootView, accidentCallLine,
          appBarLayout, driversLicenseArrowImageView, driversLicenseIconImageView,
          driversLicenseLayout, myVehiclesArrowImageView, myVehiclesIconImageView,
          myVehiclesLayout);
    }
    // Resolves the failing id to its resource name for the message, and throws instead of
    // returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
