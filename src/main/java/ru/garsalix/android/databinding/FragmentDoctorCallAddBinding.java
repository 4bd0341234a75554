/*
 * Binds the fragment_doctor_call_add layout, exposing its twenty-five required children (address,
 * complaints, date, email, floor, intercom, phone and porch inputs, plus buttons and containers)
 * as final fields. inflate creates the tree and hands it to bind. bind looks each id up in a fixed
 * sequence, then passes them all to the private constructor, or stops at the first gap and throws
 * an exception naming it. The object holds only these references and the root, so it is valid
 * exactly as long as the caller keeps that view tree.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

public final class FragmentDoctorCallAddBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, so callers that need the root get the concrete type
   * without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Most inputs come as an EditText plus its TextInputLayout, held as two separate required
   * lookups; dropping either id from the layout makes bind throw even if the other still exists.
   */
  @NonNull
  public final EditText addressStreetHouseEditText;

  @NonNull
  public final TextInputLayout addressStreetHouseInputLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout callDateLayout;

  @NonNull
  public final EditText complaintsEditText;

  @NonNull
  public final TextInputLayout complaintsInputLayout;

  /**
   * Together with callDateLayout, dateCallEnterLayout, dateCallInputLayout, doctorCallDateTextView
   * and selectDateButton, the date area needs six views, every one of which must be present.
   */
  @NonNull
  public final EditText dateCallEditText;

  @NonNull
  public final ConstraintLayout dateCallEnterLayout;

  @NonNull
  public final TextInputLayout dateCallInputLayout;

  @NonNull
  public final TextView doctorCallDateTextView;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  /**
   * Declared as the androidx.appcompat SwitchCompat, so the layout must use that class or a
   * subclass; a plain platform Switch under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final SwitchCompat emailNotifySwitchCompat;

  @NonNull
  public final TextView emailNotifyTextView;

  @NonNull
  public final EditText floorEditText;

  @NonNull
  public final TextInputLayout floorInputLayout;

  @NonNull
  public final EditText intercomCodeEditText;

  @NonNull
  public final TextInputLayout intercomCodeInputLayout;

  /**
   * The androidx.core NestedScrollView, not the platform ScrollView; the same type rule applies as
   * for every other field.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final EditText porchEditText;

  @NonNull
  public final TextInputLayout porchInputLayout;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ImageButton selectDateButton;

  /**
   * Parameters follow the same alphabetical order as the fields, and bind passes them by position.
   * Since eight are EditText and eight are TextInputLayout, swapping two of the same type still
   * compiles but silently binds the wrong views.
   */
  private FragmentDoctorCallAddBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText addressStreetHouseEditText,
      @NonNull TextInputLayout addressStreetHouseInputLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout callDateLayout, @NonNull EditText complaintsEditText,
      @NonNull TextInputLayout complaintsInputLayout, @NonNull EditText dateCallEditText,
      @NonNull ConstraintLayout dateCallEnterLayout,
      @NonNull TextInputLayout dateCallInputLayout, @NonNull TextView doctorCallDateTextView,
      @NonNull EditText emailEditText, @NonNull TextInputLayout emailInputLayout,
      @NonNull SwitchCompat emailNotifySwitchCompat, @NonNull TextView emailNotifyTextView,
      @NonNull EditText floorEditText, @NonNull TextInputLayout floorInputLayout,
      @NonNull EditText intercomCodeEditText,
      @NonNull TextInputLayout intercomCodeInputLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull EditText phoneEditText, @NonNull TextInputLayout phoneInputLayout,
      @NonNull EditText porchEditText, @NonNull TextInputLayout porchInputLayout,
      @NonNull MaterialButton saveButton, @NonNull ImageButton selectDateButton) {
    this.rootView = rootView;
    this.addressStreetHouseEditText = addressStreetHouseEditText;
    this.addressStreetHouseInputLayout = addressStreetHouseInputLayout;
    this.appBarLayout = appBarLayout;
    this.callDateLayout = callDateLayout;
    this.complaintsEditText = complaintsEditText;
    this.complaintsInputLayout = complaintsInputLayout;
    this.dateCallEditText = dateCallEditText;
    this.dateCallEnterLayout = dateCallEnterLayout;
    this.dateCallInputLayout = dateCallInputLayout;
    this.doctorCallDateTextView = doctorCallDateTextView;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.emailNotifySwitchCompat = emailNotifySwitchCompat;
    this.emailNotifyTextView = emailNotifyTextView;
    this.floorEditText = floorEditText;
    this.floorInputLayout = floorInputLayout;
    this.intercomCodeEditText = intercomCodeEditText;
    this.intercomCodeInputLayout = intercomCodeInputLayout;
    this.nestedScrollView = nestedScrollView;
    this.phoneEditText = phoneEditText;
    this.phoneInputLayout = phoneInputLayout;
    this.porchEditText = porchEditText;
    this.porchInputLayout = porchInputLayout;
    this.saveButton = saveButton;
    this.selectDateButton = selectDateButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoctorCallAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers with no container; the inflated root is left unattached and
    // its layout params are not derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoctorCallAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the new root, not parent; a non-null
    // parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.fragment_doctor_call_add, parent, false);
    // Requires a non-null parent when true, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if bind throws, the inflated tree is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDoctorCallAddBinding bind(@NonNull View rootView) {
    // Tracks the id being searched; it is set before each findViewById so the error path after the
    // block reports the correct one.
    int id;
    // Each failed check breaks out of this labeled block; the normal path ends in the return, so
    // falling out of the block always means a view was missing.
    missingId: {
      id = R.id.addressStreetHouseEditText;
      // findViewById searches rootView and all its descendants, so these ids may sit at any depth
      // in the layout, not just as direct children.
      EditText addressStreetHouseEditText = rootView.findViewById(R.id.addressStreetHouseEditText);
      if (addressStreetHouseEditText == null) {
        break missingId;
      }

      id = R.id.addressStreetHouseInputLayout;
      TextInputLayout addressStreetHouseInputLayout = rootView.findViewById(R.id.addressStreetHouseInputLayout);
      if (addressStreetHouseInputLayout == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.callDateLayout;
      LinearLayout callDateLayout = rootView.findViewById(R.id.callDateLayout);
      if (callDateLayout == null) {
        break missingId;
      }

      id = R.id.complaintsEditText;
      EditText complaintsEditText = rootView.findViewById(R.id.complaintsEditText);
      if (complaintsEditText == null) {
        break missingId;
      }

      id = R.id.complaintsInputLayout;
      TextInputLayout complaintsInputLayout = rootView.findViewById(R.id.complaintsInputLayout);
      if (complaintsInputLayout == null) {
        break missingId;
      }

      id = R.id.dateCallEditText;
      EditText dateCallEditText = rootView.findViewById(R.id.dateCallEditText);
      if (dateCallEditText == null) {
        break missingId;
      }

      id = R.id.dateCallEnterLayout;
      ConstraintLayout dateCallEnterLayout = rootView.findViewById(R.id.dateCallEnterLayout);
      if (dateCallEnterLayout == null) {
        break missingId;
      }

      id = R.id.dateCallInputLayout;
      TextInputLayout dateCallInputLayout = rootView.findViewById(R.id.dateCallInputLayout);
      if (dateCallInputLayout == null) {
        break missingId;
      }

      id = R.id.doctorCallDateTextView;
      TextView doctorCallDateTextView = rootView.findViewById(R.id.doctorCallDateTextView);
      if (doctorCallDateTextView == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      EditText emailEditText = rootView.findViewById(R.id.emailEditText);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = rootView.findViewById(R.id.emailInputLayout);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.emailNotifySwitchCompat;
      SwitchCompat emailNotifySwitchCompat = rootView.findViewById(R.id.emailNotifySwitchCompat);
      if (emailNotifySwitchCompat == null) {
        break missingId;
      }

      id = R.id.emailNotifyTextView;
      TextView emailNotifyTextView = rootView.findViewById(R.id.emailNotifyTextView);
      if (emailNotifyTextView == null) {
        break missingId;
      }

      id = R.id.floorEditText;
      EditText floorEditText = rootView.findViewById(R.id.floorEditText);
      if (floorEditText == null) {
        break missingId;
      }

      id = R.id.floorInputLayout;
      TextInputLayout floorInputLayout = rootView.findViewById(R.id.floorInputLayout);
      if (floorInputLayout == null) {
        break missingId;
      }

      id = R.id.intercomCodeEditText;
      EditText intercomCodeEditText = rootView.findViewById(R.id.intercomCodeEditText);
      if (intercomCodeEditText == null) {
        break missingId;
      }

      id = R.id.intercomCodeInputLayout;
      TextInputLayout intercomCodeInputLayout = rootView.findViewById(R.id.intercomCodeInputLayout);
      if (intercomCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
      if (nestedScrollView == null) {
        break missingId;
      }

      // Example: if the layout lacks phoneEditText, the first nineteen lookups succeed, this one
      // returns null, id holds R.id.phoneEditText, and the throw below names it.
      id = R.id.phoneEditText;
      EditText phoneEditText = rootView.findViewById(R.id.phoneEditText);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phoneInputLayout;
      TextInputLayout phoneInputLayout = rootView.findViewById(R.id.phoneInputLayout);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.porchEditText;
      EditText porchEditText = rootView.findViewById(R.id.porchEditText);
      if (porchEditText == null) {
        break missingId;
      }

      id = R.id.porchInputLayout;
      TextInputLayout porchInputLayout = rootView.findViewById(R.id.porchInputLayout);
      if (porchInputLayout == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = rootView.findViewById(R.id.saveButton);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.selectDateButton;
      ImageButton selectDateButton = rootView.findViewById(R.id.selectDateButton);
      if (selectDateButton == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed; the cast requires the root view itself
      // to be a RelativeLayout, otherwise ClassCastException is thrown before any binding is
      // returned.
      return new FragmentDoctorCallAddBinding((RelativeLayout) rootView, addressStreetHouseEditText,
          addressStreetHouseInputLayout, appBarLayout, callDateLayout, complaintsEditText,
          complaintsInputLayout, dateCallEditText, dateCallEnterLayout, dateCallInputLayout,
          doctorCallDateTextView, emailEditText, emailInputLayout, emailNotifySwitchCompat,
          emailNotifyTextView, floorEditText, floorInputLayout, intercomCodeEditText,
          intercomCodeInputLayout, nestedScrollView, phoneEditText, phoneInputLayout, porchEditText,
          porchInputLayout, saveButton, selectDateButton);
    }
    // Converts the id to its package:type/entry name for the message; if several views are
    // missing, only the one earliest in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
