/*
 * Wraps the fragment_vehicle_not_found layout: its root RelativeLayout, ten child views, and one
 * nested ViewVehicleEvacuationNotFoundBinding for an included sub-layout. Either inflate overload
 * builds the tree and passes it to bind, which can also be called directly on an existing view.
 * bind resolves each id in a fixed order and builds the instance only when all of them are found.
 * For the included sub-layout, bind finds its container view and then hands that view to the
 * nested class's own bind. Fields are final and assigned once, so the binding always reflects the
 * tree it was built from.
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

public final class FragmentVehicleNotFoundBinding implements ViewBinding {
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
   * Holds a binding object rather than a raw view, so the included layout's children are reached
   * through this field's own fields.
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
   * Private, so bind is the only caller, and it passes only references it has already checked for
   * null.
   */
  private FragmentVehicleNotFoundBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static FragmentVehicleNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent here, so its layout_ attributes are not applied until a container
    // adopts it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent to create layout parameters; the explicit
    // addView below keeps attachment in one place.
    View root = inflater.inflate(R.layout.fragment_vehicle_not_found, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleNotFoundBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Only the first missing id is ever reported. For example, if countryTextView and
    // welcomeTextView are both absent, the block exits with id still set to R.id.countryTextView,
    // and welcomeTextView is never looked up.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.countryTextView;
      TextView countryTextView = rootView.findViewById(id);
      if (countryTextView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.selectCountryLayout;
      LinearLayout selectCountryLayout = rootView.findViewById(id);
      if (selectCountryLayout == null) {
        break missingId;
      }

      id = R.id.vehicleEditScrollView;
      NestedScrollView vehicleEditScrollView = rootView.findViewById(id);
      if (vehicleEditScrollView == null) {
        break missingId;
      }

      id = R.id.vehicleEvacuationNotFoundLayout;
      // Typed as a plain View because only the included layout's own binding needs to know its
      // concrete type; the null check here covers only the container id.
      View vehicleEvacuationNotFoundLayout = rootView.findViewById(id);
      if (vehicleEvacuationNotFoundLayout == null) {
        break missingId;
      }
      // The nested bind receives the included layout's root, so it resolves that layout's children
      // under it rather than under this fragment's root. It needs a separate variable name because
      // the View variable is still in scope.
      ViewVehicleEvacuationNotFoundBinding binding_vehicleEvacuationNotFoundLayout = ViewVehicleEvacuationNotFoundBinding.bind(vehicleEvacuationNotFoundLayout);

      id = R.id.vehicleNameEditText;
      EditText vehicleNameEditText = rootView.findViewById(id);
      if (vehicleNameEditText == null) {
        break missingId;
      }

      id = R.id.vehicleNameInputLayout;
      TextInputLayout vehicleNameInputLayout = rootView.findViewById(id);
      if (vehicleNameInputLayout == null) {
        break missingId;
      }

      id = R.id.vehicleNumberEditText;
      EditText vehicleNumberEditText = rootView.findViewById(id);
      if (vehicleNumberEditText == null) {
        break missingId;
      }

      id = R.id.vehicleNumberInputLayout;
      TextInputLayout vehicleNumberInputLayout = rootView.findViewById(id);
      if (vehicleNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.welcomeTextView;
      TextView welcomeTextView = rootView.findViewById(id);
      if (welcomeTextView == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout; any other root type
      // throws ClassCastException here even if every id was found.
      return new FragmentVehicleNotFoundBinding((RelativeLayout) rootView, appBarLayout,
          countryTextView, saveButton, selectCountryLayout, vehicleEditScrollView,
          binding_vehicleEvacuationNotFoundLayout, vehicleNameEditText, vehicleNameInputLayout,
          vehicleNumberEditText, vehicleNumberInputLayout, welcomeTextView);
    }
    // Converts the integer id into its package:type/entry resource name, so the exception text
    // identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
