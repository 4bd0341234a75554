/*
 * Holds direct, typed references to the views of the fragment_vehicle_profile_driver_license
 * layout so callers can reach them without their own lookups. A caller either inflates the layout
 * through one of the two inflate methods or passes an already inflated root to bind. Both paths
 * end in bind, which looks up each required view by its ID, checks that it is present, and only
 * then hands all of them to the private constructor. Because the constructor is reachable only
 * from bind, every public field of a returned instance refers to a view found under that root. A
 * missing view stops the lookup with a NullPointerException that names the resource.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
 * Implements ViewBinding, so code written against that interface can get the root view through
 * getRoot. All other access goes through the public final fields, which are set once in the
 * constructor and never reassigned.
 */
public final class FragmentVehicleProfileDriverLicenseBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy, kept private and exposed only through getRoot. bind casts
     * the root it receives to RelativeLayout only at the constructor call, so a root of another
     * type fails there with ClassCastException, after every child lookup has already succeeded.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final NestedScrollView addDriverLicenseScrollView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final LinearLayout bottomCRUDButtonsLayout;

    @NonNull
    public final GridLayout categoriesGridLayout;

    /**
     * Each of the 16 check boxes from here to checkBoxDrivingLicenseCategoryTm is looked up
     * separately by its own ID. bind does not check which GridLayout holds them, only that each
     * one exists somewhere under the root.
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
     * deleteDriverLicenseLayout, editDriverLicenseLayout and bottomCRUDButtonsLayout share the
     * LinearLayout type, so the field type gives no hint of which is which. They are told apart
     * only by their IDs, and the constructor's parameter order must keep them matched.
     */
    @NonNull
    public final LinearLayout deleteDriverLicenseLayout;

    @NonNull
    public final LinearLayout editDriverLicenseLayout;

    /**
     * Unlike the other fields, this is not a view but a nested binding. bind finds the included
     * view by ID as a plain View and passes it to ViewDriverLicenseProfileEmptyBinding.bind, so
     * that part of the layout is reached through this object rather than as a raw view.
     */
    @NonNull
    public final ViewDriverLicenseProfileEmptyBinding emptyDriverLicenseLayout;

    /**
     * The form inputs come in pairs: a TextInputLayout and a TextInputEditText whose name adds
     * EditText to the same stem. Each has its own ID, and bind looks up and requires both halves
     * of all five pairs.
     */
    @NonNull
    public final TextInputLayout formDateOfBirthOfVehicleDriver;

    @NonNull
    public final TextInputEditText formDateOfBirthOfVehicleDriverEditText;

    @NonNull
    public final TextInputLayout formDateOfIssueOfDriversLicense;

    @NonNull
    public final TextInputEditText formDateOfIssueOfDriversLicenseEditText;

    @NonNull
    public final TextInputLayout formFullNameOfVehicleDriver;

    @NonNull
    public final TextInputEditText formFullNameOfVehicleDriverEditText;

    @NonNull
    public final TextInputLayout formLicenseSeriesAndNumberDrivers;

    @NonNull
    public final TextInputEditText formLicenseSeriesAndNumberDriversEditText;

    @NonNull
    public final TextInputLayout formRegistrationAddressVehicleDriver;

    @NonNull
    public final TextInputEditText formRegistrationAddressVehicleDriverEditText;

    @NonNull
    public final TextView needSelectCategoryTextView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MaterialButton saveDriverLicenseButton;

    /**
     * categoriesGridLayout and this field are two distinct GridLayout views with separate IDs, and
     * bind requires both; swapping their IDs in the layout would still pass every check here.
     */
    @NonNull
    public final GridLayout selectedCategoriesGridLayout;

    /**
     * Private, so instances come only from bind, which passes each argument only after its
     * non-null check. The argument order must match the call in bind exactly, because many
     * parameters share a type: sixteen MaterialCheckBox, three LinearLayout, two GridLayout, and
     * five each of TextInputLayout and TextInputEditText. A swapped pair would still compile but
     * wire the wrong view to a field.
     */
    private FragmentVehicleProfileDriverLicenseBinding(@NonNull RelativeLayout rootView,
            @NonNull NestedScrollView addDriverLicenseScrollView, @NonNull AppBarLayout appBarLayout,
            @NonNull LinearLayout bottomCRUDButtonsLayout, @NonNull GridLayout categoriesGridLayout,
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
            @NonNull LinearLayout deleteDriverLicenseLayout, @NonNull LinearLayout editDriverLicenseLayout,
            @NonNull ViewDriverLicenseProfileEmptyBinding emptyDriverLicenseLayout,
            @NonNull TextInputLayout formDateOfBirthOfVehicleDriver,
            @NonNull TextInputEditText formDateOfBirthOfVehicleDriverEditText,
            @NonNull TextInputLayout formDateOfIssueOfDriversLicense,
            @NonNull TextInputEditText formDateOfIssueOfDriversLicenseEditText,
            @NonNull TextInputLayout formFullNameOfVehicleDriver,
            @NonNull TextInputEditText formFullNameOfVehicleDriverEditText,
            @NonNull TextInputLayout formLicenseSeriesAndNumberDrivers,
            @NonNull TextInputEditText formLicenseSeriesAndNumberDriversEditText,
            @NonNull TextInputLayout formRegistrationAddressVehicleDriver,
            @NonNull TextInputEditText formRegistrationAddressVehicleDriverEditText,
            @NonNull TextView needSelectCategoryTextView, @NonNull ProgressBar progressBar,
            @NonNull MaterialButton saveDriverLicenseButton,
            @NonNull GridLayout selectedCategoriesGridLayout) {
        // Plain assignments with no checks of their own; the guarantee that no field is null rests
        // entirely on bind.
        this.rootView = rootView;
        this.addDriverLicenseScrollView = addDriverLicenseScrollView;
        this.appBarLayout = appBarLayout;
        this.bottomCRUDButtonsLayout = bottomCRUDButtonsLayout;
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
        this.deleteDriverLicenseLayout = deleteDriverLicenseLayout;
        this.editDriverLicenseLayout = editDriverLicenseLayout;
        this.emptyDriverLicenseLayout = emptyDriverLicenseLayout;
        this.formDateOfBirthOfVehicleDriver = formDateOfBirthOfVehicleDriver;
        this.formDateOfBirthOfVehicleDriverEditText = formDateOfBirthOfVehicleDriverEditText;
        this.formDateOfIssueOfDriversLicense = formDateOfIssueOfDriversLicense;
        this.formDateOfIssueOfDriversLicenseEditText = formDateOfIssueOfDriversLicenseEditText;
        this.formFullNameOfVehicleDriver = formFullNameOfVehicleDriver;
        this.formFullNameOfVehicleDriverEditText = formFullNameOfVehicleDriverEditText;
        this.formLicenseSeriesAndNumberDrivers = formLicenseSeriesAndNumberDrivers;
        this.formLicenseSeriesAndNumberDriversEditText = formLicenseSeriesAndNumberDriversEditText;
        this.formRegistrationAddressVehicleDriver = formRegistrationAddressVehicleDriver;
        this.formRegistrationAddressVehicleDriverEditText = formRegistrationAddressVehicleDriverEditText;
        this.needSelectCategoryTextView = needSelectCategoryTextView;
        this.progressBar = progressBar;
        this.saveDriverLicenseButton = saveDriverLicenseButton;
        this.selectedCategoriesGridLayout = selectedCategoriesGridLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout that bind received. On the inflate paths this is the
        // layout's own top-level view, never the parent it may have been added to.
        return rootView;
    }

    /**
     * For use when no parent is available yet. The root is inflated with a null parent, so the
     * LayoutInflater builds no layout params from the root's layout_ attributes. The caller must
     * add getRoot() to a view hierarchy itself.
     */
    @NonNull
    public static FragmentVehicleProfileDriverLicenseBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passing false for attachToParent means the three-argument overload never dereferences
        // the null parent.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since the root is added to it. When it
     * is false, parent may be null, or a container whose layout params the root should get without
     * being added to it.
     */
    @NonNull
    public static FragmentVehicleProfileDriverLicenseBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when the caller asks to attach. With true,
        // LayoutInflater.inflate would return the parent rather than the layout's own root, and
        // bind would then search from the parent and try to cast it to RelativeLayout. Passing
        // parent still lets the inflater create layout params that match the parent's type.
        View root = inflater.inflate(R.layout.fragment_vehicle_profile_driver_license, parent, false);
        // Attaching by hand after inflation keeps root pointing at the layout's top view.
        // addView(View) appends it after the parent's existing children and keeps the layout
        // params set during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView. So when attachToParent is true, a missing view throws only
        // after the root has already been added to parent.
        return bind(root);
    }

    /**
     * Accepts any already inflated view whose hierarchy holds this layout and requires every
     * listed child to be present. No lookup here is optional, so a single missing ID stops the
     * whole bind.
     */
    @NonNull
    public static FragmentVehicleProfileDriverLicenseBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID of the
        // lookup that failed. Each step assigns it before calling findViewById, which is what lets
        // the error message name the right view.
        int id;
        // Labeled block used as a forward jump. Each failed check runs break missingId, which
        // skips all later lookups and the return and falls through to the exception code below.
        // The block can only exit normally through its return.
        missingId: {
            id = R.id.addDriverLicenseScrollView;
            // findViewById checks the root itself and then its descendants and returns the first
            // match, so if an ID appears more than once, the first one found wins. If the view
            // with this ID has a different type, the explicit cast throws ClassCastException
            // rather than the NullPointerException below.
            NestedScrollView addDriverLicenseScrollView = (NestedScrollView) rootView.findViewById(id);
            // Lookups run in the fixed order of this method, so when several views are missing
            // only the first in that order is reported. Example: if only
            // checkBoxDrivingLicenseCategoryC1 is absent, the ten lookups before it succeed, id is
            // left at R.id.checkBoxDrivingLicenseCategoryC1, and the break skips the remaining 26.
            if (addDriverLicenseScrollView == null) {
                break missingId;
            }

            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.bottomCRUDButtonsLayout;
            LinearLayout bottomCRUDButtonsLayout = (LinearLayout) rootView.findViewById(id);
            if (bottomCRUDButtonsLayout == null) {
                break missingId;
            }

            id = R.id.categoriesGridLayout;
            GridLayout categoriesGridLayout = (GridLayout) rootView.findViewById(id);
            if (categoriesGridLayout == null) {
                break missingId;
            }

            id = R.id.checkBoxDrivingLicenseCategoryA;
            MaterialCheckBox checkBoxDrivingLicenseCategoryA = (MaterialCheckBox) rootView.findViewById(id);
            if (checkBoxDrivingLicenseCategoryA == null) {
                break missingId;
            }

            id = R.id.checkBoxDrivingLicenseCategoryA1;
            MaterialCheckBox checkBoxDrivingLicenseCategoryA1 = (MaterialCheckBox) rootView.findViewById(id);
            if (checkBoxDrivingLicenseCategoryA1 == null) {
                break missingId;
            }

            id = R.id.checkBoxDrivingLicenseCategoryB;
            MaterialCheckBox checkBoxDrivingLicenseCategoryB = (MaterialCheckBox) rootView.findViewById(id);
            if (checkBoxDrivingLicenseCategoryB == null) {
                break missingId;
            }

            id = R.id.checkBoxDrivingLicenseCategoryB1;
            MaterialCheckBox checkBoxDrivingLicenseCategoryB1 = (MaterialCheckBox) rootView.findViewById(id);
            if (checkBoxDrivingLicenseCategoryB1 == null) {
                break missingId;
            }

            id = R.id.checkBoxDrivingLicenseCategoryBE;
            MaterialCheckBox checkBoxDrivingLicenseCategoryBE = (MaterialCheckBox) rootView.findViewById(id);
            if (checkBoxDrivingLicenseCategoryBE == null) {
                break missingId;
            }

            id = R.id.checkBoxDrivingLicenseCategoryC;
            MaterialCheckBox checkBoxDrivingLicenseCategoryC = (MaterialCheckBox) rootView.findViewById(id);
            if (checkBoxDrivingLicenseCategoryC == null) {
                break missingId;
            }

            id = R.id.checkBoxDrivingLicenseCategoryC1;
            MaterialCheckBox checkBoxDrivingLicenseCategoryC1 = (MaterialCheckBox) rootView.findViewById(id);
            if (checkBoxDrivingLicenseCategoryC1 == null) {
                break missingId;
            }

            id = R.id.checkBoxDrivingLicenseCategoryC1E;
            MaterialCheckBox checkBoxDrivingLicenseCategoryC1E = (MaterialCheckBox) rootView.findViewById(id);
            if (checkBoxDrivingLicenseCategoryC1E == null) {
                break missingId;
            }

            id = R.id.checkBoxDrivingLicenseCategoryCE;
            MaterialCheckBox checkBoxDrivingLicenseCategoryCE = (MaterialCheckBox) rootView.findViewById(id);
            if (checkBoxDrivingLicenseCategoryCE == null) {
                break missingId;
            }

            id = R.id.checkBoxDrivingLicenseCategoryD;
            MaterialCheckBox checkBoxDrivingLicenseCategoryD = (MaterialCheckBox) rootView.findViewById(id);
            if (checkBoxDrivingLicenseCategoryD == null) {
                break missingId;
            }

            id = R.id.checkBoxDrivingLicenseCategoryD1;
            MaterialCheckBox checkBoxDrivingLicenseCategoryD1 = (MaterialCheckBox) rootView.findViewById(id);
            if (checkBoxDrivingLicenseCategoryD1 == null) {
                break missingId;
            }

            id = R.id.checkBoxDrivingLicenseCategoryD1E;
            MaterialCheckBox checkBoxDrivingLicenseCategoryD1E = (MaterialCheckBox) rootView.findViewById(id);
            if (checkBoxDrivingLicenseCategoryD1E == null) {
                break missingId;
            }

            id = R.id.checkBoxDrivingLicenseCategoryDE;
            MaterialCheckBox checkBoxDrivingLicenseCategoryDE = (MaterialCheckBox) rootView.findViewById(id);
            if (checkBoxDrivingLicenseCategoryDE == null) {
                break missingId;
            }

            id = R.id.checkBoxDrivingLicenseCategoryM;
            MaterialCheckBox checkBoxDrivingLicenseCategoryM = (MaterialCheckBox) rootView.findViewById(id);
            if (checkBoxDrivingLicenseCategoryM == null) {
                break missingId;
            }

            id = R.id.checkBoxDrivingLicenseCategoryTb;
            MaterialCheckBox checkBoxDrivingLicenseCategoryTb = (MaterialCheckBox) rootView.findViewById(id);
            if (checkBoxDrivingLicenseCategoryTb == null) {
                break missingId;
            }

            id = R.id.checkBoxDrivingLicenseCategoryTm;
            MaterialCheckBox checkBoxDrivingLicenseCategoryTm = (MaterialCheckBox) rootView.findViewById(id);
            if (checkBoxDrivingLicenseCategoryTm == null) {
                break missingId;
            }

            id = R.id.deleteDriverLicenseLayout;
            LinearLayout deleteDriverLicenseLayout = (LinearLayout) rootView.findViewById(id);
            if (deleteDriverLicenseLayout == null) {
                break missingId;
            }

            id = R.id.editDriverLicenseLayout;
            LinearLayout editDriverLicenseLayout = (LinearLayout) rootView.findViewById(id);
            if (editDriverLicenseLayout == null) {
                break missingId;
            }

            id = R.id.emptyDriverLicenseLayout;
            // Looked up as a plain View with no cast, because only its presence is checked before
            // it is handed to the nested binding.
            View emptyDriverLicenseLayout = rootView.findViewById(id);
            if (emptyDriverLicenseLayout == null) {
                break missingId;
            }
            // The nested binding is created right after the presence check and before the form
            // lookups that follow. Any exception it raises therefore happens before those fields
            // are examined, and it is not caught here.
            ViewDriverLicenseProfileEmptyBinding binding_emptyDriverLicenseLayout = ViewDriverLicenseProfileEmptyBinding.bind(emptyDriverLicenseLayout);

            id = R.id.formDateOfBirthOfVehicleDriver;
            TextInputLayout formDateOfBirthOfVehicleDriver = (TextInputLayout) rootView.findViewById(id);
            if (formDateOfBirthOfVehicleDriver == null) {
                break missingId;
            }

            id = R.id.formDateOfBirthOfVehicleDriverEditText;
            TextInputEditText formDateOfBirthOfVehicleDriverEditText = (TextInputEditText) rootView.findViewById(id);
            if (formDateOfBirthOfVehicleDriverEditText == null) {
                break missingId;
            }

            id = R.id.formDateOfIssueOfDriversLicense;
            TextInputLayout formDateOfIssueOfDriversLicense = (TextInputLayout) rootView.findViewById(id);
            if (formDateOfIssueOfDriversLicense == null) {
                break missingId;
            }

            id = R.id.formDateOfIssueOfDriversLicenseEditText;
            TextInputEditText formDateOfIssueOfDriversLicenseEditText = (TextInputEditText) rootView.findViewById(id);
            if (formDateOfIssueOfDriversLicenseEditText == null) {
                break missingId;
            }

            id = R.id.formFullNameOfVehicleDriver;
            TextInputLayout formFullNameOfVehicleDriver = (TextInputLayout) rootView.findViewById(id);
            if (formFullNameOfVehicleDriver == null) {
                break missingId;
            }

            id = R.id.formFullNameOfVehicleDriverEditText;
            TextInputEditText formFullNameOfVehicleDriverEditText = (TextInputEditText) rootView.findViewById(id);
            if (formFullNameOfVehicleDriverEditText == null) {
                break missingId;
            }

            id = R.id.formLicenseSeriesAndNumberDrivers;
            TextInputLayout formLicenseSeriesAndNumberDrivers = (TextInputLayout) rootView.findViewById(id);
            if (formLicenseSeriesAndNumberDrivers == null) {
                break missingId;
            }

            id = R.id.formLicenseSeriesAndNumberDriversEditText;
            TextInputEditText formLicenseSeriesAndNumberDriversEditText = (TextInputEditText) rootView.findViewById(id);
            if (formLicenseSeriesAndNumberDriversEditText == null) {
                break missingId;
            }

            id = R.id.formRegistrationAddressVehicleDriver;
            TextInputLayout formRegistrationAddressVehicleDriver = (TextInputLayout) rootView.findViewById(id);
            if (formRegistrationAddressVehicleDriver == null) {
                break missingId;
            }

            id = R.id.formRegistrationAddressVehicleDriverEditText;
            TextInputEditText formRegistrationAddressVehicleDriverEditText = (TextInputEditText) rootView.findViewById(id);
            if (formRegistrationAddressVehicleDriverEditText == null) {
                break missingId;
            }

            id = R.id.needSelectCategoryTextView;
            TextView needSelectCategoryTextView = (TextView) rootView.findViewById(id);
            if (needSelectCategoryTextView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.saveDriverLicenseButton;
            MaterialButton saveDriverLicenseButton = (MaterialButton) rootView.findViewById(id);
            if (saveDriverLicenseButton == null) {
                break missingId;
            }

            // Last required lookup. Once it passes, all 37 children have been found with the
            // expected types.
            id = R.id.selectedCategoriesGridLayout;
            GridLayout selectedCategoriesGridLayout = (GridLayout) rootView.findViewById(id);
            if (selectedCategoriesGridLayout == null) {
                break missingId;
            }

            // Reached only when no check broke out of the block. The root is cast here, after
            // every child lookup, and the arguments follow the constructor's parameter order, with
            // the nested binding passed in place of the raw included view.
            return new FragmentVehicleProfileDriverLicenseBinding((RelativeLayout) rootView,
                    addDriverLicenseScrollView, appBarLayout, bottomCRUDButtonsLayout,
                    categoriesGridLayout, checkBoxDrivingLicenseCategoryA,
                    checkBoxDrivingLicenseCategoryA1, checkBoxDrivingLicenseCategoryB,
                    checkBoxDrivingLicenseCategoryB1, checkBoxDrivingLicenseCategoryBE,
                    checkBoxDrivingLicenseCategoryC, checkBoxDrivingLicenseCategoryC1,
                    checkBoxDrivingLicenseCategoryC1E, checkBoxDrivingLicenseCategoryCE,
                    checkBoxDrivingLicenseCategoryD, checkBoxDrivingLicenseCategoryD1,
                    checkBoxDrivingLicenseCategoryD1E, checkBoxDrivingLicenseCategoryDE,
                    checkBoxDrivingLicenseCategoryM, checkBoxDrivingLicenseCategoryTb,
                    checkBoxDrivingLicenseCategoryTm, deleteDriverLicenseLayout,
                    editDriverLicenseLayout, binding_emptyDriverLicenseLayout,
                    formDateOfBirthOfVehicleDriver, formDateOfBirthOfVehicleDriverEditText,
                    formDateOfIssueOfDriversLicense, formDateOfIssueOfDriversLicenseEditText,
                    formFullNameOfVehicleDriver, formFullNameOfVehicleDriverEditText,
                    formLicenseSeriesAndNumberDrivers, formLicenseSeriesAndNumberDriversEditText,
                    formRegistrationAddressVehicleDriver,
                    formRegistrationAddressVehicleDriverEditText, needSelectCategoryTextView,
                    progressBar, saveDriverLicenseButton, selectedCategoriesGridLayout);
        }
        // Turns the numeric ID left in id into its full resource name, of the form
        // package:type/entry, so the message is readable. Resources.getResourceName throws
        // Resources.NotFoundException if the ID is not found in the resources of rootView's
        // context.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps the @NonNull contract of bind and of both inflate methods, which
        // pass the exception on to their callers. The message is "Missing required view with ID: "
        // followed by the resource name from the line above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
