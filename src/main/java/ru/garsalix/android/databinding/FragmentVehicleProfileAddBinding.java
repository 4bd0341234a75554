/*
 * Binds the views of the fragment_vehicle_profile_add layout to typed final fields so code can use
 * them without repeated lookups. Either inflate method builds the view tree from that layout and
 * passes its root to bind. bind looks up each required id under that root in a fixed order, then
 * either builds an instance from every found view or throws naming the first id it could not find.
 * Because all fields are set once in the private constructor, an instance exists only when every
 * view was found. The root must be a RelativeLayout, since bind casts it to one.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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

public final class FragmentVehicleProfileAddBinding implements ViewBinding {
  /**
   * Holds the exact view given to bind, cast to RelativeLayout; it is set once and returned by
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView addVehicleScrollView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialCheckBox checkBoxInformationAboutVehicleInsurance;

  /**
   * Each TextInputLayout field from here on is followed by the field that holds its typed text,
   * looked up by its own separate id, so both ids must exist in the layout.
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

  /**
   * Brand and model use AutoCompleteTextView instead of TextInputEditText, so code reading their
   * text must treat them as that type.
   */
  @NonNull
  public final AutoCompleteTextView formVehicleBrandEditText;

  @NonNull
  public final TextInputLayout formVehicleModel;

  @NonNull
  public final AutoCompleteTextView formVehicleModelEditText;

  @NonNull
  public final TextInputLayout formVin;

  @NonNull
  public final TextInputEditText formVinEditText;

  @NonNull
  public final MaterialButton saveVehicleButton;

  @NonNull
  public final TextView textTitleInsurancePolicy;

  @NonNull
  public final LinearLayout vehicleInsuranceInfoLayout;

  private FragmentVehicleProfileAddBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView addVehicleScrollView, @NonNull AppBarLayout appBarLayout,
      @NonNull MaterialCheckBox checkBoxInformationAboutVehicleInsurance,
      @NonNull TextInputLayout formDetailsDocumentForVehicle,
      @NonNull TextInputEditText formDetailsDocumentForVehicleEditText,
      @NonNull TextInputLayout formInsurancePolicySeriesAndNumber,
      @NonNull TextInputEditText formInsurancePolicySeriesAndNumberEditText,
      @NonNull TextInputLayout formInsurancePolicyValidityPeriod,
      @NonNull TextInputEditText formInsurancePolicyValidityPeriodEditText,
      @NonNull TextInputLayout formInsurer, @NonNull TextInputEditText formInsurerEditText,
      @NonNull TextInputLayout formOwnerFullName,
      @NonNull TextInputEditText formOwnerFullNameEditText,
      @NonNull TextInputLayout formOwnerRegistrationAddress,
      @NonNull TextInputEditText formOwnerRegistrationAddressEditText,
      @NonNull TextInputLayout formRegistrationCertificate,
      @NonNull TextInputEditText formRegistrationCertificateEditText,
      @NonNull TextInputLayout formStateRegistrationPlate,
      @NonNull TextInputEditText formStateRegistrationPlateEditText,
      @NonNull TextInputLayout formVehicleBrand,
      @NonNull AutoCompleteTextView formVehicleBrandEditText,
      @NonNull TextInputLayout formVehicleModel,
      @NonNull AutoCompleteTextView formVehicleModelEditText, @NonNull TextInputLayout formVin,
      @NonNull TextInputEditText formVinEditText, @NonNull MaterialButton saveVehicleButton,
      @NonNull TextView textTitleInsurancePolicy,
      @NonNull LinearLayout vehicleInsuranceInfoLayout) {
    this.rootView = rootView;
    this.addVehicleScrollView = addVehicleScrollView;
    this.appBarLayout = appBarLayout;
    this.checkBoxInformationAboutVehicleInsurance = checkBoxInformationAboutVehicleInsurance;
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
    this.textTitleInsurancePolicy = textTitleInsurancePolicy;
    this.vehicleInsuranceInfoLayout = vehicleInsuranceInfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view bind received, narrowed to RelativeLayout through a covariant override
    // of the ViewBinding method.
    return rootView;
  }

  @NonNull
  public static FragmentVehicleProfileAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not generated against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleProfileAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent;
    // when parent is non-null it is still used to build layout parameters.
    View root = inflater.inflate(R.layout.fragment_vehicle_profile_add, parent, false);
    // Passing true with a null parent fails on addView with a NullPointerException before any
    // binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached at this point, so if bind throws, the view stays in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleProfileAddBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    // id is set before each lookup, so on a break it holds exactly the id that failed. The block
    // can only be left without returning through a break. For example, if the scroll view is found
    // but appBarLayout is not, id stays R.id.appBarLayout and the exception names that resource.
    missingId: {
      id = R.id.addVehicleScrollView;
      // findViewById searches the root and its descendants, and its generic result is cast to the
      // local's type. A view that has this id but a different class therefore throws
      // ClassCastException instead of the missing-view error.
      NestedScrollView addVehicleScrollView = rootView.findViewById(id);
      if (addVehicleScrollView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.checkBoxInformationAboutVehicleInsurance;
      MaterialCheckBox checkBoxInformationAboutVehicleInsurance = rootView.findViewById(id);
      if (checkBoxInformationAboutVehicleInsurance == null) {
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

      // The lookup expects an AutoCompleteTextView, so a TextInputEditText with this id would fail
      // with a ClassCastException here.
      id = R.id.formVehicleBrandEditText;
      AutoCompleteTextView formVehicleBrandEditText = rootView.findViewById(id);
      if (formVehicleBrandEditText == null) {
        break missingId;
      }

      id = R.id.formVehicleModel;
      TextInputLayout formVehicleModel = rootView.findViewById(id);
      if (formVehicleModel == null) {
        break missingId;
      }

      id = R.id.formVehicleModelEditText;
      AutoCompleteTextView formVehicleModelEditText = rootView.findViewById(id);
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

      id = R.id.textTitleInsurancePolicy;
      TextView textTitleInsurancePolicy = rootView.findViewById(id);
      if (textTitleInsurancePolicy == null) {
        break missingId;
      }

      // This is the last lookup. When several views are missing, the order of these checks decides
      // which single id gets reported.
      id = R.id.vehicleInsuranceInfoLayout;
      LinearLayout vehicleInsuranceInfoLayout = rootView.findViewById(id);
      if (vehicleInsuranceInfoLayout == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so a root of another type throws
      // ClassCastException even when every child view exists.
      return new FragmentVehicleProfileAddBinding((RelativeLayout) rootView, addVehicleScrollView,
          appBarLayout, checkBoxInformationAboutVehicleInsurance, formDetailsDocumentForVehicle,
          formDetailsDocumentForVehicleEditText, formInsurancePolicySeriesAndNumber,
          formInsurancePolicySeriesAndNumberEditText, formInsurancePolicyValidityPeriod,
          formInsurancePolicyValidityPeriodEditText, formInsurer, formInsurerEditText,
          formOwnerFullName, formOwnerFullNameEditText, formOwnerRegistrationAddress,
          formOwnerRegistrationAddressEditText, formRegistrationCertificate,
          formRegistrationCertificateEditText, formStateRegistrationPlate,
          formStateRegistrationPlateEditText, formVehicleBrand, formVehicleBrandEditText,
          formVehicleModel, formVehicleModelEditText, formVin, formVinEditText, saveVehicleButton,
          textTitleInsurancePolicy, vehicleInsuranceInfoLayout);
    }
    // Turns the numeric id into its full resource name, such as "ru.garsalix.android:id/formVin",
    // so the message names the view. getResourceName throws Resources.NotFoundException for an id
    // it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
