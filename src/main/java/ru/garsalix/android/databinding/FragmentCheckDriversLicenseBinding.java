/*
 * Binds the views of layout fragment_check_drivers_license to typed public fields. The views are
 * an app bar, a button, two GridLayouts, sixteen MaterialCheckBoxes, six TextInputLayouts, text
 * and image views, a scroll container, title containers and two included sub-layouts. inflate
 * creates the tree and hands its root to bind, which looks up thirty-six views by id in a fixed
 * order and turns each include into its own binding object. Only when every lookup succeeds does
 * bind call the private constructor, which stores each reference once. A single missing id ends
 * the whole binding with a NullPointerException that names that id.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

public final class FragmentCheckDriversLicenseBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so a layout whose root has another
   * type fails there with ClassCastException instead of the missing-view message.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final GridLayout categoriesGridLayout;

  /**
   * This is the first of sixteen check box fields, one per id; none is optional, so removing any
   * one of them from the layout makes bind throw.
   */
  @NonNull
  public final MaterialCheckBox checkBoxDrivingLicenseCategoryA;

  @NonNull
  public final MaterialCheckBox checkBoxDrivingLicenseCategoryA1;

  @NonNull
  public final MaterialCheckBox checkBoxDrivingLicenseCategoryB;

  @NonNull
  public final MaterialCheckBox checkBoxDrivingLicenseCategoryB1;

  @NonNull
  public final MaterialCheckBox checkBoxDrivingLicenseCategoryBE;

  @NonNull
  public final MaterialCheckBox checkBoxDrivingLicenseCategoryC;

  @NonNull
  public final MaterialCheckBox checkBoxDrivingLicenseCategoryC1;

  @NonNull
  public final MaterialCheckBox checkBoxDrivingLicenseCategoryC1E;

  @NonNull
  public final MaterialCheckBox checkBoxDrivingLicenseCategoryCE;

  @NonNull
  public final MaterialCheckBox checkBoxDrivingLicenseCategoryD;

  @NonNull
  public final MaterialCheckBox checkBoxDrivingLicenseCategoryD1;

  @NonNull
  public final MaterialCheckBox checkBoxDrivingLicenseCategoryD1E;

  @NonNull
  public final MaterialCheckBox checkBoxDrivingLicenseCategoryDE;

  @NonNull
  public final MaterialCheckBox checkBoxDrivingLicenseCategoryM;

  @NonNull
  public final MaterialCheckBox checkBoxDrivingLicenseCategoryTb;

  @NonNull
  public final MaterialCheckBox checkBoxDrivingLicenseCategoryTm;

  /**
   * These six fields hold TextInputLayout wrappers, so the inner EditText of each is reached
   * through getEditText rather than through the field itself.
   */
  @NonNull
  public final TextInputLayout formDateOfBirthOfVehicleDriver;

  @NonNull
  public final TextInputLayout formDateOfIssueOfDriversLicense;

  @NonNull
  public final TextInputLayout formDriverPhone;

  @NonNull
  public final TextInputLayout formFullNameOfVehicleDriver;

  @NonNull
  public final TextInputLayout formLicenseSeriesAndNumberDrivers;

  @NonNull
  public final TextInputLayout formRegistrationAddressVehicleDriver;

  @NonNull
  public final ImageView imageTitleIdentity;

  @NonNull
  public final FrameLayout layoutTitleIdentity;

  @NonNull
  public final MaterialCardView operatorPanelCardView;

  /**
   * Holds the binding object of the included panel, not the raw view, so the panel's child views
   * are reached through this object.
   */
  @NonNull
  public final ViewOperatorPanelBinding operatorPanelView;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final GridLayout selectedCategoriesGridLayout;

  @NonNull
  public final TextView textCheck;

  @NonNull
  public final TextView textTitleIdentity;

  @NonNull
  public final TextView textViewNeedSelectCategory;

  /**
   * Like operatorPanelView, this field keeps the binding of an included layout rather than its
   * root view.
   */
  @NonNull
  public final ViewSimplifiedAccidentMembersBinding viewMembers;

  @NonNull
  public final ConstraintLayout viewTitleIdentity;

  /**
   * Takes every reference in the same order as the fields are declared. Many parameters share a
   * type, such as sixteen MaterialCheckBoxes and six TextInputLayouts, so a swapped pair in the
   * call from bind would still compile but bind the wrong view.
   */
  private FragmentCheckDriversLicenseBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonContinue,
      @NonNull GridLayout categoriesGridLayout,
      @NonNull MaterialCheckBox checkBoxDrivingLicenseCategoryA,
      @NonNull MaterialCheckBox checkBoxDrivingLicenseCategoryA1,
      @NonNull MaterialCheckBox checkBoxDrivingLicenseCategoryB,
      @NonNull MaterialCheckBox checkBoxDrivingLicenseCategoryB1,
      @NonNull MaterialCheckBox checkBoxDrivingLicenseCategoryBE,
      @NonNull MaterialCheckBox checkBoxDrivingLicenseCategoryC,
      @NonNull MaterialCheckBox checkBoxDrivingLicenseCategoryC1,
      @NonNull MaterialCheckBox checkBoxDrivingLicenseCategoryC1E,
      @NonNull MaterialCheckBox checkBoxDrivingLicenseCategoryCE,
      @NonNull MaterialCheckBox checkBoxDrivingLicenseCategoryD,
      @NonNull MaterialCheckBox checkBoxDrivingLicenseCategoryD1,
      @NonNull MaterialCheckBox checkBoxDrivingLicenseCategoryD1E,
      @NonNull MaterialCheckBox checkBoxDrivingLicenseCategoryDE,
      @NonNull MaterialCheckBox checkBoxDrivingLicenseCategoryM,
      @NonNull MaterialCheckBox checkBoxDrivingLicenseCategoryTb,
      @NonNull MaterialCheckBox checkBoxDrivingLicenseCategoryTm,
      @NonNull TextInputLayout formDateOfBirthOfVehicleDriver,
      @NonNull TextInputLayout formDateOfIssueOfDriversLicense,
      @NonNull TextInputLayout formDriverPhone,
      @NonNull TextInputLayout formFullNameOfVehicleDriver,
      @NonNull TextInputLayout formLicenseSeriesAndNumberDrivers,
      @NonNull TextInputLayout formRegistrationAddressVehicleDriver,
      @NonNull ImageView imageTitleIdentity, @NonNull FrameLayout layoutTitleIdentity,
      @NonNull MaterialCardView operatorPanelCardView,
      @NonNull ViewOperatorPanelBinding operatorPanelView, @NonNull ScrollView scrollContainer,
      @NonNull GridLayout selectedCategoriesGridLayout, @NonNull TextView textCheck,
      @NonNull TextView textTitleIdentity, @NonNull TextView textViewNeedSelectCategory,
      @NonNull ViewSimplifiedAccidentMembersBinding viewMembers,
      @NonNull ConstraintLayout viewTitleIdentity) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonContinue = buttonContinue;
    this.categoriesGridLayout = categoriesGridLayout;
    this.checkBoxDrivingLicenseCategoryA = checkBoxDrivingLicenseCategoryA;
    this.checkBoxDrivingLicenseCategoryA1 = checkBoxDrivingLicenseCategoryA1;
    this.checkBoxDrivingLicenseCategoryB = checkBoxDrivingLicenseCategoryB;
    this.checkBoxDrivingLicenseCategoryB1 = checkBoxDrivingLicenseCategoryB1;
    this.checkBoxDrivingLicenseCategoryBE = checkBoxDrivingLicenseCategoryBE;
    this.checkBoxDrivingLicenseCategoryC = checkBoxDrivingLicenseCategoryC;
    this.checkBoxDrivingLicenseCategoryC1 = checkBoxDrivingLicenseCategoryC1;
    this.checkBoxDrivingLicenseCategoryC1E = checkBoxDrivingLicenseCategoryC1E;
    this.checkBoxDrivingLicenseCategoryCE = checkBoxDrivingLicenseCategoryCE;
    this.checkBoxDrivingLicenseCategoryD = checkBoxDrivingLicenseCategoryD;
    this.checkBoxDrivingLicenseCategoryD1 = checkBoxDrivingLicenseCategoryD1;
    this.checkBoxDrivingLicenseCategoryD1E = checkBoxDrivingLicenseCategoryD1E;
    this.checkBoxDrivingLicenseCategoryDE = checkBoxDrivingLicenseCategoryDE;
    this.checkBoxDrivingLicenseCategoryM = checkBoxDrivingLicenseCategoryM;
    this.checkBoxDrivingLicenseCategoryTb = checkBoxDrivingLicenseCategoryTb;
    this.checkBoxDrivingLicenseCategoryTm = checkBoxDrivingLicenseCategoryTm;
    this.formDateOfBirthOfVehicleDriver = formDateOfBirthOfVehicleDriver;
    this.formDateOfIssueOfDriversLicense = formDateOfIssueOfDriversLicense;
    this.formDriverPhone = formDriverPhone;
    this.formFullNameOfVehicleDriver = formFullNameOfVehicleDriver;
    this.formLicenseSeriesAndNumberDrivers = formLicenseSeriesAndNumberDrivers;
    this.formRegistrationAddressVehicleDriver = formRegistrationAddressVehicleDriver;
    this.imageTitleIdentity = imageTitleIdentity;
    this.layoutTitleIdentity = layoutTitleIdentity;
    this.operatorPanelCardView = operatorPanelCardView;
    this.operatorPanelView = operatorPanelView;
    this.scrollContainer = scrollContainer;
    this.selectedCategoriesGridLayout = selectedCategoriesGridLayout;
    this.textCheck = textCheck;
    this.textTitleIdentity = textTitleIdentity;
    this.textViewNeedSelectCategory = textViewNeedSelectCategory;
    this.viewMembers = viewMembers;
    this.viewTitleIdentity = viewTitleIdentity;
  }

  /**
   * Gives back the root held in rootView, which bind has already cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckDriversLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach; the returned root has no parent and no layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckDriversLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attach stays false
    // here so that root is the layout's own top view and not parent.
    View root = inflater.inflate(R.layout.fragment_check_drivers_license, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; a null parent with attachToParent true stops here with
      // a NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCheckDriversLicenseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first null ends the block. Later ids are not
      // checked, so only one missing id is reported even when several are absent.
      id = R.id.appBarLayout;
      // findViewById searches rootView and its descendants and casts to the declared type. A view
      // that has this id but a different class throws ClassCastException here rather than breaking
      // out.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Example: if only buttonContinue is absent, appBarLayout passed just before, id equals
      // R.id.buttonContinue at the break, and the message ends with "id/buttonContinue".
      id = R.id.buttonContinue;
      MaterialButton buttonContinue = rootView.findViewById(id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.categoriesGridLayout;
      GridLayout categoriesGridLayout = rootView.findViewById(id);
      if (categoriesGridLayout == null) {
        break missingId;
      }

      // The sixteen check box lookups are independent of each other; each keeps its own id in the
      // shared id variable until the next assignment.
      id = R.id.checkBoxDrivingLicenseCategoryA;
      MaterialCheckBox checkBoxDrivingLicenseCategoryA = rootView.findViewById(id);
      if (checkBoxDrivingLicenseCategoryA == null) {
        break missingId;
      }

      id = R.id.checkBoxDrivingLicenseCategoryA1;
      MaterialCheckBox checkBoxDrivingLicenseCategoryA1 = rootView.findViewById(id);
      if (checkBoxDrivingLicenseCategoryA1 == null) {
        break missingId;
      }

      id = R.id.checkBoxDrivingLicenseCategoryB;
      MaterialCheckBox checkBoxDrivingLicenseCategoryB = rootView.findViewById(id);
      if (checkBoxDrivingLicenseCategoryB == null) {
        break missingId;
      }

      id = R.id.checkBoxDrivingLicenseCategoryB1;
      MaterialCheckBox checkBoxDrivingLicenseCategoryB1 = rootView.findViewById(id);
      if (checkBoxDrivingLicenseCategoryB1 == null) {
        break missingId;
      }

      id = R.id.checkBoxDrivingLicenseCategoryBE;
      MaterialCheckBox checkBoxDrivingLicenseCategoryBE = rootView.findViewById(id);
      if (checkBoxDrivingLicenseCategoryBE == null) {
        break missingId;
      }

      id = R.id.checkBoxDrivingLicenseCategoryC;
      MaterialCheckBox checkBoxDrivingLicenseCategoryC = rootView.findViewById(id);
      if (checkBoxDrivingLicenseCategoryC == null) {
        break missingId;
      }

      id = R.id.checkBoxDrivingLicenseCategoryC1;
      MaterialCheckBox checkBoxDrivingLicenseCategoryC1 = rootView.findViewById(id);
      if (checkBoxDrivingLicenseCategoryC1 == null) {
        break missingId;
      }

      id = R.id.checkBoxDrivingLicenseCategoryC1E;
      MaterialCheckBox checkBoxDrivingLicenseCategoryC1E = rootView.findViewById(id);
      if (checkBoxDrivingLicenseCategoryC1E == null) {
        break missingId;
      }

      id = R.id.checkBoxDrivingLicenseCategoryCE;
      MaterialCheckBox checkBoxDrivingLicenseCategoryCE = rootView.findViewById(id);
      if (checkBoxDrivingLicenseCategoryCE == null) {
        break missingId;
      }

      id = R.id.checkBoxDrivingLicenseCategoryD;
      MaterialCheckBox checkBoxDrivingLicenseCategoryD = rootView.findViewById(id);
      if (checkBoxDrivingLicenseCategoryD == null) {
        break missingId;
      }

      id = R.id.checkBoxDrivingLicenseCategoryD1;
      MaterialCheckBox checkBoxDrivingLicenseCategoryD1 = rootView.findViewById(id);
      if (checkBoxDrivingLicenseCategoryD1 == null) {
        break missingId;
      }

      id = R.id.checkBoxDrivingLicenseCategoryD1E;
      MaterialCheckBox checkBoxDrivingLicenseCategoryD1E = rootView.findViewById(id);
      if (checkBoxDrivingLicenseCategoryD1E == null) {
        break missingId;
      }

      id = R.id.checkBoxDrivingLicenseCategoryDE;
      MaterialCheckBox checkBoxDrivingLicenseCategoryDE = rootView.findViewById(id);
      if (checkBoxDrivingLicenseCategoryDE == null) {
        break missingId;
      }

      id = R.id.checkBoxDrivingLicenseCategoryM;
      MaterialCheckBox checkBoxDrivingLicenseCategoryM = rootView.findViewById(id);
      if (checkBoxDrivingLicenseCategoryM == null) {
        break missingId;
      }

      id = R.id.checkBoxDrivingLicenseCategoryTb;
      MaterialCheckBox checkBoxDrivingLicenseCategoryTb = rootView.findViewById(id);
      if (checkBoxDrivingLicenseCategoryTb == null) {
        break missingId;
      }

      id = R.id.checkBoxDrivingLicenseCategoryTm;
      MaterialCheckBox checkBoxDrivingLicenseCategoryTm = rootView.findViewById(id);
      if (checkBoxDrivingLicenseCategoryTm == null) {
        break missingId;
      }

      // The TextInputLayout lookups start here; any of the sixteen check boxes missing would
      // already have ended the block before this point.
      id = R.id.formDateOfBirthOfVehicleDriver;
      TextInputLayout formDateOfBirthOfVehicleDriver = rootView.findViewById(id);
      if (formDateOfBirthOfVehicleDriver == null) {
        break missingId;
      }

      id = R.id.formDateOfIssueOfDriversLicense;
      TextInputLayout formDateOfIssueOfDriversLicense = rootView.findViewById(id);
      if (formDateOfIssueOfDriversLicense == null) {
        break missingId;
      }

      id = R.id.formDriverPhone;
      TextInputLayout formDriverPhone = rootView.findViewById(id);
      if (formDriverPhone == null) {
        break missingId;
      }

      id = R.id.formFullNameOfVehicleDriver;
      TextInputLayout formFullNameOfVehicleDriver = rootView.findViewById(id);
      if (formFullNameOfVehicleDriver == null) {
        break missingId;
      }

      id = R.id.formLicenseSeriesAndNumberDrivers;
      TextInputLayout formLicenseSeriesAndNumberDrivers = rootView.findViewById(id);
      if (formLicenseSeriesAndNumberDrivers == null) {
        break missingId;
      }

      id = R.id.formRegistrationAddressVehicleDriver;
      TextInputLayout formRegistrationAddressVehicleDriver = rootView.findViewById(id);
      if (formRegistrationAddressVehicleDriver == null) {
        break missingId;
      }

      id = R.id.imageTitleIdentity;
      ImageView imageTitleIdentity = rootView.findViewById(id);
      if (imageTitleIdentity == null) {
        break missingId;
      }

      id = R.id.layoutTitleIdentity;
      FrameLayout layoutTitleIdentity = rootView.findViewById(id);
      if (layoutTitleIdentity == null) {
        break missingId;
      }

      id = R.id.operatorPanelCardView;
      MaterialCardView operatorPanelCardView = rootView.findViewById(id);
      if (operatorPanelCardView == null) {
        break missingId;
      }

      id = R.id.operatorPanelView;
      // Looked up as a plain View, because its concrete type comes from the included layout; it is
      // null-checked before ViewOperatorPanelBinding.bind sees it.
      View operatorPanelView = rootView.findViewById(id);
      if (operatorPanelView == null) {
        break missingId;
      }
      // Only break missingId leads to the message below, so an exception thrown from inside this
      // nested bind reaches the caller unchanged, not as this method's missing-view error.
      ViewOperatorPanelBinding binding_operatorPanelView = ViewOperatorPanelBinding.bind(operatorPanelView);

      id = R.id.scrollContainer;
      ScrollView scrollContainer = rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.selectedCategoriesGridLayout;
      GridLayout selectedCategoriesGridLayout = rootView.findViewById(id);
      if (selectedCategoriesGridLayout == null) {
        break missingId;
      }

      id = R.id.textCheck;
      TextView textCheck = rootView.findViewById(id);
      if (textCheck == null) {
        break missingId;
      }

      id = R.id.textTitleIdentity;
      TextView textTitleIdentity = rootView.findViewById(id);
      if (textTitleIdentity == null) {
        break missingId;
      }

      id = R.id.textViewNeedSelectCategory;
      // If this view and viewMembers were both absent, the break happens here, so the message
      // names textViewNeedSelectCategory and never viewMembers.
      TextView textViewNeedSelectCategory = rootView.findViewById(id);
      if (textViewNeedSelectCategory == null) {
        break missingId;
      }

      id = R.id.viewMembers;
      View viewMembers = rootView.findViewById(id);
      if (viewMembers == null) {
        break missingId;
      }
      // This is the second nested binding. Like the first, it is built inside the labeled block
      // but after its own null check.
      ViewSimplifiedAccidentMembersBinding binding_viewMembers = ViewSimplifiedAccidentMembersBinding.bind(viewMembers);

      // This is the last lookup; if it alone is missing, all thirty-five earlier views were found
      // and the message names viewTitleIdentity.
      id = R.id.viewTitleIdentity;
      ConstraintLayout viewTitleIdentity = rootView.findViewById(id);
      if (viewTitleIdentity == null) {
        break missingId;
      }

      // Reached only when all thirty-six lookups succeeded. The argument order must match the
      // constructor's parameters one for one, and the two nested bindings are passed in place of
      // their raw views.
      return new FragmentCheckDriversLicenseBinding((LinearLayout) rootView, appBarLayout,
          buttonContinue, categoriesGridLayout, checkBoxDrivingLicenseCategoryA,
          checkBoxDrivingLicenseCategoryA1, checkBoxDrivingLicenseCategoryB,
          checkBoxDrivingLicenseCategoryB1, checkBoxDrivingLicenseCategoryBE,
          checkBoxDrivingLicenseCategoryC, checkBoxDrivingLicenseCategoryC1,
          checkBoxDrivingLicenseCategoryC1E, checkBoxDrivingLicenseCategoryCE,
          checkBoxDrivingLicenseCategoryD, checkBoxDrivingLicenseCategoryD1,
          checkBoxDrivingLicenseCategoryD1E, checkBoxDrivingLicenseCategoryDE,
          checkBoxDrivingLicenseCategoryM, checkBoxDrivingLicenseCategoryTb,
          checkBoxDrivingLicenseCategoryTm, formDateOfBirthOfVehicleDriver,
          formDateOfIssueOfDriversLicense, formDriverPhone, formFullNameOfVehicleDriver,
          formLicenseSeriesAndNumberDrivers, formRegistrationAddressVehicleDriver,
          imageTitleIdentity, layoutTitleIdentity, operatorPanelCardView, binding_operatorPanelView,
          scrollContainer, selectedCategoriesGridLayout, textCheck, textTitleIdentity,
          textViewNeedSelectCategory, binding_viewMembers, viewTitleIdentity);
    }
    // After a break, id holds the last id tried, which is the missing one; getResourceName gives
    // the package:type/entry form, e.g. "ru.garsalix.android:id/textCheck".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means bind, and both inflate overloads through it,
    // never return null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
