/*
 * Binds the fragment_vehicle_add layout to ten typed, non-null view fields under a RelativeLayout
 * root, among them a NestedScrollView child that is a field, not the root. The inflate overloads
 * inflate the layout without attaching it and pass the root to bind. bind looks up the IDs in
 * field order, stops at the first one not found and throws a NullPointerException naming it; only
 * a complete lookup reaches the private constructor.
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

public final class FragmentVehicleAddBinding implements ViewBinding {
  /**
   * The root is the RelativeLayout; vehicleAddScrollView is a separate child found by ID.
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
  public final NestedScrollView vehicleAddScrollView;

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
   * Private, so every instance comes from bind with all ten views already checked against null.
   */
  private FragmentVehicleAddBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView countryTextView,
      @NonNull MaterialButton saveButton, @NonNull LinearLayout selectCountryLayout,
      @NonNull NestedScrollView vehicleAddScrollView, @NonNull EditText vehicleNameEditText,
      @NonNull TextInputLayout vehicleNameInputLayout, @NonNull EditText vehicleNumberEditText,
      @NonNull TextInputLayout vehicleNumberInputLayout, @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.countryTextView = countryTextView;
    this.saveButton = saveButton;
    this.selectCountryLayout = selectCountryLayout;
    this.vehicleAddScrollView = vehicleAddScrollView;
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
  public static FragmentVehicleAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's own layout parameters are dropped and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the inflated root, not the parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.fragment_vehicle_add, parent, false);
    // Attaching by hand calls addView on parent, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleAddBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out on null, so id names the first missing view in
    // field order: with saveButton and welcomeTextView both absent, only saveButton is reported.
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

      // Found by ID among the root's descendants, since the root here is the RelativeLayout, not
      // the scroll view.
      id = R.id.vehicleAddScrollView;
      NestedScrollView vehicleAddScrollView = rootView.findViewById(id);
      if (vehicleAddScrollView == null) {
        break missingId;
      }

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

      // Reached only when all ten views were found; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentVehicleAddBinding((RelativeLayout) rootView, appBarLayout, countryTextView,
          saveButton, selectCountryLayout, vehicleAddScrollView, vehicleNameEditText,
          vehicleNameInputLayout, vehicleNumberEditText, vehicleNumberInputLayout, welcomeTextView);
    }
    // Resolves the ID to its package:id/name form, for example "ru.garsalix.android:id/saveButton",
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every path out of bind returns a complete binding or throws here, so it never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
