/*
 * Gives typed, non-null access to an address-entry screen's views: three text fields, each with
 * its input layout, plus an app bar, a scroll container and a save button. Callers get an instance
 * from either inflate overload or from bind on an existing view. Both inflate paths end in bind,
 * and bind is the only caller of the private constructor. bind looks up each child by resource id
 * in a fixed order and stops at the first absent one, so a returned instance always has every
 * field filled.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

public final class FragmentSearchAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText addressCityEditText;

  @NonNull
  public final TextInputLayout addressCityInputLayout;

  @NonNull
  public final EditText addressHouseNumEditText;

  @NonNull
  public final TextInputLayout addressHouseNumInputLayout;

  @NonNull
  public final EditText addressStreetEditText;

  @NonNull
  public final TextInputLayout addressStreetInputLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the fields are
   * final and are set once here.
   */
  private FragmentSearchAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText addressCityEditText, @NonNull TextInputLayout addressCityInputLayout,
      @NonNull EditText addressHouseNumEditText,
      @NonNull TextInputLayout addressHouseNumInputLayout, @NonNull EditText addressStreetEditText,
      @NonNull TextInputLayout addressStreetInputLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.addressCityEditText = addressCityEditText;
    this.addressCityInputLayout = addressCityInputLayout;
    this.addressHouseNumEditText = addressHouseNumEditText;
    this.addressHouseNumInputLayout = addressHouseNumInputLayout;
    this.addressStreetEditText = addressStreetEditText;
    this.addressStreetInputLayout = addressStreetInputLayout;
    this.appBarLayout = appBarLayout;
    this.nestedScrollView = nestedScrollView;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the layout is inflated detached, and the caller must add getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when a parent is given, so the inflater returns the layout's
    // own root rather than the parent, which is what bind needs; the parent still supplies layout
    // parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_search_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAddressBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a break leaves the block it still holds the id of
    // the view that was not found.
    int id;
    // The labeled block gives failures a single exit: every null check breaks out to the throw
    // below, and only full success reaches the return inside.
    missingId: {
      id = R.id.addressCityEditText;
      // findViewById searches rootView and all of its descendants, and returns null when no view
      // carries the id.
      EditText addressCityEditText = rootView.findViewById(id);
      if (addressCityEditText == null) {
        break missingId;
      }

      id = R.id.addressCityInputLayout;
      TextInputLayout addressCityInputLayout = rootView.findViewById(id);
      if (addressCityInputLayout == null) {
        break missingId;
      }

      id = R.id.addressHouseNumEditText;
      EditText addressHouseNumEditText = rootView.findViewById(id);
      if (addressHouseNumEditText == null) {
        break missingId;
      }

      id = R.id.addressHouseNumInputLayout;
      TextInputLayout addressHouseNumInputLayout = rootView.findViewById(id);
      if (addressHouseNumInputLayout == null) {
        break missingId;
      }

      id = R.id.addressStreetEditText;
      EditText addressStreetEditText = rootView.findViewById(id);
      if (addressStreetEditText == null) {
        break missingId;
      }

      id = R.id.addressStreetInputLayout;
      TextInputLayout addressStreetInputLayout = rootView.findViewById(id);
      if (addressStreetInputLayout == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; a root of another class throws
      // ClassCastException here.
      return new FragmentSearchAddressBinding((RelativeLayout) rootView, addressCityEditText,
          addressCityInputLayout, addressHouseNumEditText, addressHouseNumInputLayout,
          addressStreetEditText, addressStreetInputLayout, appBarLayout, nestedScrollView,
          saveButton);
    }
    // For example, if the city field exists but addressCityInputLayout does not, id holds
    // R.id.addressCityInputLayout, and getResourceName turns it into a
    // package:id/addressCityInputLayout style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
