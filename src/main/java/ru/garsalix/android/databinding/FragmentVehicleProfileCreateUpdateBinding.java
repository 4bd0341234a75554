/*
 * Gives typed access to the views of the vehicle-profile create/update layout, so a screen can
 * reach each input, container and button without repeated lookups. Both inflate overloads inflate
 * the layout and hand its root to bind. bind looks up every required view by id and builds the
 * object only when all 33 are found; otherwise it throws, naming the first id that was not found.
 * The private constructor sets each final field once, so an instance can only come from inflate or
 * bind and never changes afterwards.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

/**
 * Implements ViewBinding so code that only knows that interface can still get the root view
 * through getRoot.
 */
public final class FragmentVehicleProfileCreateUpdateBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout because bind casts the view it is given to this type;
   * a layout whose root is any other view type fails in bind with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bottomCRUDButtonsLayout;

  /**
   * Found by id independently of the insurance fields below; this class only holds the reference
   * and adds no listener or link between the checkbox and the insurance views.
   */
  @NonNull
  public final MaterialCheckBox checkBoxInformationAboutVehicleInsurance;

  @NonNull
  public final LinearLayout deleteVehicleLayout;

  /**
   * Its id does not follow the formXxxEditText pattern of the other text inputs, so any code that
   * pairs fields by name must handle this one separately; bind looks it up by
   * R.id.editTextOwnerPhone.
   */
  @NonNull
  public final TextInputEditText editTextOwnerPhone;

  @NonNull
  public final LinearLayout editVehicleLayout;

  /**
   * Each TextInputLayout field from here on has a TextInputEditText field of the same name plus
   * EditText, but bind looks the two up separately, so a layout that keeps one and drops the other
   * still fails in bind.
   */
  @NonNull
  public final TextInputLayout formDetailsDocumentForVehicle;

  @NonNull
  public final TextInputEditText formDetailsDocumentForVehicleEditText;

  @NonNull
  public final TextInputLayout formInsurancePolicySeriesAndNumber;

  @NonNull
  public final TextInputEditText formInsurancePolicySeriesAndNumberEditText;

  @NonNull
  public final TextInputLayout formInsurancePolicyValidityPeriod;

  @NonNull
  public final TextInputEditText formInsurancePolicyValidityPeriodEditText;

  @NonNull
  public final TextInputLayout formInsurer;

  @NonNull
  public final TextInputEditText formInsurerEditText;

  @NonNull
  public final TextInputLayout formOwnerFullName;

  @NonNull
  public final TextInputEditText formOwnerFullNameEditText;

  @NonNull
  public final TextInputLayout formOwnerPhone;

  @NonNull
  public final TextInputLayout formOwnerRegistrationAddress;

  @NonNull
  public final TextInputEditText formOwnerRegistrationAddressEditText;

  @NonNull
  public final TextInputLayout formRegistrationCertificate;

  @NonNull
  public final TextInputEditText formRegistrationCertificateEditText;

  @NonNull
  public final TextInputLayout formStateRegistrationPlate;

  @NonNull
  public final TextInputEditText formStateRegistrationPlateEditText;

  @NonNull
  public final TextInputLayout formVehicleBrand;

  @NonNull
  public final TextInputEditText formVehicleBrandEditText;

  @NonNull
  public final TextInputLayout formVehicleModel;

  @NonNull
  public final TextInputEditText formVehicleModelEditText;

  @NonNull
  public final TextInputLayout formVin;

  @NonNull
  public final TextInputEditText formVinEditText;

  @NonNull
  public final MaterialButton saveVehicleButton;

  /**
   * Found with findViewById on the root like every other view, so any of these views may sit
   * inside this container at any depth and still be found.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView textTitleInsurancePolicy;

  @NonNull
  public final LinearLayout vehicleInsuranceInfoLayout;

  private FragmentVehicleProfileCreateUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout bottomCRUDButtonsLayout,
      @NonNull MaterialCheckBox checkBoxInformationAboutVehicleInsurance,
      @NonNull LinearLayout deleteVehicleLayout, @NonNull TextInputEditText editTextOwnerPhone,
      @NonNull LinearLayout editVehicleLayout, @NonNull TextInputLayout formDetailsDocumentForVehicle,
      @NonNull TextInputEditText formDetailsDocumentForVehicleEditText,
      @NonNull TextInputLayout formInsurancePolicySeriesAndNumber,
      @NonNull TextInputEditText formInsurancePolicySeriesAndNumberEditText,
      @NonNull TextInputLayout formInsurancePolicyValidityPeriod,
      @NonNull TextInputEditText formInsurancePolicyValidityPeriodEditText,
      @NonNull TextInputLayout formInsurer, @NonNull TextInputEditText formInsurerEditText,
      @NonNull TextInputLayout formOwnerFullName, @NonNull TextInputEditText formOwnerFullNameEditText,
      @NonNull TextInputLayout formOwnerPhone, @NonNull TextInputLayout formOwnerRegistrationAddress,
      @NonNull TextInputEditText formOwnerRegistrationAddressEditText,
      @NonNull TextInputLayout formRegistrationCertificate,
      @NonNull TextInputEditText formRegistrationCertificateEditText,
      @NonNull TextInputLayout formStateRegistrationPlate,
      @NonNull TextInputEditText formStateRegistrationPlateEditText,
      @NonNull TextInputLayout formVehicleBrand, @NonNull TextInputEditText formVehicleBrandEditText,
      @NonNull TextInputLayout formVehicleModel, @NonNull TextInputEditText formVehicleModelEditText,
      @NonNull TextInputLayout formVin, @NonNull TextInputEditText formVinEditText,
      @NonNull MaterialButton saveVehicleButton, @NonNull NestedScrollView scrollContainer,
      @NonNull TextView textTitleInsurancePolicy, @NonNull LinearLayout vehicleInsuranceInfoLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomCRUDButtonsLayout = bottomCRUDButtonsLayout;
    this.checkBoxInformationAboutVehicleInsurance = checkBoxInformationAboutVehicleInsurance;
    this.deleteVehicleLayout = deleteVehicleLayout;
    this.editTextOwnerPhone = editTextOwnerPhone;
    this.editVehicleLayout = editVehicleLayout;
    this.formDetailsDocumentForVehicle = formDetailsDocumentForVehicle;
    this.formDetailsDocumentForVehicleEditText = formDetailsDocumentForVehicleEditText;
    this.formInsurancePolicySeriesAndNumber = formInsurancePolicySeriesAndNumber;
    this.formInsurancePolicySeriesAndNumberEditText = formInsurancePolicySeriesAndNumberEditText;
    this.formInsurancePolicyValidityPeriod = formInsurancePolicyValidityPeriod;
    this.formInsurancePolicyValidityPeriodEditText = formInsurancePolicyValidityPeriodEditText;
    this.formInsurer = formInsurer;
    this.formInsurerEditText = formInsurerEditText;
    this.formOwnerFullName = formOwnerFullName;
    this.formOwnerFullNameEditText = formOwnerFullNameEditText;
    this.formOwnerPhone = formOwnerPhone;
    this.formOwnerRegistrationAddress = formOwnerRegistrationAddress;
    this.formOwnerRegistrationAddressEditText = formOwnerRegistrationAddressEditText;
    this.formRegistrationCertificate = formRegistrationCertificate;
    this.formRegistrationCertificateEditText = formRegistrationCertificateEditText;
    this.formStateRegistrationPlate = formStateRegistrationPlate;
    this.formStateRegistrationPlateEditText = formStateRegistrationPlateEditText;
    this.formVehicleBrand = formVehicleBrand;
    this.formVehicleBrandEditText = formVehicleBrandEditText;
    this.formVehicleModel = formVehicleModel;
    this.formVehicleModelEditText = formVehicleModelEditText;
    this.formVin = formVin;
    this.formVinEditText = formVinEditText;
    this.saveVehicleButton = saveVehicleButton;
    this.scrollContainer = scrollContainer;
    this.textTitleInsurancePolicy = textTitleInsurancePolicy;
    this.vehicleInsuranceInfoLayout = vehicleInsuranceInfoLayout;
  }

  /**
   * Returns the same view that was passed to bind, so repeated calls give one instance, not a
   * fresh inflation.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and attachToParent false, so LayoutInflater has no parent to build layout
   * parameters from and the root's layout attributes are not turned into params; the caller must
   * attach the returned root itself.
   */
  @NonNull
  public static FragmentVehicleProfileCreateUpdateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, because the root is added to it by an
   * explicit addView call that a null parent cannot take.
   */
  @NonNull
  public static FragmentVehicleProfileCreateUpdateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that LayoutInflater returns the inflated root
    // rather than the parent; attaching is done separately below, which keeps bind working on the
    // layout's own root in both cases.
    View root = inflater.inflate(R.layout.fragment_vehicle_profile_create_update, parent, false);
    // Adding the view here, before bind runs, means a bind failure leaves the inflated root
    // already attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so a layout that lacks a required id fails here with the
    // same exception as a direct bind call.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one produced by inflate, for example a view a fragment
   * already holds. rootView must itself be a RelativeLayout and must contain every required id at
   * some depth.
   */
  @NonNull
  public static FragmentVehicleProfileCreateUpdateBinding bind(@NonNull View rootView) {
    // The id of each view is kept so that a missing one can be named in the exception.
    int id;
    // A labelled block acts as a single exit for failure: each lookup that returns null breaks out
    // of it, skipping the return and reaching the code that builds the exception. Because lookups
    // run in the same order as the fields, the first missing view in that order is the one
    // reported. Example: if appBarLayout is found but bottomCRUDButtonsLayout is not, id still
    // holds R.id.bottomCRUDButtonsLayout when the break runs, and that id is named.
    missingId: {
      // findViewById checks the root and all its descendants, and the assignment infers the view
      // type from the variable; a view found under this id with another type fails with a
      // ClassCastException, not through the break.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomCRUDButtonsLayout;
      LinearLayout bottomCRUDButtonsLayout = rootView.findViewById(id);
      if (bottomCRUDButtonsLayout == null) {
        break missingId;
      }

      id = R.id.checkBoxInformationAboutVehicleInsurance;
      MaterialCheckBox checkBoxInformationAboutVehicleInsurance = rootView.findViewById(id);
      if (checkBoxInformationAboutVehicleInsurance == null) {
        break missingId;
      }

      id = R.id.deleteVehicleLayout;
      LinearLayout deleteVehicleLayout = rootView.findViewById(id);
      if (deleteVehicleLayout == null) {
        break missingId;
      }

      // A missing phone input is reported under R.id.editTextOwnerPhone, which matters when
      // searching the layout for the failing view, because its id does not match the other form
      // ids.
      id = R.id.editTextOwnerPhone;
      TextInputEditText editTextOwnerPhone = rootView.findViewById(id);
      if (editTextOwnerPhone == null) {
        break missingId;
      }

      id = R.id.editVehicleLayout;
      LinearLayout editVehicleLayout = rootView.findViewById(id);
      if (editVehicleLayout == null) {
        break missingId;
      }

      id = R.id.formDetailsDocumentForVehicle;
      TextInputLayout formDetailsDocumentForVehicle = rootView.findViewById(id);
      if (formDetailsDocumentForVehicle == null) {
        break missingId;
      }

      id = R.id.formDetailsDocumentForVehicleEditText;
      TextInputEditText formDetailsDocumentForVehicleEditText = rootView.findViewById(id);
      if (formDetailsDocumentForVehicleEditText == null) {
        break missingId;
      }

      id = R.id.formInsurancePolicySeriesAndNumber;
      TextInputLayout formInsurancePolicySeriesAndNumber = rootView.findViewById(id);
      if (formInsurancePolicySeriesAndNumber == null) {
        break missingId;
      }

      id = R.id.formInsurancePolicySeriesAndNumberEditText;
      TextInputEditText formInsurancePolicySeriesAndNumberEditText = rootView.findViewById(id);
      if (formInsurancePolicySeriesAndNumberEditText == null) {
        break missingId;
      }

      id = R.id.formInsurancePolicyValidityPeriod;
      TextInputLayout formInsurancePolicyValidityPeriod = rootView.findViewById(id);
      if (formInsurancePolicyValidityPeriod == null) {
        break missingId;
      }

      id = R.id.formInsurancePolicyValidityPeriodEditText;
      TextInputEditText formInsurancePolicyValidityPeriodEditText = rootView.findViewById(id);
      if (formInsurancePolicyValidityPeriodEditText == null) {
        break missingId;
      }

      id = R.id.formInsurer;
      TextInputLayout formInsurer = rootView.findViewById(id);
      if (formInsurer == null) {
        break missingId;
      }

      id = R.id.formInsurerEditText;
      TextInputEditText formInsurerEditText = rootView.findViewById(id);
      if (formInsurerEditText == null) {
        break missingId;
      }

      id = R.id.formOwnerFullName;
      TextInputLayout formOwnerFullName = rootView.findViewById(id);
      if (formOwnerFullName == null) {
        break missingId;
      }

      id = R.id.formOwnerFullNameEditText;
      TextInputEditText formOwnerFullNameEditText = rootView.findViewById(id);
      if (formOwnerFullNameEditText == null) {
        break missingId;
      }

      id = R.id.formOwnerPhone;
      TextInputLayout formOwnerPhone = rootView.findViewById(id);
      if (formOwnerPhone == null) {
        break missingId;
      }

      id = R.id.formOwnerRegistrationAddress;
      TextInputLayout formOwnerRegistrationAddress = rootView.findViewById(id);
      if (formOwnerRegistrationAddress == null) {
        break missingId;
      }

      id = R.id.formOwnerRegistrationAddressEditText;
      TextInputEditText formOwnerRegistrationAddressEditText = rootView.findViewById(id);
      if (formOwnerRegistrationAddressEditText == null) {
        break missingId;
      }

      id = R.id.formRegistrationCertificate;
      TextInputLayout formRegistrationCertificate = rootView.findViewById(id);
      if (formRegistrationCertificate == null) {
        break missingId;
      }

      id = R.id.formRegistrationCertificateEditText;
      TextInputEditText formRegistrationCertificateEditText = rootView.findViewById(id);
      if (formRegistrationCertificateEditText == null) {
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

      id = R.id.formVehicleModel;
      TextInputLayout formVehicleModel = rootView.findViewById(id);
      if (formVehicleModel == null) {
        break missingId;
      }

      id = R.id.formVehicleModelEditText;
      TextInputEditText formVehicleModelEditText = rootView.findViewById(id);
      if (formVehicleModelEditText == null) {
        break missingId;
      }

      id = R.id.formVin;
      TextInputLayout formVin = rootView.findViewById(id);
      if (formVin == null) {
        break missingId;
      }

      id = R.id.formVinEditText;
      TextInputEditText formVinEditText = rootView.findViewById(id);
      if (formVinEditText == null) {
        break missingId;
      }

      id = R.id.saveVehicleButton;
      MaterialButton saveVehicleButton = rootView.findViewById(id);
      if (saveVehicleButton == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.textTitleInsurancePolicy;
      TextView textTitleInsurancePolicy = rootView.findViewById(id);
      if (textTitleInsurancePolicy == null) {
        break missingId;
      }

      // This is the last lookup; only when it succeeds is the object built, so no partly filled
      // binding can exist.
      id = R.id.vehicleInsuranceInfoLayout;
      LinearLayout vehicleInsuranceInfoLayout = rootView.findViewById(id);
      if (vehicleInsuranceInfoLayout == null) {
        break missingId;
      }

      // The cast is reached only after all 33 lookups passed, and it is the one check here that is
      // not a null test; a root of another type throws ClassCastException instead of the
      // NullPointerException below.
      return new FragmentVehicleProfileCreateUpdateBinding((RelativeLayout) rootView, appBarLayout,
          bottomCRUDButtonsLayout, checkBoxInformationAboutVehicleInsurance, deleteVehicleLayout,
          editTextOwnerPhone, editVehicleLayout, formDetailsDocumentForVehicle,
          formDetailsDocumentForVehicleEditText, formInsurancePolicySeriesAndNumber,
          formInsurancePolicySeriesAndNumberEditText, formInsurancePolicyValidityPeriod,
          formInsurancePolicyValidityPeriodEditText, formInsurer, formInsurerEditText,
          formOwnerFullName, formOwnerFullNameEditText, formOwnerPhone,
          formOwnerRegistrationAddress, formOwnerRegistrationAddressEditText,
          formRegistrationCertificate, formRegistrationCertificateEditText,
          formStateRegistrationPlate, formStateRegistrationPlateEditText, formVehicleBrand,
          formVehicleBrandEditText, formVehicleModel, formVehicleModelEditText, formVin,
          formVinEditText, saveVehicleButton, scrollContainer, textTitleInsurancePolicy,
          vehicleInsuranceInfoLayout);
    }
    // Runs only after a break, when id holds the first id that was not found. getResourceName
    // turns the number into a readable name in the form package:id/entryName, so the message shows
    // the id as written in the layout, for example ending in id/formVin.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException rather than returning null means callers never get a binding
    // with absent views; they have to fix the layout or catch the exception, and the message holds
    // the resource name built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
