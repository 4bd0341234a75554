/*
 * Holds typed references to the views of the fragment_vehicle_edit layout: app bar, country
 * selector, scroll view, name and number inputs, welcome text and save button. Both inflate
 * methods inflate the layout and end in bind, which may also be called directly on an existing
 * tree. bind resolves the ten children one by one and constructs the binding only after all are
 * found; on the first missing id it throws instead. The root must be a RelativeLayout, which
 * getRoot returns.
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

public final class FragmentVehicleEditBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is RelativeLayout because bind casts the root to
   * that type.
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

  /**
   * The scroll view here is found under the vehicleAddScrollView id, so the layout must use that
   * id for bind to succeed.
   */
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
   * Private, so an instance exists only after bind has found every view; the arguments are stored
   * without further checks.
   */
  private FragmentVehicleEditBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentVehicleEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout's root, not the parent; the
    // parent, when given, still supplies layout params. The attach is then done by hand so bind
    // receives the right view.
    View root = inflater.inflate(R.layout.fragment_vehicle_edit, parent, false);
    // With attachToParent true the parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree already inflated from this layout; each findViewById searches the root and all
   * descendants.
   */
  @NonNull
  public static FragmentVehicleEditBinding bind(@NonNull View rootView) {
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

      // The id looked up must match the layout exactly; a scroll view under any other id fails
      // here and is reported as vehicleAddScrollView.
      id = R.id.vehicleAddScrollView;
      NestedScrollView vehicleAddScrollView = rootView.findViewById(R.id.vehicleAddScrollView);
      if (vehicleAddScrollView == null) {
        break missingId;
      }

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

      // The root is cast here, so a root that is not a RelativeLayout throws ClassCastException
      // even after every child lookup has succeeded.
      return new FragmentVehicleEditBinding((RelativeLayout) rootView, appBarLayout,
          countryTextView, saveButton, selectCountryLayout, vehicleAddScrollView,
          vehicleNameEditText, vehicleNameInputLayout, vehicleNumberEditText,
          vehicleNumberInputLayout, welcomeTextView);
    }
    // Reached only by a break, so id is the first view in lookup order that was not found.
    // getResourceName gives its full name, for example ru.garsalix.android:id/welcomeTextView, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
