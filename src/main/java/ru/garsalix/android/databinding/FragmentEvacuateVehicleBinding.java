/*
 * Turns the fragment_evacuate_vehicle form into typed fields: an app bar, a send button, and seven
 * text fields. Each text field appears as a TextInputLayout container plus the TextInputEditText
 * inside it. Both inflate overloads finish in bind, which checks all sixteen children in
 * declaration order and builds the instance only if every one is found. Hints and error messages
 * belong to the containers, while the entered text belongs to the edit texts, so code that reads
 * input and code that flags a field use different members of each pair. The binding stores
 * references only; it reads, formats and validates nothing.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

/**
 * Binding for {@link LinearLayout} with text input fields and a send button.
 * Form describing the evacuation of a vehicle.
 */
public final class FragmentEvacuateVehicleBinding implements ViewBinding {

  /**
   * Root cast from the view passed to bind; if the layout's top element is not a LinearLayout,
   * binding throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonSend;

  /**
   * First of seven container and edit-text pairs. Each pair is stored as two fields because the
   * container and its input are separate views with separate IDs.
   */
  @NonNull
  public final TextInputLayout formEvacuationDateTime;

  @NonNull
  public final TextInputEditText formEvacuationDateTimeEditText;

  @NonNull
  public final TextInputLayout formOperatorCompany;

  @NonNull
  public final TextInputEditText formOperatorCompanyEditText;

  @NonNull
  public final TextInputLayout formParkingLot;

  @NonNull
  public final TextInputEditText formParkingLotEditText;

  @NonNull
  public final TextInputLayout formPlaceOfViolation;

  @NonNull
  public final TextInputEditText formPlaceOfViolationEditText;

  @NonNull
  public final TextInputLayout formReasonOfEvacuation;

  @NonNull
  public final TextInputEditText formReasonOfEvacuationEditText;

  @NonNull
  public final TextInputLayout formStateRegistrationPlate;

  @NonNull
  public final TextInputEditText formStateRegistrationPlateEditText;

  @NonNull
  public final TextInputLayout formVehicleBrand;

  @NonNull
  public final TextInputEditText formVehicleBrandEditText;

  /**
   * Private, so instances come only from bind, which is what guarantees that none of the seventeen
   * arguments is null.
   */
  private FragmentEvacuateVehicleBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonSend,
      @NonNull TextInputLayout formEvacuationDateTime,
      @NonNull TextInputEditText formEvacuationDateTimeEditText,
      @NonNull TextInputLayout formOperatorCompany,
      @NonNull TextInputEditText formOperatorCompanyEditText,
      @NonNull TextInputLayout formParkingLot, @NonNull TextInputEditText formParkingLotEditText,
      @NonNull TextInputLayout formPlaceOfViolation,
      @NonNull TextInputEditText formPlaceOfViolationEditText,
      @NonNull TextInputLayout formReasonOfEvacuation,
      @NonNull TextInputEditText formReasonOfEvacuationEditText,
      @NonNull TextInputLayout formStateRegistrationPlate,
      @NonNull TextInputEditText formStateRegistrationPlateEditText,
      @NonNull TextInputLayout formVehicleBrand,
      @NonNull TextInputEditText formVehicleBrandEditText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonSend = buttonSend;
    this.formEvacuationDateTime = formEvacuationDateTime;
    this.formEvacuationDateTimeEditText = formEvacuationDateTimeEditText;
    this.formOperatorCompany = formOperatorCompany;
    this.formOperatorCompanyEditText = formOperatorCompanyEditText;
    this.formParkingLot = formParkingLot;
    this.formParkingLotEditText = formParkingLotEditText;
    this.formPlaceOfViolation = formPlaceOfViolation;
    this.formPlaceOfViolationEditText = formPlaceOfViolationEditText;
    this.formReasonOfEvacuation = formReasonOfEvacuation;
    this.formReasonOfEvacuationEditText = formReasonOfEvacuationEditText;
    this.formStateRegistrationPlate = formStateRegistrationPlate;
    this.formStateRegistrationPlateEditText = formStateRegistrationPlateEditText;
    this.formVehicleBrand = formVehicleBrand;
    this.formVehicleBrandEditText = formVehicleBrandEditText;
  }

  /**
   * Returns the root as a LinearLayout, narrowing the View type of ViewBinding so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvacuateVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached inflation with no parent. The returned root has no parent
    // LayoutParams until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvacuateVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. parent only supplies LayoutParams here, and addView
    // below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_evacuate_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvacuateVehicleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      MaterialButton buttonSend = rootView.findViewById(id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.formEvacuationDateTime;
      // Each container is checked before its edit text, so when both views of a pair are absent,
      // the error names the container.
      TextInputLayout formEvacuationDateTime = rootView.findViewById(id);
      if (formEvacuationDateTime == null) {
        break missingId;
      }

      id = R.id.formEvacuationDateTimeEditText;
      // The edit text is searched from rootView rather than from its container. The binding
      // therefore does not depend on the edit text sitting directly inside the matching
      // TextInputLayout; it only needs to be somewhere in the hierarchy.
      TextInputEditText formEvacuationDateTimeEditText = rootView.findViewById(id);
      if (formEvacuationDateTimeEditText == null) {
        break missingId;
      }

      id = R.id.formOperatorCompany;
      TextInputLayout formOperatorCompany = rootView.findViewById(id);
      if (formOperatorCompany == null) {
        break missingId;
      }

      id = R.id.formOperatorCompanyEditText;
      TextInputEditText formOperatorCompanyEditText = rootView.findViewById(id);
      if (formOperatorCompanyEditText == null) {
        break missingId;
      }

      id = R.id.formParkingLot;
      TextInputLayout formParkingLot = rootView.findViewById(id);
      if (formParkingLot == null) {
        break missingId;
      }

      id = R.id.formParkingLotEditText;
      TextInputEditText formParkingLotEditText = rootView.findViewById(id);
      if (formParkingLotEditText == null) {
        break missingId;
      }

      id = R.id.formPlaceOfViolation;
      TextInputLayout formPlaceOfViolation = rootView.findViewById(id);
      if (formPlaceOfViolation == null) {
        break missingId;
      }

      id = R.id.formPlaceOfViolationEditText;
      TextInputEditText formPlaceOfViolationEditText = rootView.findViewById(id);
      if (formPlaceOfViolationEditText == null) {
        break missingId;
      }

      id = R.id.formReasonOfEvacuation;
      TextInputLayout formReasonOfEvacuation = rootView.findViewById(id);
      if (formReasonOfEvacuation == null) {
        break missingId;
      }

      id = R.id.formReasonOfEvacuationEditText;
      TextInputEditText formReasonOfEvacuationEditText = rootView.findViewById(id);
      if (formReasonOfEvacuationEditText == null) {
        break missingId;
      }

      id = R.id.formStateRegistrationPlate;
      TextInputLayout formStateRegistrationPlate = rootView.findViewById(id);
      if (formStateRegistrationPlate == null) {
        break missingId;
      }

      id = R.id.formStateRegistrationPlateEditText;
      TextInputEditText formStateRegistrationPlateEditText = rootView.findViewById(id);
      if (formStateRegistrationPlateEditText == null) {
        break missingId;
      }

      id = R.id.formVehicleBrand;
      TextInputLayout formVehicleBrand = rootView.findViewById(id);
      if (formVehicleBrand == null) {
        break missingId;
      }

      id = R.id.formVehicleBrandEditText;
      TextInputEditText formVehicleBrandEditText = rootView.findViewById(id);
      if (formVehicleBrandEditText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Seven adjacent pairs
      // share the types TextInputLayout and TextInputEditText, so swapping two pairs here would
      // still compile but would bind fields to the wrong inputs.
      return new FragmentEvacuateVehicleBinding((LinearLayout) rootView, appBarLayout, buttonSend,
          formEvacuationDateTime, formEvacuationDateTimeEditText, formOperatorCompany,
          formOperatorCompanyEditText, formParkingLot, formParkingLotEditText, formPlaceOfViolation,
          formPlaceOfViolationEditText, formReasonOfEvacuation, formReasonOfEvacuationEditText,
          formStateRegistrationPlate, formStateRegistrationPlateEditText, formVehicleBrand,
          formVehicleBrandEditText);
    }
    // Yields a name such as "ru.garsalix.android:id/formParkingLotEditText"; only the first missing
    // view is named, so fixing it may reveal the next one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
