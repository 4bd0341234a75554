/*
 * Holds typed references to the views of the fragment_vehicle_add_edit layout, so callers never
 * search the view tree themselves. Both inflate methods inflate the layout and end in bind; a
 * caller that already has the tree can call bind directly. bind finds every required child by id
 * and wraps the included vehicleEvacuationNotFoundLayout in its own binding. Only then does it
 * call the private constructor, so an instance never holds a missing view. The root must be a
 * RelativeLayout and is handed out through getRoot.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

public final class FragmentVehicleAddEditBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; typed as RelativeLayout because bind casts the
   * root to that type before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView countryTextView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final LinearLayout selectCountryLayout;

  @NonNull
  public final NestedScrollView vehicleEditScrollView;

  /**
   * Holds a binding object for the included layout rather than a plain view, so the include's own
   * children are reached through this field.
   */
  @NonNull
  public final ViewVehicleEvacuationNotFoundBinding vehicleEvacuationNotFoundLayout;

  @NonNull
  public final EditText vehicleNameEditText;

  @NonNull
  public final TextInputLayout vehicleNameInputLayout;

  @NonNull
  public final EditText vehicleNumberEditText;

  @NonNull
  public final TextInputLayout vehicleNumberInputLayout;

  @NonNull
  public final TextView welcomeTextView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the references are
   * stored exactly as passed, with no further checks.
   */
  private FragmentVehicleAddEditBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView countryTextView,
      @NonNull MaterialButton saveButton, @NonNull LinearLayout selectCountryLayout,
      @NonNull NestedScrollView vehicleEditScrollView,
      @NonNull ViewVehicleEvacuationNotFoundBinding vehicleEvacuationNotFoundLayout,
      @NonNull EditText vehicleNameEditText, @NonNull TextInputLayout vehicleNameInputLayout,
      @NonNull EditText vehicleNumberEditText, @NonNull TextInputLayout vehicleNumberInputLayout,
      @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.countryTextView = countryTextView;
    this.saveButton = saveButton;
    this.selectCountryLayout = selectCountryLayout;
    this.vehicleEditScrollView = vehicleEditScrollView;
    this.vehicleEvacuationNotFoundLayout = vehicleEvacuationNotFoundLayout;
    this.vehicleNameEditText = vehicleNameEditText;
    this.vehicleNameInputLayout = vehicleNameInputLayout;
    this.vehicleNumberEditText = vehicleNumberEditText;
    this.vehicleNumberInputLayout = vehicleNumberInputLayout;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static FragmentVehicleAddEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the inflater returns the layout's
    // own root rather than the parent, which is what bind needs. The parent, when given, still
    // supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_vehicle_add_edit, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a tree inflated from this layout; findViewById searches the root and all its
   * descendants, so the required views may sit at any depth.
   */
  @NonNull
  public static FragmentVehicleAddEditBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; id holds the one found missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.countryTextView;
      TextView countryTextView = rootView.findViewById(R.id.countryTextView);
      if (countryTextView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = rootView.findViewById(R.id.saveButton);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.selectCountryLayout;
      LinearLayout selectCountryLayout = rootView.findViewById(R.id.selectCountryLayout);
      if (selectCountryLayout == null) {
        break missingId;
      }

      id = R.id.vehicleEditScrollView;
      NestedScrollView vehicleEditScrollView = rootView.findViewById(R.id.vehicleEditScrollView);
      if (vehicleEditScrollView == null) {
        break missingId;
      }

      id = R.id.vehicleEvacuationNotFoundLayout;
      View vehicleEvacuationNotFoundLayout = rootView.findViewById(R.id.vehicleEvacuationNotFoundLayout);
      if (vehicleEvacuationNotFoundLayout == null) {
        break missingId;
      }
      // The include's root is first found under its own id, so a missing include is reported under
      // that id before the nested class's bind is asked for anything.
      ViewVehicleEvacuationNotFoundBinding binding_vehicleEvacuationNotFoundLayout = ViewVehicleEvacuationNotFoundBinding.bind(vehicleEvacuationNotFoundLayout);

      id = R.id.vehicleNameEditText;
      EditText vehicleNameEditText = rootView.findViewById(R.id.vehicleNameEditText);
      if (vehicleNameEditText == null) {
        break missingId;
      }

      id = R.id.vehicleNameInputLayout;
      TextInputLayout vehicleNameInputLayout = rootView.findViewById(R.id.vehicleNameInputLayout);
      if (vehicleNameInputLayout == null) {
        break missingId;
      }

      id = R.id.vehicleNumberEditText;
      EditText vehicleNumberEditText = rootView.findViewById(R.id.vehicleNumberEditText);
      if (vehicleNumberEditText == null) {
        break missingId;
      }

      id = R.id.vehicleNumberInputLayout;
      TextInputLayout vehicleNumberInputLayout = rootView.findViewById(R.id.vehicleNumberInputLayout);
      if (vehicleNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.welcomeTextView;
      TextView welcomeTextView = rootView.findViewById(R.id.welcomeTextView);
      if (welcomeTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child was found.
      return new FragmentVehicleAddEditBinding((RelativeLayout) rootView, appBarLayout,
          countryTextView, saveButton, selectCountryLayout, vehicleEditScrollView,
          binding_vehicleEvacuationNotFoundLayout, vehicleNameEditText, vehicleNameInputLayout,
          vehicleNumberEditText, vehicleNumberInputLayout, welcomeTextView);
    }
    // Reached only through a break. getResourceName turns the int id into its full name, for
    // example ru.garsalix.android:id/saveButton, so the message names the missing view. Lookups
    // after the first missing view are never made, so only that one view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
