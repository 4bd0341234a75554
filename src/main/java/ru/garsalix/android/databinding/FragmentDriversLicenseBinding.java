/*
 * Holds typed references to the views of the fragment_drivers_license layout, so callers can reach
 * them without their own lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated tree to bind. Both paths end in bind, which looks
 * up every required ID under the root, wraps the three included sub-layouts in their own binding
 * classes, and hands everything to the private constructor. Each reference is final and set once,
 * so an instance stays tied to the tree it was bound to; binding a new tree needs a new instance.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

public final class FragmentDriversLicenseBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; it is kept private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final GridLayout categoriesGridLayout;

  /**
   * One of the sixteen category checkboxes declared here; bind looks each one up separately, so
   * removing any of them from the layout makes binding fail.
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
   * The form fields are TextInputLayout wrappers, not the edit texts inside them, so a caller
   * reaches the entered text through the layout's getEditText().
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
  public final FrameLayout layoutClear;

  @NonNull
  public final MaterialCardView operatorPanelCardView;

  /**
   * Unlike most fields, this is a nested binding for an included layout, not a View; its root and
   * children come from ViewOperatorPanelBinding itself.
   */
  @NonNull
  public final ViewOperatorPanelBinding operatorPanelView;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView textTitleIdentity;

  @NonNull
  public final TextView textViewNeedSelectCategory;

  /**
   * Also a nested binding rather than a View; the same applies to viewMembers below.
   */
  @NonNull
  public final ViewCreateSimplifiedAccidentButtonsBinding viewButtons;

  @NonNull
  public final ViewSimplifiedAccidentMembersBinding viewMembers;

  @NonNull
  public final RelativeLayout viewTitleIdentity;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor only stores the references and does no lookups of its own.
   */
  private FragmentDriversLicenseBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull GridLayout categoriesGridLayout,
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
      @NonNull FrameLayout layoutClear, @NonNull MaterialCardView operatorPanelCardView,
      @NonNull ViewOperatorPanelBinding operatorPanelView, @NonNull ScrollView scrollContainer,
      @NonNull TextView textTitleIdentity, @NonNull TextView textViewNeedSelectCategory,
      @NonNull ViewCreateSimplifiedAccidentButtonsBinding viewButtons,
      @NonNull ViewSimplifiedAccidentMembersBinding viewMembers,
      @NonNull RelativeLayout viewTitleIdentity) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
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
    this.layoutClear = layoutClear;
    this.operatorPanelCardView = operatorPanelCardView;
    this.operatorPanelView = operatorPanelView;
    this.scrollContainer = scrollContainer;
    this.textTitleIdentity = textTitleIdentity;
    this.textViewNeedSelectCategory = textViewNeedSelectCategory;
    this.viewButtons = viewButtons;
    this.viewMembers = viewMembers;
    this.viewTitleIdentity = viewTitleIdentity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDriversLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDriversLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent only supplies layout params.
    // Attaching is done by hand below so that root stays the layout's own root view; when
    // LayoutInflater attaches, it returns the parent instead.
    View root = inflater.inflate(R.layout.fragment_drivers_license, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDriversLicenseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets every failed lookup jump straight to the error code after it. id is
    // reassigned before each lookup, so at the break it holds exactly the ID that was not found.
    // For example, if categoriesGridLayout is absent, appBarLayout passes, id becomes
    // R.id.categoriesGridLayout, the null check breaks, and that name is reported.
    missingId: {
      id = R.id.appBarLayout;
      // findViewById checks the root itself as well as its descendants, so an ID set on the root
      // view would also match.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.categoriesGridLayout;
      GridLayout categoriesGridLayout = rootView.findViewById(id);
      if (categoriesGridLayout == null) {
        break missingId;
      }

      // The order of these lookups decides which ID is reported when several are missing: only the
      // first absent one in this sequence is named.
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

      id = R.id.layoutClear;
      FrameLayout layoutClear = rootView.findViewById(id);
      if (layoutClear == null) {
        break missingId;
      }

      id = R.id.operatorPanelCardView;
      MaterialCardView operatorPanelCardView = rootView.findViewById(id);
      if (operatorPanelCardView == null) {
        break missingId;
      }

      // Included layouts are fetched as plain View because only their root has to exist at this
      // point; their children are checked by the nested bind call.
      id = R.id.operatorPanelView;
      View operatorPanelView = rootView.findViewById(id);
      if (operatorPanelView == null) {
        break missingId;
      }
      // The nested bind can throw for a view missing inside the included layout, before the
      // remaining IDs in this method are checked.
      ViewOperatorPanelBinding binding_operatorPanelView = ViewOperatorPanelBinding.bind(operatorPanelView);

      id = R.id.scrollContainer;
      ScrollView scrollContainer = rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.textTitleIdentity;
      TextView textTitleIdentity = rootView.findViewById(id);
      if (textTitleIdentity == null) {
        break missingId;
      }

      id = R.id.textViewNeedSelectCategory;
      TextView textViewNeedSelectCategory = rootView.findViewById(id);
      if (textViewNeedSelectCategory == null) {
        break missingId;
      }

      id = R.id.viewButtons;
      View viewButtons = rootView.findViewById(id);
      if (viewButtons == null) {
        break missingId;
      }
      // Same pattern as operatorPanelView: the included root is found here and its contents are
      // bound by ViewCreateSimplifiedAccidentButtonsBinding.
      ViewCreateSimplifiedAccidentButtonsBinding binding_viewButtons = ViewCreateSimplifiedAccidentButtonsBinding.bind(viewButtons);

      id = R.id.viewMembers;
      View viewMembers = rootView.findViewById(id);
      if (viewMembers == null) {
        break missingId;
      }
      ViewSimplifiedAccidentMembersBinding binding_viewMembers = ViewSimplifiedAccidentMembersBinding.bind(viewMembers);

      // Last lookup. A failure here still reports viewTitleIdentity, even though all the nested
      // bindings above have already been built and are then discarded.
      id = R.id.viewTitleIdentity;
      RelativeLayout viewTitleIdentity = rootView.findViewById(id);
      if (viewTitleIdentity == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentDriversLicenseBinding((LinearLayout) rootView, appBarLayout,
          categoriesGridLayout, checkBoxDrivingLicenseCategoryA, checkBoxDrivingLicenseCategoryA1,
          checkBoxDrivingLicenseCategoryB, checkBoxDrivingLicenseCategoryB1,
          checkBoxDrivingLicenseCategoryBE, checkBoxDrivingLicenseCategoryC,
          checkBoxDrivingLicenseCategoryC1, checkBoxDrivingLicenseCategoryC1E,
          checkBoxDrivingLicenseCategoryCE, checkBoxDrivingLicenseCategoryD,
          checkBoxDrivingLicenseCategoryD1, checkBoxDrivingLicenseCategoryD1E,
          checkBoxDrivingLicenseCategoryDE, checkBoxDrivingLicenseCategoryM,
          checkBoxDrivingLicenseCategoryTb, checkBoxDrivingLicenseCategoryTm,
          formDateOfBirthOfVehicleDriver, formDateOfIssueOfDriversLicense, formDriverPhone,
          formFullNameOfVehicleDriver, formLicenseSeriesAndNumberDrivers,
          formRegistrationAddressVehicleDriver, layoutClear, operatorPanelCardView,
          binding_operatorPanelView, scrollContainer, textTitleIdentity, textViewNeedSelectCategory,
          binding_viewButtons, binding_viewMembers, viewTitleIdentity);
    }
    // Reached only through a break, so id is the failing lookup; getResourceName turns the numeric
    // ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with absent fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
