/*
 * Collects and checks the driver and driving-licence section of a simplified accident form for two
 * accident members, one member at a time. State lives in two activity-scoped view models:
 * SimplifiedAccidentViewModel holds the form values and the current member, and
 * OperatorOnlineViewModel feeds the operator panel. Text fields push edits into the view model
 * through debounced watchers, and the category checkboxes write their whole selection on each
 * click. Save helpers copy the form back in bulk, and AccidentProvider persists it. Moving from
 * member ONE to TWO, or on to the next stage, first passes view-model validation, which focuses
 * the offending field on failure.
 */
package ru.garsalix.android.ui.mvvm.fragment.accident

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.google.android.material.textfield.TextInputLayout

import io.reactivex.disposables.CompositeDisposable

import java.util.Calendar
import java.util.GregorianCalendar

import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentMemberType
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentStage
import ru.garsalix.android.data.app.euro_protocol.enums.DateValidationMode
import ru.garsalix.android.data.app.euro_protocol.items.ItemDate
import ru.garsalix.android.data.app.vehicle.AccidentProvider
import ru.garsalix.android.data.app.vehicle.DriversLicenseError
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.data.network.call.webrtc.accident.WebRTCAccidentFacadeImpl
import ru.garsalix.android.databinding.FragmentCheckDriversLicenseBinding
import ru.garsalix.android.databinding.ViewDriverLicenseCheckboxBinding
import ru.garsalix.android.domain.model.search.SimpleSearchItem
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.common.component.DateInputComponent
import ru.garsalix.android.ui.common.component.OperatorPanelComponent
import ru.garsalix.android.ui.mvvm.activity.AddressBookSearchActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.SimplifiedAccidentViewModel
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.operator.OperatorOnlineViewModel
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.operator.OperatorOnlineViewModelFactory
import ru.garsalix.android.utils.DateUtils
import ru.garsalix.android.utils.MaskUtils
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.utils.addObserverTextChangedAndClearError
import ru.garsalix.android.utils.extention.viewBinding
import ru.garsalix.android.utils.requestFocusWithError

class CheckDriversLicenseFragment :
    BaseKtxFragment(R.layout.fragment_check_drivers_license) {

    /**
     * Binding bound to the fragment's root view; it is only valid between view creation and
     * destruction, which every method here relies on.
     */
    private val binding by viewBinding(FragmentCheckDriversLicenseBinding::bind)
    /**
     * Holds the subscriptions made by the text-change watchers; clear() disposes them but leaves
     * the container usable, so a recreated view can add new ones.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Toolbar text built in initArgs; it stays empty when the fragment has no arguments.
     */
    private var title = ""

    companion object {
        private const val ARGS_ACCIDENT_MEMBER = "accident_member"
        private const val ARGS_ACCIDENT_STAGE_TITLE = "accident_stage_title"

        /**
         * Only the stage title is put into the arguments, so an instance made here has no member
         * key and initArgs starts it on member ONE.
         */
        fun getInstance(accidentStage: AccidentStage): CheckDriversLicenseFragment {
            val fragment = CheckDriversLicenseFragment()
            val args = Bundle().apply {
                // A null stage value is stored as an empty string, which makes the title the
                // resource text followed by two spaces.
                putString(ARGS_ACCIDENT_STAGE_TITLE, accidentStage.value ?: "")
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Created in initViews only while an activity is attached.
     */
    private var appProgress: AppProgress? = null

    /**
     * Both date components are attached to their input layouts in initDateInputComponents and then
     * follow the fragment lifecycle as observers.
     */
    private var dateOfBirthOfVehicleDriver = DateInputComponent()
    private var dateOfIssueOfDriversLicense = DateInputComponent()

    /**
     * Registered as a field initializer, so the launcher exists before the fragment is created, as
     * the Activity Result API requires; openSearchAddress is its only launcher here.
     */
    private var resultSearch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                val data = activityResult.data
                // The type sent by openSearchAddress comes back here, and only the driver
                // registration address type is handled; a missing extra compares unequal, so
                // nothing is written.
                if (data?.extras?.getString("EXTRA_SEARCH_TYPE")
                        .equals("SEARCH_REGISTRATION_ADDRESS_OF_VEHICLE_DRIVER")
                ) {
                    val searchItem =
                        data?.extras?.getParcelable<SimpleSearchItem>("EXTRA_SEARCH_ITEM")
                    // Only the visible field is set; the debounced watcher on this layout is what
                    // carries the text into the view model.
                    binding.formRegistrationAddressVehicleDriver.editText?.setText(searchItem?.title ?: "")
                }
            }
        }

    /**
     * Wraps the extension so every watcher subscription is kept in compositeDisposable and is
     * released when the view is destroyed.
     */
    private fun addObserverTextChangedAndClearError(
        textInputLayout: TextInputLayout,
        observerDelay: Long,
        successBlock: (String) -> Unit
    ) {
        textInputLayout.addObserverTextChangedAndClearError(
            observerDelay, { textEvent ->
                successBlock(textEvent)
            }, { disposable ->
                compositeDisposable.add(disposable)
            }
        )
    }

    // Панель оператора
    private var operatorPanelComponent = OperatorPanelComponent()

    /**
     * The factory is built with the fragment and is only used when the activity's store does not
     * yet hold an OperatorOnlineViewModel.
     */
    private val viewModelFactory = OperatorOnlineViewModelFactory(
        WebRTCAccidentFacadeImpl.getInstance()
    )
    /**
     * Both view models are scoped to the activity, so member data and the operator session outlive
     * this fragment and are shared with the other screens of the flow.
     */
    private val operatorOnlineViewModel: OperatorOnlineViewModel by activityViewModels { viewModelFactory }
    private val simplifiedAccidentViewModel: SimplifiedAccidentViewModel by activityViewModels()

    /**
     * Order matters: initArgs sets the member and title that initViews draws, the operator panel
     * is initialised before the observer that renders into it, and the fields are filled before
     * any text watcher is attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initArgs()
        initViews()
        initDateInputComponents()
        initOperatorPanelComponent()
        initFromData()
        initObservers()
        initListeners()
    }

    /**
     * Watchers hold references to views, so their subscriptions are dropped together with the
     * view.
     */
    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    /**
     * The container is cleared once more as the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    /**
     * Without arguments neither the member type nor the title changes.
     */
    private fun initArgs() {
        arguments?.apply {
            // AccidentMemberType.valueOf throws for a name that is not an enum constant, so only
            // exact constant names may be stored under this key.
            getString(ARGS_ACCIDENT_MEMBER)
                ?.let { accidentMember ->
                    simplifiedAccidentViewModel.currentMemberType = AccidentMemberType.valueOf(accidentMember)
                }
                ?: run {
                    simplifiedAccidentViewModel.currentMemberType = AccidentMemberType.ONE
                }
            // Inside Bundle.apply the String-key getString reads the bundle, while getString with
            // a resource id resolves to the fragment's own method.
            getString(ARGS_ACCIDENT_STAGE_TITLE)
                ?.let { stageTitle ->
                    title = getString(R.string.check_data) + "  " + stageTitle
                }
                ?: run {
                    title = getString(R.string.check_data)
                }
        }
    }

    /**
     * Draws the toolbar and highlights whichever member the view model currently holds.
     */
    private fun initHeaderView() {
        initToolbarWithName(binding.root, title)

        updateActiveAccidentMember(simplifiedAccidentViewModel.currentMemberType)
    }

    /**
     * The edit-mode flag from the view model decides at start whether fields and checkboxes are
     * editable or shown read-only.
     */
    private fun initViews() {
        activity?.let { act ->
            appProgress = AppProgress(act)
        }

        initHeaderView()

        // This also lays out the category checkboxes from the stored list, so it has to run after
        // the binding is ready and before the user can click them.
        setEnabledDriversLicense(simplifiedAccidentViewModel.checkInfoIsEnabledDriverLicenseEditMode)

        MaskUtils.initValidationAndMask(
            binding.formDriverPhone,
            MaskUtils.Mask.PHONE_WITH_SEVEN,
            requireContext()
        )

        MaskUtils.initValidationAndMask(
            binding.formLicenseSeriesAndNumberDrivers,
            MaskUtils.Mask.DRIVERS_LICENSE_SERIES_AND_NUMBER,
            requireContext()
        )
    }

    /**
     * Each date component is given the activity, the root view and its input layout before it is
     * registered as a lifecycle observer.
     */
    private fun initDateInputComponents() {
        dateOfBirthOfVehicleDriver.init(
            activity,
            view,
            binding.formDateOfBirthOfVehicleDriver
        )
        lifecycle.addObserver(dateOfBirthOfVehicleDriver)

        dateOfIssueOfDriversLicense.init(
            activity,
            view,
            binding.formDateOfIssueOfDriversLicense
        )
        lifecycle.addObserver(dateOfIssueOfDriversLicense)
    }

    /**
     * The panel receives its events from the shared operator view model and follows the fragment
     * lifecycle.
     */
    private fun initOperatorPanelComponent() {
        operatorPanelComponent.apply {
            init(binding.operatorPanelCardView, binding.operatorPanelView)
            setEvents(operatorOnlineViewModel.operatorPanelEvents)

            lifecycle.addObserver(operatorPanelComponent)
        }
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop with the view rather than with
     * the fragment.
     */
    private fun initObservers() {
        operatorOnlineViewModel.operatorSessionStatusData.observe(
            viewLifecycleOwner,
            Observer { status ->
                operatorPanelComponent.render(status)
            }
        )

        // Any change to the identity-form flag redraws fields, icons and checkboxes through
        // setEnabledDriversLicense.
        simplifiedAccidentViewModel.isEnabledIdentityFormsLV.observe(
            viewLifecycleOwner,
            SingleObserver({ isEnabled ->
                setEnabledDriversLicense(isEnabled)
            })
        )
    }

    private fun initListeners() {
        // Switching back to member ONE needs no validation; clicking the member already shown does
        // nothing.
        binding.viewMembers.viewMemberAccidentOne.setOnClickListener {
            if (simplifiedAccidentViewModel.currentMemberType != AccidentMemberType.ONE) {
                changeMember(AccidentMemberType.ONE, false)
            }
        }

        binding.viewMembers.viewMemberAccidentTwo.setOnClickListener {
            if (simplifiedAccidentViewModel.currentMemberType != AccidentMemberType.TWO) {
                // Member TWO can only be opened when the current form passes checkFields, which
                // also saves it.
                if (checkFields()) {
                    changeMember(AccidentMemberType.TWO, false)
                }
            }
        }

        // Each watcher waits 500 ms after typing stops, clears the field's error and writes the
        // text into the matching view-model property.
        addObserverTextChangedAndClearError(binding.formDriverPhone, 500) { text ->
            simplifiedAccidentViewModel.phoneVehicleDriver = text
        }

        addObserverTextChangedAndClearError(binding.formFullNameOfVehicleDriver, 500) { text ->
            simplifiedAccidentViewModel.setFullNameVehicleDriver(text)
        }

        addObserverTextChangedAndClearError(binding.formDateOfBirthOfVehicleDriver, 500) { text ->
            simplifiedAccidentViewModel.dateOfBirthOfVehicleDriver = text
        }

        addObserverTextChangedAndClearError(
            binding.formRegistrationAddressVehicleDriver,
            500
        ) { text ->
            simplifiedAccidentViewModel.registrationAddressVehicleDriver = text
        }

        addObserverTextChangedAndClearError(
            binding.formLicenseSeriesAndNumberDrivers,
            500
        ) { text ->
            simplifiedAccidentViewModel.licenseSeriesAndNumberDrivers = text
        }

        // Checkbox clicks save the whole category list at once instead of using a text watcher.
        setCheckboxesListeners()

        addObserverTextChangedAndClearError(
            binding.formDateOfIssueOfDriversLicense,
            500
        ) { text ->
            simplifiedAccidentViewModel.dateOfIssueOfDriversLicense = text
        }

        // The end icon opens the address search seeded with the currently stored address.
        binding.formRegistrationAddressVehicleDriver.setEndIconOnClickListener {
            openSearchAddress(
                "SEARCH_REGISTRATION_ADDRESS_OF_VEHICLE_DRIVER",
                simplifiedAccidentViewModel.registrationAddressVehicleDriver
            )
        }

        // The picker opens on the date typed in the field, or on today when DateUtils cannot make
        // an ItemDate from it.
        binding.formDateOfBirthOfVehicleDriver.setEndIconOnClickListener {
            clickSelectDate(
                DateUtils.getDateFromString(binding.formDateOfBirthOfVehicleDriver.editText?.text.toString()),
                DateValidationMode.DATE_BIRTH_OF_VEHICLE_DRIVER
            )
        }

        binding.formDateOfIssueOfDriversLicense.setEndIconOnClickListener {
            clickSelectDate(
                DateUtils.getDateFromString(binding.formDateOfIssueOfDriversLicense.editText?.text.toString()),
                DateValidationMode.DATE_ISSUE_OF_DRIVERS_LICENSE
            )
        }

        // Leaving edit mode saves the form first, so edits that the debounced watchers have not
        // yet delivered are not lost; the view model then flips the flag, and the observer of
        // isEnabledIdentityFormsLV is what redraws the views.
        binding.layoutTitleIdentity.setOnClickListener {
            if (simplifiedAccidentViewModel.checkInfoIsEnabledDriverLicenseEditMode) {
                saveFields()
            }

            simplifiedAccidentViewModel.switchCheckInfoIsEnabledDriverLicenseEditMode()
        }

        // Validation and moving on are both handled in nextStage.
        binding.buttonContinue.setOnClickListener {
            nextStage()
        }
    }

    /**
     * Only fills the form while the fragment is visible and attached; otherwise the fields keep
     * their current text.
     */
    private fun initFromData() {
        if (isVisible) {
            activity?.let { act ->
                initFields()
            }
        }
    }

    /**
     * Copies the six stored text values into their fields; the checkboxes are handled separately
     * by setEnabledCheckboxes.
     */
    private fun initFields() {
        binding.formDriverPhone.editText?.setText(simplifiedAccidentViewModel.phoneVehicleDriver)
        binding.formFullNameOfVehicleDriver.editText?.setText(simplifiedAccidentViewModel.getFullNameVehicleDriver())
        binding.formDateOfBirthOfVehicleDriver.editText?.setText(simplifiedAccidentViewModel.dateOfBirthOfVehicleDriver)
        binding.formRegistrationAddressVehicleDriver.editText?.setText(simplifiedAccidentViewModel.registrationAddressVehicleDriver)
        binding.formLicenseSeriesAndNumberDrivers.editText?.setText(simplifiedAccidentViewModel.licenseSeriesAndNumberDrivers)
        binding.formDateOfIssueOfDriversLicense.editText?.setText(simplifiedAccidentViewModel.dateOfIssueOfDriversLicense)
    }

    /**
     * Checks each box whose resource text equals a stored category; unknown strings are ignored,
     * duplicates are harmless, and boxes are never unchecked here, which is why
     * showEnabledCheckedCheckboxes clears them first.
     */
    private fun initCheckboxes() {
        if (isVisible) {
            activity?.let { act ->
                for (category in simplifiedAccidentViewModel.driversLicenseCategoryList) {
                    if (category == getString(R.string.driving_license_category_A)) {
                        binding.checkBoxDrivingLicenseCategoryA.isChecked = true
                    }
                    if (category == getString(R.string.driving_license_category_A1)) {
                        binding.checkBoxDrivingLicenseCategoryA1.isChecked = true
                    }
                    if (category == getString(R.string.driving_license_category_B)) {
                        binding.checkBoxDrivingLicenseCategoryB.isChecked = true
                    }
                    if (category == getString(R.string.driving_license_category_B1)) {
                        binding.checkBoxDrivingLicenseCategoryB1.isChecked = true
                    }
                    if (category == getString(R.string.driving_license_category_C)) {
                        binding.checkBoxDrivingLicenseCategoryC.isChecked = true
                    }
                    if (category == getString(R.string.driving_license_category_C1)) {
                        binding.checkBoxDrivingLicenseCategoryC1.isChecked = true
                    }
                    if (category == getString(R.string.driving_license_category_D)) {
                        binding.checkBoxDrivingLicenseCategoryD.isChecked = true
                    }
                    if (category == getString(R.string.driving_license_category_D1)) {
                        binding.checkBoxDrivingLicenseCategoryD1.isChecked = true
                    }
                    if (category == getString(R.string.driving_license_category_BE)) {
                        binding.checkBoxDrivingLicenseCategoryBE.isChecked = true
                    }
                    if (category == getString(R.string.driving_license_category_CE)) {
                        binding.checkBoxDrivingLicenseCategoryCE.isChecked = true
                    }
                    if (category == getString(R.string.driving_license_category_C1E)) {
                        binding.checkBoxDrivingLicenseCategoryC1E.isChecked = true
                    }
                    if (category == getString(R.string.driving_license_category_DE)) {
                        binding.checkBoxDrivingLicenseCategoryDE.isChecked = true
                    }
                    if (category == getString(R.string.driving_license_category_D1E)) {
                        binding.checkBoxDrivingLicenseCategoryD1E.isChecked = true
                    }
                    if (category == getString(R.string.driving_license_category_M)) {
                        binding.checkBoxDrivingLicenseCategoryM.isChecked = true
                    }
                    if (category == getString(R.string.driving_license_category_Tm)) {
                        binding.checkBoxDrivingLicenseCategoryTm.isChecked = true
                    }
                    if (category == getString(R.string.driving_license_category_Tb)) {
                        binding.checkBoxDrivingLicenseCategoryTb.isChecked = true
                    }
                }
            }
        }
    }

    /**
     * Saves the form into the view model, then persists the accident data through
     * AccidentProvider.
     */
    private fun saveData() {
        saveFields()

        AccidentProvider.getInstance().saveAccidentDataToPrefs()
    }

    /**
     * Checkboxes are saved first; a field whose EditText is missing leaves its view-model value
     * untouched.
     */
    private fun saveFields() {
        saveCheckboxes()

        val phoneVehicleDriver = binding.formDriverPhone.editText?.text
        val fullNameVehicleDriver = binding.formFullNameOfVehicleDriver.editText?.text
        val dateOfBirthOfVehicleDriver = binding.formDateOfBirthOfVehicleDriver.editText?.text
        val registrationAddressVehicleDriver =
            binding.formRegistrationAddressVehicleDriver.editText?.text
        val licenseSeriesAndNumberDrivers =
            binding.formLicenseSeriesAndNumberDrivers.editText?.text
        val dateOfIssueOfDriversLicense = binding.formDateOfIssueOfDriversLicense.editText?.text

        phoneVehicleDriver?.let {
            simplifiedAccidentViewModel.phoneVehicleDriver = phoneVehicleDriver.toString()
        }
        fullNameVehicleDriver?.let {
            simplifiedAccidentViewModel.setFullNameVehicleDriver(fullNameVehicleDriver.toString())
        }
        dateOfBirthOfVehicleDriver?.let {
            simplifiedAccidentViewModel.dateOfBirthOfVehicleDriver =
                dateOfBirthOfVehicleDriver.toString()
        }
        registrationAddressVehicleDriver?.let {
            simplifiedAccidentViewModel.registrationAddressVehicleDriver =
                registrationAddressVehicleDriver.toString()
        }
        licenseSeriesAndNumberDrivers?.let {
            simplifiedAccidentViewModel.licenseSeriesAndNumberDrivers =
                licenseSeriesAndNumberDrivers.toString()
        }
        dateOfIssueOfDriversLicense?.let {
            simplifiedAccidentViewModel.dateOfIssueOfDriversLicense =
                dateOfIssueOfDriversLicense.toString()
        }
    }

    /**
     * Reads all sixteen category checkboxes into a fresh list that replaces the stored one, so an
     * empty selection stores an empty list.
     */
    private fun saveCheckboxes() {
        if (isVisible) {
            activity?.let { act ->
                if (!simplifiedAccidentViewModel.checkInfoIsEnabledDriverLicenseEditMode) {
                    // let is inline, so this return leaves saveCheckboxes; in read-only mode the
                    // editable grid is hidden and the stored list is kept as it is.
                    return
                }

                // The list follows the checkbox order A, A1, B and so on, not the order in which
                // the boxes were clicked.
                val categoryList = mutableListOf<String>()

                if (binding.checkBoxDrivingLicenseCategoryA.isChecked) categoryList.add(getString(R.string.driving_license_category_A))
                if (binding.checkBoxDrivingLicenseCategoryA1.isChecked) categoryList.add(getString(R.string.driving_license_category_A1))
                if (binding.checkBoxDrivingLicenseCategoryB.isChecked) categoryList.add(getString(R.string.driving_license_category_B))
                if (binding.checkBoxDrivingLicenseCategoryB1.isChecked) categoryList.add(getString(R.string.driving_license_category_B1))
                if (binding.checkBoxDrivingLicenseCategoryC.isChecked) categoryList.add(getString(R.string.driving_license_category_C))
                if (binding.checkBoxDrivingLicenseCategoryC1.isChecked) categoryList.add(getString(R.string.driving_license_category_C1))
                if (binding.checkBoxDrivingLicenseCategoryD.isChecked) categoryList.add(getString(R.string.driving_license_category_D))
                if (binding.checkBoxDrivingLicenseCategoryD1.isChecked) categoryList.add(getString(R.string.driving_license_category_D1))
                if (binding.checkBoxDrivingLicenseCategoryBE.isChecked) categoryList.add(getString(R.string.driving_license_category_BE))
                if (binding.checkBoxDrivingLicenseCategoryCE.isChecked) categoryList.add(getString(R.string.driving_license_category_CE))
                if (binding.checkBoxDrivingLicenseCategoryC1E.isChecked) categoryList.add(getString(R.string.driving_license_category_C1E))
                if (binding.checkBoxDrivingLicenseCategoryDE.isChecked) categoryList.add(getString(R.string.driving_license_category_DE))
                if (binding.checkBoxDrivingLicenseCategoryD1E.isChecked) categoryList.add(getString(R.string.driving_license_category_D1E))
                if (binding.checkBoxDrivingLicenseCategoryM.isChecked) categoryList.add(getString(R.string.driving_license_category_M))
                if (binding.checkBoxDrivingLicenseCategoryTm.isChecked) categoryList.add(getString(R.string.driving_license_category_Tm))
                if (binding.checkBoxDrivingLicenseCategoryTb.isChecked) categoryList.add(getString(R.string.driving_license_category_Tb))

                simplifiedAccidentViewModel.driversLicenseCategoryList = categoryList
            }
        }
    }

    /**
     * Only direct CheckBox children of the grid get a listener; any other child view is skipped.
     */
    private fun setCheckboxesListeners() {
        for (i in 0 until binding.categoriesGridLayout.childCount) {
            val view = binding.categoriesGridLayout.getChildAt(i)
            if (view is CheckBox) {
                view.setOnClickListener {
                    saveCheckboxes()
                }
            }
        }
    }

    /**
     * Clears every direct CheckBox in the editable grid so the boxes of a previous member do not
     * stay checked.
     */
    private fun uncheckCheckboxes() {
        for (i in 0 until binding.categoriesGridLayout.childCount) {
            val view = binding.categoriesGridLayout.getChildAt(i)
            if (view is CheckBox) {
                view.isChecked = false
            }
        }
    }

    /**
     * Redraws the editable grid purely from the stored list: first all boxes off, then the stored
     * ones on.
     */
    private fun showEnabledCheckedCheckboxes() {
        uncheckCheckboxes()
        initCheckboxes()
    }

    /**
     * Rebuilds the read-only grid: old views are removed and one checked, disabled checkbox is
     * inflated per stored category, labelled with the stored string itself.
     */
    private fun showDisabledCheckedCheckboxes() {
        if (isVisible) {
            activity?.let { act ->
                binding.selectedCategoriesGridLayout.removeAllViews()

                for (category in simplifiedAccidentViewModel.driversLicenseCategoryList) {
                    // Inflated without a parent, so the layout parameters come from the grid when
                    // addView attaches the root.
                    val bindingDriverLicenseCheckbox =
                        ViewDriverLicenseCheckboxBinding.inflate(
                            LayoutInflater.from(requireContext()),
                            null,
                            false
                        )
                    bindingDriverLicenseCheckbox.parameterCheckBox.apply {
                        text = category
                        isChecked = true
                        isEnabled = false
                    }
                    binding.selectedCategoriesGridLayout.addView(bindingDriverLicenseCheckbox.root)
                }

                // Forces the grid to measure and draw again after its children have been replaced.
                binding.selectedCategoriesGridLayout.requestLayout()
                binding.selectedCategoriesGridLayout.invalidate()
            }
        }
    }

    /**
     * Swaps the title icon between its two drawables and switches the fields and checkboxes
     * together, so the two always show the same mode.
     */
    private fun setEnabledDriversLicense(isEnable: Boolean) {
        if (isEnable) {
            binding.imageTitleIdentity.setImageResource(R.drawable.ic_jackdaw_in_white_circle)
        } else {
            binding.imageTitleIdentity.setImageResource(R.drawable.ic_editing_24dp)
        }

        setEnabledFields(isEnable)
        setEnabledCheckboxes(isEnable)
    }

    private fun setEnabledFields(isEnable: Boolean) {
        binding.formDriverPhone.editText?.isEnabled = isEnable

        binding.formFullNameOfVehicleDriver.editText?.isEnabled = isEnable

        binding.formDateOfBirthOfVehicleDriver.editText?.isEnabled = isEnable
        // Hiding the end icons in read-only mode also stops the date pickers and the address
        // search from being opened.
        binding.formDateOfBirthOfVehicleDriver.isEndIconVisible = isEnable

        binding.formRegistrationAddressVehicleDriver.editText?.isEnabled = isEnable
        binding.formRegistrationAddressVehicleDriver.isEndIconVisible = isEnable

        binding.formLicenseSeriesAndNumberDrivers.editText?.isEnabled = isEnable

        binding.formDateOfIssueOfDriversLicense.editText?.isEnabled = isEnable
        binding.formDateOfIssueOfDriversLicense.isEndIconVisible = isEnable
    }

    /**
     * Edit mode shows the clickable grid with its hint; read-only mode hides them and shows the
     * rebuilt grid of disabled boxes instead.
     */
    private fun setEnabledCheckboxes(isEnable: Boolean) {
        if (isEnable) {
            binding.categoriesGridLayout.visibility = View.VISIBLE
            binding.textViewNeedSelectCategory.visibility = View.VISIBLE
            binding.selectedCategoriesGridLayout.visibility = View.GONE

            showEnabledCheckedCheckboxes()
        } else {
            binding.categoriesGridLayout.visibility = View.GONE
            binding.textViewNeedSelectCategory.visibility = View.GONE
            binding.selectedCategoriesGridLayout.visibility = View.VISIBLE

            showDisabledCheckedCheckboxes()
        }
    }

    /**
     * Picks the picker's starting day: the parsed field date when there is one, otherwise today
     * from Calendar, whose month is zero-based as DatePickerDialog expects.
     */
    private fun clickSelectDate(dateItem: ItemDate?, dateValidationMode: DateValidationMode) {
        if (dateItem != null) {
            var dateCallYear = dateItem.year
            var dateCallMonth = dateItem.month
            var dateCallDay = dateItem.day

            showSelectDateDialog(dateCallYear, dateCallMonth, dateCallDay, dateValidationMode)
        } else {
            val currentDate = Calendar.getInstance()
            var dateCallYear = currentDate.get(Calendar.YEAR)
            var dateCallMonth = currentDate.get(Calendar.MONTH)
            var dateCallDay = currentDate.get(Calendar.DAY_OF_MONTH)

            showSelectDateDialog(dateCallYear, dateCallMonth, dateCallDay, dateValidationMode)
        }
    }

    /**
     * Shows a date picker whose chosen day is written into the field named by the mode; the
     * field's watcher then carries the text into the view model.
     */
    private fun showSelectDateDialog(
        dateCallYear: Int,
        dateCallMonth: Int,
        dateCallDay: Int,
        dateValidationMode: DateValidationMode
    ) {
        if (isVisible) {
            activity?.let { act ->
                val datePickerDialog = DatePickerDialog(
                    act,
                    { _, year, month, dayOfMonth ->
                        val date = GregorianCalendar(
                            year,
                            month,
                            dayOfMonth
                        )
                        // The picker's month is zero-based, so month index 0 prints as 01 in the
                        // dd.MM.yyyy text; modes other than these two write nothing.
                        when (dateValidationMode) {
                            DateValidationMode.DATE_BIRTH_OF_VEHICLE_DRIVER -> {
                                binding.formDateOfBirthOfVehicleDriver.editText?.setText(
                                    DateFormat.format("dd.MM.yyyy", date.time)
                                )
                            }
                            DateValidationMode.DATE_ISSUE_OF_DRIVERS_LICENSE -> {
                                binding.formDateOfIssueOfDriversLicense.editText?.setText(
                                    DateFormat.format("dd.MM.yyyy", date.time)
                                )
                            }
                            else -> {
                            }
                        }
                    }, dateCallYear, dateCallMonth, dateCallDay
                )

                val currentDate = Calendar.getInstance().timeInMillis

                // Only the licence issue date is limited, to the span from the current time minus
                // the stated value up to the current time; the birth date picker has no limits.
                when (dateValidationMode) {
                    DateValidationMode.DATE_ISSUE_OF_DRIVERS_LICENSE -> {
                        datePickerDialog.datePicker.minDate =
                            currentDate - 315_569_260_000L // 315_569_260_000L значение округлено с 10 лет
                        datePickerDialog.datePicker.maxDate =
                            currentDate // Больше текущей даты нельзя указывать дату
                    }
                    else -> {
                    }
                }

                datePickerDialog.setTitle(resources.getString(R.string.choose_date))
                datePickerDialog.show()
            }
        }
    }

    /**
     * The type extra travels to AddressBookSearchActivity and back, and the resultSearch callback
     * matches on it to pick the field to fill.
     */
    private fun openSearchAddress(type: String, query: String?) {
        resultSearch.launch(
            Intent(
                requireActivity(),
                AddressBookSearchActivity::class.java
            ).apply {
                putExtra("EXTRA_SEARCH_QUERY", query)
                putExtra("EXTRA_SEARCH_TYPE", type)
            }
        )
    }

    /**
     * The selected member card is red with white text and the other is gray with black text; any
     * other member type leaves the colours as they are, and nothing happens without a context.
     */
    private fun updateActiveAccidentMember(accidentMemberType: AccidentMemberType) {
        context?.let { ctx ->
            val white = ContextCompat.getColor(ctx, R.color.white)
            val red = ContextCompat.getColor(ctx, R.color.red)
            val black = ContextCompat.getColor(ctx, R.color.black)
            val gray = ContextCompat.getColor(ctx, R.color.gray_14)

            when (accidentMemberType) {
                AccidentMemberType.ONE -> {
                    binding.viewMembers.viewMemberAccidentOne.setCardBackgroundColor(red)
                    binding.viewMembers.textMemberAccidentOne.setTextColor(white)
                    binding.viewMembers.viewMemberAccidentTwo.setCardBackgroundColor(gray)
                    binding.viewMembers.textMemberAccidentTwo.setTextColor(black)
                }
                AccidentMemberType.TWO -> {
                    binding.viewMembers.viewMemberAccidentOne.setCardBackgroundColor(gray)
                    binding.viewMembers.textMemberAccidentOne.setTextColor(black)
                    binding.viewMembers.viewMemberAccidentTwo.setCardBackgroundColor(red)
                    binding.viewMembers.textMemberAccidentTwo.setTextColor(white)
                }
                else -> {
                }
            }
        }
    }

    /**
     * saveData runs while currentMemberType still holds the member being left, so the form is
     * saved before the switch; the fields and checkboxes are then reloaded from the view model for
     * the new member.
     */
    private fun changeMember(memberType: AccidentMemberType, isScrollToTop: Boolean) {
        saveData()

        simplifiedAccidentViewModel.currentMemberType = memberType
        updateActiveAccidentMember(simplifiedAccidentViewModel.currentMemberType)

        if (isScrollToTop) {
            // Posted so the scroll runs after the reloaded content has been laid out.
            binding.scrollContainer.post {
                binding.scrollContainer.smoothScrollTo(0, 0)
            }
        }

        Utils.hideSoftKeyboard(requireActivity())
        initFromData()
        setEnabledDriversLicense(simplifiedAccidentViewModel.checkInfoIsEnabledDriverLicenseEditMode)
    }

    /**
     * Saves the form so the view model checks exactly what is on screen; checkDriversLicense
     * returns one error or null, and each error type puts its message on its own field.
     */
    private fun checkFields(): Boolean {
        saveFields()
        var isValid = true
        // Null means every check passed; any error, including a type not listed below, makes the
        // result false.
        val driversLicenseError = simplifiedAccidentViewModel.checkDriversLicense()
        if (driversLicenseError == null) {
            isValid = true
        } else {
            when (driversLicenseError) {
                is DriversLicenseError.PhoneVehicleDriverEmptyError -> {
                    binding.formDriverPhone.requestFocusWithError(getString(driversLicenseError.errorStringId))
                    isValid = false
                }
                is DriversLicenseError.PhoneVehicleDriverIncorrectError -> {
                    binding.formDriverPhone.requestFocusWithError(getString(driversLicenseError.errorStringId))
                    isValid = false
                }
                is DriversLicenseError.FullNameVehicleDriverEmptyError -> {
                    binding.formFullNameOfVehicleDriver.requestFocusWithError(getString(driversLicenseError.errorStringId))
                    isValid = false
                }
                is DriversLicenseError.DateOfBirthOfVehicleDriverEmptyError -> {
                    binding.formDateOfBirthOfVehicleDriver.requestFocusWithError(
                        getString(
                            driversLicenseError.errorStringId
                        )
                    )

                    isValid = false
                }
                is DriversLicenseError.DateOfBirthOfVehicleDriverIncorrectError -> {
                    binding.formDateOfBirthOfVehicleDriver.requestFocusWithError(
                        getString(
                            driversLicenseError.errorStringId
                        )
                    )

                    isValid = false
                }
                is DriversLicenseError.DateOfBirthOfVehicleDriverNotValidError -> {
                    binding.formDateOfBirthOfVehicleDriver.requestFocusWithError(
                        getString(
                            driversLicenseError.errorStringId
                        )
                    )

                    isValid = false
                }
                is DriversLicenseError.RegistrationAddressVehicleDriverEmptyError -> {
                    binding.formRegistrationAddressVehicleDriver.requestFocusWithError(
                        getString(
                            driversLicenseError.errorStringId
                        )
                    )

                    isValid = false
                }
                is DriversLicenseError.LicenseSeriesAndNumberDriversEmptyError -> {
                    binding.formLicenseSeriesAndNumberDrivers.requestFocusWithError(
                        getString(
                            driversLicenseError.errorStringId
                        )
                    )

                    isValid = false
                }
                is DriversLicenseError.LicenseSeriesAndNumberDriversIncorrectError -> {
                    binding.formLicenseSeriesAndNumberDrivers.requestFocusWithError(
                        getString(
                            driversLicenseError.errorStringId
                        )
                    )

                    isValid = false
                }
                is DriversLicenseError.DriversLicenseCategoryListEmptyError -> {
                    // A missing category has no text field to mark, so the form scrolls to the
                    // category grid and shows a toast instead.
                    binding.scrollContainer.smoothScrollTo(0, binding.categoriesGridLayout.top)
                    showToastMessage(getString(driversLicenseError.errorStringId))
                    isValid = false
                }
                is DriversLicenseError.DateOfIssueOfDriversLicenseEmptyError -> {
                    binding.formDateOfIssueOfDriversLicense.requestFocusWithError(
                        getString(
                            driversLicenseError.errorStringId
                        )
                    )

                    isValid = false
                }
                is DriversLicenseError.DateOfIssueOfDriversLicenseIncorrectError -> {
                    binding.formDateOfIssueOfDriversLicense.requestFocusWithError(
                        getString(
                            driversLicenseError.errorStringId
                        )
                    )

                    isValid = false
                }
                is DriversLicenseError.DateOfIssueOfDriversLicenseNotValidError -> {
                    binding.formDateOfIssueOfDriversLicense.requestFocusWithError(
                        getString(
                            driversLicenseError.errorStringId
                        )
                    )

                    isValid = false
                }
                else -> {
                    isValid = false
                }
            }
        }

        return isValid
    }

    /**
     * On success the editable grid is shown again; member ONE then moves to TWO with a scroll to
     * the top, while member TWO saves the data and tells the view model to go to the next stage.
     */
    private fun nextStage() {
        if (checkFields()) {
            setEnabledCheckboxes(true)

            if (simplifiedAccidentViewModel.currentMemberType == AccidentMemberType.ONE) {
                changeMember(AccidentMemberType.TWO, true)
            } else {
                saveData()
                simplifiedAccidentViewModel.nextStage()
            }
        }
    }
}
