/*
 * Drives one form for adding, viewing or editing a vehicle record, chosen by a mode string that
 * initArgs reads from saved state or arguments. The view model's data object is the shared state.
 * Text watchers copy each field into it as the user types, initFieldsFromData copies it back into
 * the views, and the brand, model and address search screens update it through the view model
 * before the fields are refilled. Saving re-reads every field, runs the checks in a fixed order
 * and then asks the view model to add or update. Two LiveData observers turn the add/update and
 * delete results into a progress overlay, a snackbar, a follow-up dialog or a return to the
 * previous screen. initArgs must run in onCreate, before onViewCreated, because initViews reads
 * both mode and vehicle.
 */
package ru.garsalix.android.ui.mvvm.fragment.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels

import com.google.android.material.textfield.TextInputLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.DateValidationMode
import ru.garsalix.android.data.app.euro_protocol.items.VehicleProfileData
import ru.garsalix.android.databinding.FragmentVehicleProfileCreateUpdateBinding
import ru.garsalix.android.domain.accident.VehicleLoggerImpl
import ru.garsalix.android.domain.model.search.SimpleSearchItem
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.common.component.DateInputComponent
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.activity.AddressBookSearchActivity
import ru.garsalix.android.ui.mvvm.activity.VehicleBookSearchActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.profile.VehicleProfileCreateUpdateViewModel
import ru.garsalix.android.utils.DateUtils
import ru.garsalix.android.utils.Dialogs
import ru.garsalix.android.utils.MaskUtils
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.utils.extention.createSnackBar
import ru.garsalix.android.utils.extention.viewBinding
import ru.garsalix.android.utils.requestFocusWithError
import ru.garsalix.android.data.app.video_call.base.ResultOf

/**
 * The layout id passed to the base class is the layout that binding later binds to.
 */
class VehicleProfileCreateUpdateFragment : BaseKtxFragment(R.layout.fragment_vehicle_profile_create_update) {

    private val binding by viewBinding(FragmentVehicleProfileCreateUpdateBinding::bind)
    private val viewModel: VehicleProfileCreateUpdateViewModel by viewModels()
    /**
     * The scope runs on the main thread. SupervisorJob keeps one failed child from cancelling the
     * others. The scope is cancelled in onDestroy, not when the view is destroyed.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Created in initViews only when an activity is present; while it is null, every progress call
     * in this class does nothing.
     */
    private var appProgress: AppProgress? = null
    private lateinit var viewRoot: View
    /**
     * Kept in a field only so that onDestroy can dismiss a dialog that is still showing.
     */
    private var vehicleAddedAlertDialog: AlertDialog? = null
    
    /**
     * Always one of "AddVehicleToProfile", "ReadVehicleFromProfile" or "EditVehicleInProfile" once
     * initArgs has run. switchToEditMode can change it later.
     */
    private var mode: String = "AddVehicleToProfile"
    /**
     * initArgs gives viewModel.data this same instance, so changes made through viewModel.data
     * show up here until onVehicleAddAgainClick replaces viewModel.data.
     */
    private var vehicle: VehicleProfileData = VehicleProfileData.empty


    // DateInputComponent
    private val dateInsurancePolicyValidityPeriod = DateInputComponent()

    // Result from search
    private val resultSearch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Both search activities return here. The "EXTRA_SEARCH_TYPE" extra picks which view model
        // setter gets the returned item, and cancelled results change nothing.
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.extras?.getString("EXTRA_SEARCH_TYPE")?.let { searchType ->
                when (searchType) {
                    "branch" -> {
                        val searchItemBrand: SimpleSearchItem? = it.data?.extras?.getParcelable("EXTRA_SEARCH_ITEM")
                        viewModel.setSelectedBrand(searchItemBrand)
                    }
                    "model" -> {
                        val searchItemModel: SimpleSearchItem? = it.data?.extras?.getParcelable("EXTRA_SEARCH_ITEM")
                        // A model result can also carry its brand. That brand is applied only when
                        // no brand is chosen yet, so a brand the user already picked is kept.
                        if (viewModel.data.brand.isEmpty()) {
                            val searchItemBrand: SimpleSearchItem? = it.data?.extras?.getParcelable("EXTRA_SEARCH_BRAND_ITEM")
                            viewModel.setSelectedBrand(searchItemBrand)
                        }
                        viewModel.setSelectedModel(searchItemModel)
                    }
                    "SEARCH_REGISTRATION_ADDRESS_OF_VEHICLE_OWNER" -> {
                        val searchItemAddress: SimpleSearchItem? = it.data?.extras?.getParcelable("EXTRA_SEARCH_ITEM")
                        viewModel.setSelectedAddress(searchItemAddress)
                    }
                }
            }
            // After any successful result all views are refilled from viewModel.data. The text
            // watchers fire during the refill and write the same values back.
            initFieldsFromData()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists, so mode and viewModel.data are ready when onViewCreated
        // calls initViews.
        initArgs(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same keys as getInstance, so after recreation initArgs reads the saved bundle
        // the same way it reads the arguments.
        outState.putString("ru.mosreg.mo112.VEHICLE_PROFILE_CRUD_MODE_KEY", mode)
        outState.putParcelable("ru.mosreg.mo112.VEHICLE_PROFILE_CRUD_DATA_KEY", viewModel.data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept for initToolbarWithName, which initViews may call again later from
        // switchToEditMode.
        viewRoot = view
        // Watchers are attached before initViews fills the fields, so that first fill also passes
        // each value through its watcher into viewModel.data. Masks are applied only after the
        // fields hold their text.
        initChangeListeners()
        initViews()
        initDateInputComponents()
        initMasks()
        initClickListeners()
        initObservers()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending delayed scroll started by setVisibleVehicleInsurance.
        uiScope.cancel()
        vehicleAddedAlertDialog?.dismiss()
    }


    private fun initArgs(savedInstanceState: Bundle?) {
        // A saved bundle takes priority over the arguments. With neither, the method returns early
        // and keeps the add mode, the empty record and the current view model state.
        val args: Bundle = savedInstanceState ?: arguments ?: return

        // Example: a bundle without a mode key yields "AddVehicleToProfile", and an unknown string
        // is reset to it just below.
        mode = args.getString("ru.mosreg.mo112.VEHICLE_PROFILE_CRUD_MODE_KEY", "AddVehicleToProfile")
        val vehicleFromArgs: VehicleProfileData? = args.getParcelable("ru.mosreg.mo112.VEHICLE_PROFILE_CRUD_DATA_KEY")

        // Если режим не совпал, устанавливаем значение по умолчанию
        if (mode != "AddVehicleToProfile" && mode != "ReadVehicleFromProfile" && mode != "EditVehicleInProfile") {
            mode = "AddVehicleToProfile"
        }

        // Если не передан профиль для чтения/редактирования просто добавляем транспорт
        if ((mode == "ReadVehicleFromProfile" || mode == "EditVehicleInProfile") && vehicleFromArgs == null) {
            mode = "AddVehicleToProfile"
        }

        vehicle = vehicleFromArgs ?: VehicleProfileData.empty
        // Arguments are emptied once they have been read. Later recreation then depends on the
        // state saved in onSaveInstanceState.
        arguments?.clear()

        // Overwrites the view model state on every call, even when the view model survived
        // recreation, so the bundle always wins.
        viewModel.data = vehicle
        viewModel.stateRegistrationPlate = vehicle.stateRegistrationPlate
        viewModel.isExistInfoAboutVehicleInsurance = vehicle.isExistInfoAboutVehicleInsurance
    }

    private fun initViews() {
        // Every visible mode also hides the host's bottom bar and prepares the progress overlay.
        if (view == null || activity == null) return

        val mActivity = activity
        if (mActivity != null) {
            (mActivity as MainActivity).hideBottomAppBar()
            appProgress = AppProgress(mActivity)
        }

        MaskUtils.initMask(binding.editTextOwnerPhone, MaskUtils.Mask.PHONE_WITH_SEVEN)

        // Add mode shows only the save button. Read mode shows edit and delete and disables the
        // fields. Edit mode shows delete and save and enables the fields.
        when (mode) {
            "AddVehicleToProfile" -> {
                initToolbarWithName(viewRoot, R.string.adding_a_vehicle)

                binding.bottomCRUDButtonsLayout.visibility = View.GONE

                binding.saveVehicleButton.text = getString(R.string.profile_add_vehicle)
                binding.saveVehicleButton.visibility = View.VISIBLE

                initFieldsFromData()
                setFieldsEnable(true)
            }
            "ReadVehicleFromProfile" -> {
                initToolbarWithName(viewRoot, R.string.vehicle_show_title)

                binding.bottomCRUDButtonsLayout.visibility = View.VISIBLE
                binding.editVehicleLayout.visibility = View.VISIBLE
                binding.deleteVehicleLayout.visibility = View.VISIBLE

                binding.saveVehicleButton.visibility = View.GONE

                initFieldsFromData()
                setFieldsEnable(false)

                // Read and edit modes show the insurance section from the record's flag. Add mode
                // leaves it to the checkbox.
                if (vehicle.isExistInfoAboutVehicleInsurance) {
                    binding.vehicleInsuranceInfoLayout.visibility = View.VISIBLE
                } else {
                    binding.vehicleInsuranceInfoLayout.visibility = View.GONE
                }
            }
            "EditVehicleInProfile" -> {
                initToolbarWithName(viewRoot, R.string.vehicle_edit_title)

                binding.bottomCRUDButtonsLayout.visibility = View.VISIBLE
                binding.editVehicleLayout.visibility = View.GONE
                binding.deleteVehicleLayout.visibility = View.VISIBLE

                binding.saveVehicleButton.text = getString(R.string.save_vehicle_text)
                binding.saveVehicleButton.visibility = View.VISIBLE

                initFieldsFromData()
                setFieldsEnable(true)

                if (vehicle.isExistInfoAboutVehicleInsurance) {
                    binding.vehicleInsuranceInfoLayout.visibility = View.VISIBLE
                } else {
                    binding.vehicleInsuranceInfoLayout.visibility = View.GONE
                }
            }
        }
    }

    private fun initMasks() {
        MaskUtils.initValidationAndMask(binding.formVin, MaskUtils.Mask.VIN, requireContext())
        MaskUtils.initValidationAndMask(binding.formInsurancePolicySeriesAndNumber, MaskUtils.Mask.INSURANCE_POLICY_SERIES_AND_NUMBER, requireContext())

        val maskStateRegistrationPlate = if (binding.formStateRegistrationPlate.editText.toString().length <= 9) {
            MaskUtils.Mask.STATE_REGISTRATION_PLATE_SHORT
        } else {
            MaskUtils.Mask.STATE_REGISTRATION_PLATE
        }
        // The plate mask is picked once, by the length test above, and is not picked again as the
        // text changes.
        MaskUtils.initValidationAndMask(binding.formStateRegistrationPlate, maskStateRegistrationPlate, requireContext())
        MaskUtils.initValidationAndMask(binding.formRegistrationCertificate, MaskUtils.Mask.VEHICLE_REGISTRATION_CERTIFICATE, requireContext())
    }


    private fun initDateInputComponents() {
        // The component is bound to the validity period field inside this fragment's view.
        dateInsurancePolicyValidityPeriod.init(activity, view, binding.formInsurancePolicyValidityPeriod)
        // Registered on the fragment's lifecycle, not the view's, so it gets the fragment's
        // lifecycle callbacks.
        lifecycle.addObserver(dateInsurancePolicyValidityPeriod)
    }

    private fun initObservers() {
        // Tied to the view lifecycle, so these observers are removed with the view. On success,
        // add mode offers to add another vehicle, while edit mode returns to the previous screen.
        viewModel.editVehicle.observe(viewLifecycleOwner) { resultOf ->
            when (resultOf) {
                is ResultOf.InProgress -> showLockLoading()
                is ResultOf.Success -> {
                    hideLoading()
                    if (mode == "AddVehicleToProfile") {
                        showVehicleAddedDialog()
                    } else {
                        finishWork()
                    }
                }
                is ResultOf.FromCacheOnFailure -> hideLoading()
                is ResultOf.Failure -> {
                    hideLoading()
                    // A null message is shown as an empty snackbar.
                    showSnackBar(resultOf.message ?: "")
                }
            }
        }

        // A successful delete always returns to the previous screen.
        viewModel.deleteVehicle.observe(viewLifecycleOwner) { resultOf ->
            when (resultOf) {
                is ResultOf.InProgress -> showDeletingProgress()
                is ResultOf.Success -> {
                    hideLoading()
                    finishWork()
                }
                is ResultOf.FromCacheOnFailure -> hideLoading()
                is ResultOf.Failure -> {
                    hideLoading()
                    showSnackBar(resultOf.message ?: "")
                }
            }
        }
    }


    // Обработчики кликов

    private fun initClickListeners() {
        // The brand and model pickers open both from the end icon and from a tap on the field, so
        // the user can choose a value from the search screen instead of typing it.
        binding.formVehicleBrand.setEndIconOnClickListener { openSearchBrand() }
        binding.formVehicleBrandEditText.setOnClickListener { openSearchBrand() }

        binding.formVehicleModel.setEndIconOnClickListener { openSearchModel() }
        binding.formVehicleModelEditText.setOnClickListener { openSearchModel() }

        // Only shows or hides the section. The checkbox state is copied into the record later, in
        // initDataFromFields, when the user saves.
        binding.checkBoxInformationAboutVehicleInsurance.setOnCheckedChangeListener { _, isChecked -> setVisibleVehicleInsurance(isChecked) }

        binding.formOwnerRegistrationAddress.setEndIconOnClickListener { openSearchAddress() }

        // Validation runs first. The mode then decides between adding and updating.
        binding.saveVehicleButton.setOnClickListener { checkAndSaveVehicle() }

        binding.deleteVehicleLayout.setOnClickListener { deleteVehicle() }
        binding.editVehicleLayout.setOnClickListener { switchToEditMode() }
    }

    // При вводе данных в поля

    fun initChangeListeners() {
        // Each watcher copies the field's full text into the record after every change, so between
        // saves the record follows what is on screen.
        setTextWatcher(binding.formVehicleBrand) { text -> viewModel.data.brand = text }
        setTextWatcher(binding.formVehicleModel) { text -> viewModel.data.model = text }
        setTextWatcher(binding.formStateRegistrationPlate) { text -> viewModel.data.stateRegistrationPlate = text }
        setTextWatcher(binding.formVin) { text -> viewModel.data.vin = text }
        setTextWatcher(binding.formRegistrationCertificate) { text -> viewModel.data.registrationCertificate = text }
        setTextWatcher(binding.formRegistrationCertificate) { text -> viewModel.data.registrationCertificate = text }
        setTextWatcher(binding.formOwnerFullName) { text -> viewModel.data.ownerFullName = text }
        setTextWatcher(binding.formOwnerRegistrationAddress) { text -> viewModel.data.ownerRegistrationAddress = text }
        // The phone is stored stripped of spaces, parentheses and dashes. Example: "+7 (999)
        // 123-45-67" becomes "+79991234567", which is 12 characters and passes the length check in
        // checkAndSaveVehicle.
        setTextWatcher(binding.formOwnerPhone) { text -> viewModel.data.ownerPhone = text.replace(" ", "").replace("(", "").replace(")", "").replace("-", "") }
        setTextWatcher(binding.formDetailsDocumentForVehicle) { text -> viewModel.data.detailsDocumentForVehicle = text }
        setTextWatcher(binding.formInsurer) { text -> viewModel.data.insurer = text }
        setTextWatcher(binding.formInsurancePolicySeriesAndNumber) { text -> viewModel.data.insurancePolicySeriesAndNumber = text }
        setTextWatcher(binding.formInsurancePolicyValidityPeriod) { text -> viewModel.data.insurancePolicyValidityPeriod = text }
    }

    /**
     * Re-reads the fields at save time. The plate is stored without whitespace here. The phone is
     * not re-read, so it keeps the stripped value its watcher wrote.
     */
    private fun initDataFromFields() {
        if (!isVisible || activity == null) return

        viewModel.data.brand = binding.formVehicleBrandEditText.text.toString()
        viewModel.data.model = binding.formVehicleModelEditText.text.toString()
        viewModel.data.vin = binding.formVinEditText.text.toString()
        viewModel.data.stateRegistrationPlate = getNumberWithoutSpaces(binding.formStateRegistrationPlateEditText.text.toString())
        viewModel.data.registrationCertificate = binding.formRegistrationCertificateEditText.text.toString()
        viewModel.data.ownerFullName = binding.formOwnerFullNameEditText.text.toString()
        viewModel.data.ownerRegistrationAddress = binding.formOwnerRegistrationAddressEditText.text.toString()
        viewModel.data.detailsDocumentForVehicle = binding.formDetailsDocumentForVehicleEditText.text.toString()

        viewModel.data.isExistInfoAboutVehicleInsurance = binding.checkBoxInformationAboutVehicleInsurance.isChecked
        // When the checkbox is cleared, the insurance values are blanked, so text left in the
        // hidden fields is never saved.
        if (viewModel.data.isExistInfoAboutVehicleInsurance) {
            viewModel.data.insurer = binding.formInsurerEditText.text.toString()
            viewModel.data.insurancePolicySeriesAndNumber = binding.formInsurancePolicySeriesAndNumberEditText.text.toString()
            viewModel.data.insurancePolicyValidityPeriod = binding.formInsurancePolicyValidityPeriodEditText.text.toString()
        } else {
            viewModel.data.insurer = ""
            viewModel.data.insurancePolicySeriesAndNumber = ""
            viewModel.data.insurancePolicyValidityPeriod = ""
        }
    }

    /**
     * Copies the record into the views, the reverse of initDataFromFields. Each setText fires the
     * matching watcher, which writes the value straight back.
     */
    private fun initFieldsFromData() {
        if (view == null || activity == null) return

        binding.formVehicleBrandEditText.setText(viewModel.data.brand)
        binding.formVehicleModelEditText.setText(viewModel.data.model)
        binding.formVinEditText.setText(viewModel.data.vin)
        binding.formStateRegistrationPlateEditText.setText(getNumberWithoutSpaces(viewModel.data.stateRegistrationPlate))
        binding.formRegistrationCertificateEditText.setText(viewModel.data.registrationCertificate)
        binding.formOwnerFullNameEditText.setText(viewModel.data.ownerFullName)
        binding.formOwnerRegistrationAddressEditText.setText(viewModel.data.ownerRegistrationAddress)
        binding.editTextOwnerPhone.setText(viewModel.data.ownerPhone)
        binding.formDetailsDocumentForVehicleEditText.setText(viewModel.data.detailsDocumentForVehicle)

        // The insurance texts are filled in even when the checkbox is off; only the section's
        // visibility depends on it.
        binding.checkBoxInformationAboutVehicleInsurance.setChecked(viewModel.data.isExistInfoAboutVehicleInsurance)
        binding.formInsurerEditText.setText(viewModel.data.insurer)
        binding.formInsurancePolicySeriesAndNumberEditText.setText(viewModel.data.insurancePolicySeriesAndNumber)
        binding.formInsurancePolicyValidityPeriodEditText.setText(viewModel.data.insurancePolicyValidityPeriod)
    }


    /**
     * The search opens pre-filled with the current address. Its type tag makes resultSearch route
     * the answer to setSelectedAddress.
     */
    private fun openSearchAddress() {
        val intent = Intent(requireActivity(), AddressBookSearchActivity::class.java)
        intent.putExtra("EXTRA_SEARCH_QUERY", viewModel.data.ownerRegistrationAddress)
        intent.putExtra("EXTRA_SEARCH_TYPE", "SEARCH_REGISTRATION_ADDRESS_OF_VEHICLE_OWNER")
        resultSearch.launch(intent)
    }

    private fun openSearchBrand() {
        val mActivity = activity
        if (isVisible && mActivity != null) {
            val intent = VehicleBookSearchActivity.getSearchBrandIntent(mActivity, viewModel.data.brand)
            resultSearch.launch(intent)
        }
    }

    private fun openSearchModel() {
        val mActivity = activity
        if (isVisible && mActivity != null) {
            // The current brand is passed along, so the model search can return a brand together
            // with the model (see resultSearch).
            val intent = VehicleBookSearchActivity.getSearchModelIntent(mActivity, viewModel.data.brand, viewModel.data.model)
            resultSearch.launch(intent)
        }
    }

    /**
     * Hiding the end icons and disabling the fields stops the search pickers from opening in read
     * mode.
     */
    private fun setFieldsEnable(isEnabled: Boolean) {
        if (view == null || activity == null) return

        binding.formVehicleBrand.setEndIconVisible(isEnabled)
        binding.formVehicleBrandEditText.setEnabled(isEnabled)
        binding.formVehicleModel.setEndIconVisible(isEnabled)
        binding.formVehicleModelEditText.setEnabled(isEnabled)
        binding.formVinEditText.setEnabled(isEnabled)
        binding.formStateRegistrationPlateEditText.setEnabled(isEnabled)
        binding.formRegistrationCertificateEditText.setEnabled(isEnabled)
        binding.formOwnerFullNameEditText.setEnabled(isEnabled)
        binding.formOwnerRegistrationAddress.setEndIconVisible(isEnabled)
        binding.formOwnerRegistrationAddressEditText.setEnabled(isEnabled)
        binding.editTextOwnerPhone.setEnabled(isEnabled)
        binding.formDetailsDocumentForVehicleEditText.setEnabled(isEnabled)
        
        binding.checkBoxInformationAboutVehicleInsurance.setEnabled(isEnabled)
        binding.formInsurerEditText.setEnabled(isEnabled)
        binding.formInsurancePolicySeriesAndNumberEditText.setEnabled(isEnabled)
        binding.formInsurancePolicyValidityPeriod.setEndIconVisible(isEnabled)
        binding.formInsurancePolicyValidityPeriodEditText.setEnabled(isEnabled)
    }

    private fun setVisibleVehicleInsurance(isVisibleInsurance: Boolean) {
        if (view == null || activity == null) return

        if (isVisibleInsurance) {
            binding.vehicleInsuranceInfoLayout.visibility = View.VISIBLE

            // The short delay lets the scroll run after the newly shown section has been laid out.
            // The guard skips the scroll if the fragment has gone away in the meantime.
            uiScope.launch {
                // Нужна задержка
                delay(150)
                if (isVisible && activity != null) {
                    binding.scrollContainer.fullScroll(View.FOCUS_DOWN)
                }
            }
        } else {
            binding.vehicleInsuranceInfoLayout.visibility = View.GONE
        }
    }


    /**
     * Any edit clears the field's error, so a message set by validation disappears as soon as the
     * user types. The listener gets the edit text's full content, not just the changed part.
     */
    private fun setTextWatcher(textInputLayout: TextInputLayout, listener: (String) -> Unit) {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                textInputLayout.isErrorEnabled = false
                textInputLayout.error = null
            }
            override fun afterTextChanged(s: Editable) {
                listener(textInputLayout.editText?.text.toString())
            }
        }

        // If the layout has no edit text, no watcher is attached.
        textInputLayout.editText?.addTextChangedListener(textWatcher)
    }


    // CRUD
    private fun switchToEditMode() {
        // Re-runs initViews for the edit mode. It refills the fields from viewModel.data and
        // enables them, so values already shown are kept.
        mode = "EditVehicleInProfile"
        initViews()
        binding.scrollContainer.scrollTo(0, 0)
    }

    private fun deleteVehicle() {
        // There is no confirmation step; the outcome arrives through the deleteVehicle observer.
        viewModel.deleteVehicle()
    }

    /**
     * Checks run top to bottom, and the first failure marks its field and stops the save. Brand
     * and model get an error and a scroll, while the other fields get focus along with the error.
     */
    private fun checkAndSaveVehicle() {
        if (!isVisible || activity == null) return

        // Перенесём все данные из полей в объект
        initDataFromFields()

        if (viewModel.data.brand.isEmpty()) {
            binding.formVehicleBrand.error = getString(R.string.required_field)

            binding.scrollContainer.smoothScrollTo(0, binding.formVehicleBrand.top)
            return
        }

        if (viewModel.data.model.isEmpty()) {
            binding.formVehicleModel.error = getString(R.string.required_field)

            binding.scrollContainer.smoothScrollTo(0, binding.formVehicleModel.top)
            return
        }

        if (viewModel.data.stateRegistrationPlate.isEmpty()) {
            binding.formStateRegistrationPlate.requestFocusWithError(getString(R.string.required_field))
            return
        }

        // The plate must be 8 or 9 characters after whitespace removal. Example: "A 123 BC 77" is
        // stored as "A123BC77", 8 characters, and passes; a 10-character plate is rejected.
        if (viewModel.data.stateRegistrationPlate.length < 8 || viewModel.data.stateRegistrationPlate.length > 9) {
            binding.formStateRegistrationPlate.requestFocusWithError(getString(R.string.state_registration_plate_incorrect))
            return
        }

        if (viewModel.data.registrationCertificate.isEmpty()) {
            binding.formRegistrationCertificate.requestFocusWithError(getString(R.string.required_field))
            return
        }

        // Lengths here and below count the stored text, including any characters the mask inserts.
        if (viewModel.data.registrationCertificate.length != 12) {
            binding.formRegistrationCertificate.requestFocusWithError(getString(R.string.registration_certificate_incorrect))
            return
        }

        if (viewModel.data.ownerFullName.isEmpty()) {
            binding.formOwnerFullName.requestFocusWithError(getString(R.string.required_field))
            return
        }

        if (viewModel.data.ownerRegistrationAddress.isEmpty()) {
            binding.formOwnerRegistrationAddress.requestFocusWithError(getString(R.string.required_field))
            return
        }

        // The phone is optional: empty, 3 or 12 characters after stripping are accepted, and any
        // other length is rejected.
        if (viewModel.data.ownerPhone.isNotEmpty() && viewModel.data.ownerPhone.length != 3 && viewModel.data.ownerPhone.length != 12) {
            binding.formOwnerPhone.requestFocusWithError(getString(R.string.error_incorrect_phone))
            return
        }

        // Insurance fields are checked only when the checkbox is on; otherwise initDataFromFields
        // has already blanked them.
        if (viewModel.data.isExistInfoAboutVehicleInsurance) {
            if (viewModel.data.insurer.isEmpty()) {
                binding.formInsurer.requestFocusWithError(getString(R.string.required_field))
                return
            }

            if (viewModel.data.insurancePolicySeriesAndNumber.isEmpty()) {
                binding.formInsurancePolicySeriesAndNumber.requestFocusWithError(getString(R.string.required_field))
                return
            }

            if (viewModel.data.insurancePolicySeriesAndNumber.length != 14) {
                binding.formInsurancePolicySeriesAndNumber.requestFocusWithError(getString(R.string.insurance_policy_series_and_number_incorrect))
                return
            }

            if (viewModel.data.insurancePolicyValidityPeriod.isEmpty()) {
                binding.formInsurancePolicyValidityPeriod.requestFocusWithError(getString(R.string.required_field))
                return
            }

            if (viewModel.data.insurancePolicyValidityPeriod.length != 10) {
                binding.formInsurancePolicyValidityPeriod.requestFocusWithError(getString(R.string.date_incorrect))
                return
            }

            // After the length check, DateUtils decides whether the date is acceptable for a
            // policy validity period. When it is not valid, errorStringId must be set, because the
            // non-null assertion throws otherwise.
            val dateValidationResult = DateUtils.isValidDate(viewModel.data.insurancePolicyValidityPeriod, DateValidationMode.DATE_INSURANCE_POLICY_VALIDITY_PERIOD)
            if (!dateValidationResult.isValid) {
                binding.formInsurancePolicyValidityPeriod.requestFocusWithError(getString(dateValidationResult.errorStringId!!))
                return
            }
        }

        // Read mode never reaches this line, because its save button is hidden.
        if (mode == "AddVehicleToProfile") createVehicle() else updateVehicle()
    }

    private fun createVehicle() {
        viewModel.addVehicle()
    }

    private fun updateVehicle() {
        viewModel.updateVehicle()
    }


    // Диалоги
    private fun showVehicleAddedDialog() {
        if (!isVisible || activity == null) return

        // The first action starts another entry and the second returns to the previous screen.
        // Both report that adding is complete before acting.
        vehicleAddedAlertDialog = Dialogs.getVehicleAddedDialog(
            requireActivity(),
            getString(R.string.vehicle_added_v2),
            getString(R.string.ok_2),
            getString(R.string.add_another_vehicle_v2),
            {
                VehicleLoggerImpl.get().completionAdding()
                onVehicleAddAgainClick()
            },
            {
                VehicleLoggerImpl.get().completionAdding()
                finishWork()
            }
        )

        vehicleAddedAlertDialog?.show()
    }


    private fun onVehicleAddAgainClick() {
        if (!isVisible || activity == null) return

        // Starts a fresh entry: the record and the view model's brand and model selections are
        // reset before the refill.
        viewModel.data = VehicleProfileData.empty
        viewModel.setSelectedBrand(null)
        viewModel.setSelectedModel(null)
        initFieldsFromData()
        // Errors are cleared after the refill, because a watcher clears its field's error only
        // when that field's text actually changes.
        resetAllErrors()
        Utils.hideSoftKeyboard(activity)
        binding.scrollContainer.scrollTo(0, 0)
    }

    private fun resetError(textInputLayout: TextInputLayout) {
        if (!isVisible || activity == null) return

        // Both the flag and the text are reset, the same way the watchers clear an error.
        textInputLayout.isErrorEnabled = false
        textInputLayout.error = null
    }

    private fun resetAllErrors() {
        if (!isVisible || activity == null) return

        resetError(binding.formVehicleBrand)
        resetError(binding.formVehicleModel)
        resetError(binding.formStateRegistrationPlate)
        resetError(binding.formRegistrationCertificate)
        resetError(binding.formVin)
        resetError(binding.formOwnerFullName)
        resetError(binding.formOwnerRegistrationAddress)
        resetError(binding.formDetailsDocumentForVehicle)
        resetError(binding.formInsurer)
        resetError(binding.formInsurancePolicySeriesAndNumber)
        resetError(binding.formInsurancePolicyValidityPeriod)
    }



    // Остальные хелперы
    private fun showLockLoading() {
        if (!isVisible || activity == null) return

        // The message follows the mode, so an update shows the saving text instead of the adding
        // text.
        val message: String = if (mode == "AddVehicleToProfile") getString(R.string.adding_a_vehicle) else getString(R.string.saving_vehicle_text)
        // The fragment's root view must be a ViewGroup; the cast throws otherwise.
        appProgress?.start(view as ViewGroup, true, message)
    }

    private fun hideLoading() {
        // Stops the overlay on the same root view that showLockLoading and showDeletingProgress
        // start it on.
        if (isVisible && activity != null) appProgress?.stop(view as ViewGroup)
    }

    private fun showDeletingProgress() {
        if (isVisible && activity != null) appProgress?.start(view as ViewGroup, true, getString(R.string.deleting))
    }

    private fun showSnackBar(message: String) {
        if (isVisible && activity != null) {
            binding.root.createSnackBar(message)
        }
    }

    /**
     * Leaves this screen through the host's back handling, and only while the fragment is visible.
     */
    private fun finishWork() {
        (activity as MainActivity?)?.let {
            if (isVisible) it.onBackPressed()
        }
    }

    private fun getNumberWithoutSpaces(number: String): String {
        // Removes every whitespace character, not only plain spaces.
        return number.filterNot { it.isWhitespace() }
    }


    companion object {
        /**
         * Stores the mode and record under the keys initArgs reads. A null record with a read or
         * edit mode falls back to add mode there.
         */
        fun getInstance(mode: String, data: VehicleProfileData?): VehicleProfileCreateUpdateFragment {
            val fragment = VehicleProfileCreateUpdateFragment()
            val args = Bundle()
            args.putParcelable("ru.mosreg.mo112.VEHICLE_PROFILE_CRUD_DATA_KEY", data)
            args.putString("ru.mosreg.mo112.VEHICLE_PROFILE_CRUD_MODE_KEY", mode)
            fragment.arguments = args
            return fragment
        }
    }
}
