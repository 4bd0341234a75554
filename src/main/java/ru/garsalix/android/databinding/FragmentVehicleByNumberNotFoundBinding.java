/*
 * Binds the views of the fragment_vehicle_by_number_not_found layout to typed fields. This layout
 * has two buttons, a divider, country selection, name and number input fields, and several
 * container layouts. Both inflate methods inflate the layout and then call bind, and bind can also
 * take a tree that was inflated elsewhere. bind checks thirteen child ids in a fixed order and
 * builds an instance only if all are found. The root is cast to RelativeLayout and exposed through
 * getRoot.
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

public final class FragmentVehicleByNumberNotFoundBinding implements ViewBinding {
  /**
   * Private and only exposed through getRoot; its RelativeLayout type comes from the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton addVehicleButton;

  @NonNull
  public final MaterialButton againButton;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView countryTextView;

  /**
   * Typed as a plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout selectCountryLayout;

  @NonNull
  public final LinearLayout vehicleAddToProfileLayout;

  @NonNull
  public final LinearLayout vehicleEditLayout;

  @NonNull
  public final NestedScrollView vehicleEditScrollView;

  @NonNull
  public final EditText vehicleNameEditText;

  @NonNull
  public final TextInputLayout vehicleNameInputLayout;

  @NonNull
  public final EditText vehicleNumberEditText;

  @NonNull
  public final TextInputLayout vehicleNumberInputLayout;

  /**
   * Private; bind is the only caller and passes only non-null views it has already found.
   */
  private FragmentVehicleByNumberNotFoundBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton addVehicleButton, @NonNull MaterialButton againButton,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView countryTextView,
      @NonNull View dividerView, @NonNull LinearLayout selectCountryLayout,
      @NonNull LinearLayout vehicleAddToProfileLayout, @NonNull LinearLayout vehicleEditLayout,
      @NonNull NestedScrollView vehicleEditScrollView, @NonNull EditText vehicleNameEditText,
      @NonNull TextInputLayout vehicleNameInputLayout, @NonNull EditText vehicleNumberEditText,
      @NonNull TextInputLayout vehicleNumberInputLayout) {
    this.rootView = rootView;
    this.addVehicleButton = addVehicleButton;
    this.againButton = againButton;
    this.appBarLayout = appBarLayout;
    this.countryTextView = countryTextView;
    this.dividerView = dividerView;
    this.selectCountryLayout = selectCountryLayout;
    this.vehicleAddToProfileLayout = vehicleAddToProfileLayout;
    this.vehicleEditLayout = vehicleEditLayout;
    this.vehicleEditScrollView = vehicleEditScrollView;
    this.vehicleNameEditText = vehicleNameEditText;
    this.vehicleNameInputLayout = vehicleNameInputLayout;
    this.vehicleNumberEditText = vehicleNumberEditText;
    this.vehicleNumberInputLayout = vehicleNumberInputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleByNumberNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleByNumberNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout root itself, which bind
    // needs; the parent only lends layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_vehicle_by_number_not_found, parent, false);
    // attachToParent set to true with a null parent fails at addView, so a parent is required in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and its whole subtree, so each id may be nested at any depth as
   * long as it is unique enough to find the intended view.
   */
  @NonNull
  public static FragmentVehicleByNumberNotFoundBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; id holds the one found missing.
    int id;
    missingId: {
      // Lookups run in this order. If, say, both againButton and dividerView are missing, the
      // error names againButton, because the block exits at the first failure.
      id = R.id.addVehicleButton;
      MaterialButton addVehicleButton = rootView.findViewById(R.id.addVehicleButton);
      if (addVehicleButton == null) {
        break missingId;
      }

      id = R.id.againButton;
      MaterialButton againButton = rootView.findViewById(R.id.againButton);
      if (againButton == null) {
        break missingId;
      }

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

      // Any View subclass under this id satisfies the lookup, since the result is typed as View.
      id = R.id.dividerView;
      View dividerView = rootView.findViewById(R.id.dividerView);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.selectCountryLayout;
      LinearLayout selectCountryLayout = rootView.findViewById(R.id.selectCountryLayout);
      if (selectCountryLayout == null) {
        break missingId;
      }

      id = R.id.vehicleAddToProfileLayout;
      LinearLayout vehicleAddToProfileLayout = rootView.findViewById(R.id.vehicleAddToProfileLayout);
      if (vehicleAddToProfileLayout == null) {
        break missingId;
      }

      id = R.id.vehicleEditLayout;
      LinearLayout vehicleEditLayout = rootView.findViewById(R.id.vehicleEditLayout);
      if (vehicleEditLayout == null) {
        break missingId;
      }

      id = R.id.vehicleEditScrollView;
      NestedScrollView vehicleEditScrollView = rootView.findViewById(R.id.vehicleEditScrollView);
      if (vehicleEditScrollView == null) {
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

      // If the root is not a RelativeLayout this cast throws ClassCastException after all lookups
      // have passed.
      return new FragmentVehicleByNumberNotFoundBinding((RelativeLayout) rootView, addVehicleButton,
          againButton, appBarLayout, countryTextView, dividerView, selectCountryLayout,
          vehicleAddToProfileLayout, vehicleEditLayout, vehicleEditScrollView, vehicleNameEditText,
          vehicleNameInputLayout, vehicleNumberEditText, vehicleNumberInputLayout);
    }
    // Reached only through a break. id then holds the failed lookup, and getResourceName turns it
    // into a full name such as ru.garsalix.android:id/againButton for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
