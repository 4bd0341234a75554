/*
 * Holds direct references to the views of the fragment_vehicle_edit_reg_flow layout, so callers
 * can reach them without doing their own lookups. Callers get an instance from inflate, which
 * builds the view tree and hands its root to bind. They can also call bind on a root they already
 * have. bind resolves ten required child views by ID in a fixed order and builds the object from
 * all of them, or it throws a NullPointerException and builds nothing. Every field is final and is
 * set once by the private constructor, so the references never change after binding.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

/**
 * Instances exist only through bind, because the constructor is private, and each instance belongs
 * to the single view tree it was bound to.
 */
public final class FragmentVehicleEditRegFlowBinding implements ViewBinding {
  /**
   * This is the layout root, exposed through getRoot. bind casts the view it receives to
   * RelativeLayout, so a root of any other type fails with ClassCastException.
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
  public final LinearLayout vehicleDeleteLayout;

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
   * The constructor only stores its arguments. All the null checks happen in bind before it is
   * called, which is what keeps the NonNull annotations on the fields true.
   */
  private FragmentVehicleEditRegFlowBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView countryTextView,
      @NonNull MaterialButton saveButton, @NonNull LinearLayout selectCountryLayout,
      @NonNull LinearLayout vehicleDeleteLayout, @NonNull EditText vehicleNameEditText,
      @NonNull TextInputLayout vehicleNameInputLayout, @NonNull EditText vehicleNumberEditText,
      @NonNull TextInputLayout vehicleNumberInputLayout, @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.countryTextView = countryTextView;
    this.saveButton = saveButton;
    this.selectCountryLayout = selectCountryLayout;
    this.vehicleDeleteLayout = vehicleDeleteLayout;
    this.vehicleNameEditText = vehicleNameEditText;
    this.vehicleNameInputLayout = vehicleNameInputLayout;
    this.vehicleNumberEditText = vehicleNumberEditText;
    this.vehicleNumberInputLayout = vehicleNumberInputLayout;
    this.welcomeTextView = welcomeTextView;
  }

  /**
   * Returns exactly the view that was passed to bind, not the parent given to inflate.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentVehicleEditRegFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleEditRegFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching still lets parent supply layout params. It also makes
    // inflate return the layout's own root instead of the parent, and the view is then added by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_vehicle_edit_reg_flow, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root, not on parent, so lookups search only this layout's tree.
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleEditRegFlowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block lets each failed lookup jump past the return straight to the throw. At
    // that point id still holds the ID that failed.
    missingId: {
      id = R.id.appBarLayout;
      // findViewById searches the root and its descendants. The cast throws ClassCastException if
      // a view with this ID exists but is not an AppBarLayout.
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.countryTextView;
      TextView countryTextView = (TextView) rootView.findViewById(id);
      if (countryTextView == null) {
        break missingId;
      }

      // The order only affects error reporting. If both saveButton and welcomeTextView were
      // absent, the exception would name saveButton's ID, because it is checked first.
      id = R.id.saveButton;
      MaterialButton saveButton = (MaterialButton) rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.selectCountryLayout;
      LinearLayout selectCountryLayout = (LinearLayout) rootView.findViewById(id);
      if (selectCountryLayout == null) {
        break missingId;
      }

      id = R.id.vehicleDeleteLayout;
      LinearLayout vehicleDeleteLayout = (LinearLayout) rootView.findViewById(id);
      if (vehicleDeleteLayout == null) {
        break missingId;
      }

      id = R.id.vehicleNameEditText;
      EditText vehicleNameEditText = (EditText) rootView.findViewById(id);
      if (vehicleNameEditText == null) {
        break missingId;
      }

      id = R.id.vehicleNameInputLayout;
      TextInputLayout vehicleNameInputLayout = (TextInputLayout) rootView.findViewById(id);
      if (vehicleNameInputLayout == null) {
        break missingId;
      }

      id = R.id.vehicleNumberEditText;
      EditText vehicleNumberEditText = (EditText) rootView.findViewById(id);
      if (vehicleNumberEditText == null) {
        break missingId;
      }

      id = R.id.vehicleNumberInputLayout;
      TextInputLayout vehicleNumberInputLayout = (TextInputLayout) rootView.findViewById(id);
      if (vehicleNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.welcomeTextView;
      TextView welcomeTextView = (TextView) rootView.findViewById(id);
      if (welcomeTextView == null) {
        break missingId;
      }

      // This line is reached only when all ten lookups found a view.
      return new FragmentVehicleEditRegFlowBinding((RelativeLayout) rootView, appBarLayout,
          countryTextView, saveButton, selectCountryLayout, vehicleDeleteLayout,
          vehicleNameEditText, vehicleNameInputLayout, vehicleNumberEditText,
          vehicleNumberInputLayout, welcomeTextView);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
