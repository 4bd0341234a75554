/*
 * A two-member accident form for vehicle and insurance details, kept in an activity-scoped
 * SimplifiedAccidentViewModel so values survive member switches and view recreation. onViewCreated
 * fills the fields from the view model, then attaches debounced text observers that write each
 * edit back, and starts a profile load whose result can offer to prefill member ONE's vehicle.
 * Brand, model, address and profile-vehicle searches run in other activities and come back through
 * the single resultSearch launcher, dispatched on the EXTRA_SEARCH_TYPE extra. Switching member
 * saves the visible fields, changes currentMemberType and refills from the view model. Continue
 * saves, validates the current member and, for member ONE, also checks member TWO before advancing
 * the stage.
 */
package ru.garsalix.android.ui.mvvm.fragment.accident

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels

import io.reactivex.disposables.CompositeDisposable

import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentMemberType
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentStage
import ru.garsalix.android.data.app.euro_protocol.items.VehicleProfileData
import ru.garsalix.android.data.app.vehicle.AccidentProvider
import ru.garsalix.android.data.app.vehicle.VehicleInformationError
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.network.call.webrtc.accident.WebRTCAccidentFacadeImpl
import ru.garsalix.android.databinding.FragmentVehicleInformationBinding
import ru.garsalix.android.domain.model.search.SimpleSearchItem
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.common.component.DateInputComponent
import ru.garsalix.android.ui.common.component.OperatorPanelComponent
import ru.garsalix.android.ui.mvvm.activity.AddressBookSearchActivity
import ru.garsalix.android.ui.mvvm.activity.MyVehicleSearchActivity
import ru.garsalix.android.ui.mvvm.activity.VehicleBookSearchActivity
import ru.garsalix.android.ui.mvvm.activity.VehicleSearchMode
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.SimplifiedAccidentViewModel
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.operator.OperatorOnlineViewModel
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.operator.OperatorOnlineViewModelFactory
import ru.garsalix.android.utils.MaskUtils
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.utils.addObserverTextChangedAndClearError
import ru.garsalix.android.utils.requestFocusWithError
import ru.garsalix.android.utils.extention.createSnackBar
import ru.garsalix.android.utils.extention.viewBinding

class VehicleInformationFragment : BaseKtxFragment(R.layout.fragment_vehicle_information) {
    companion object {
        /**
         * Bundle key under which getInstance stores the stage text that initArgs later reads into
         * title.
         */
        private const val ARG_ACCIDENT_STAGE_TITLE = "accident_stage_title"

        fun getInstance(accidentStage: AccidentStage): VehicleInformationFragment =
            VehicleInformationFragment().apply {
                // A null stage value is stored as "", so the toolbar title is then empty rather
                // than missing.
                arguments = bundleOf(ARG_ACCIDENT_STAGE_TITLE to (accidentStage.value ?: ""))
            }
    }

    /**
     * Toolbar text; filled by initArgs before initViews builds the header, so that order in
     * onViewCreated matters.
     */
    private var title = ""
    /**
     * Collects the debounced text-change subscriptions made in initListeners so they can be
     * disposed together when the view goes away.
     */
    private val compositeDisposable = CompositeDisposable()

    private val binding by viewBinding(FragmentVehicleInformationBinding::bind)
    /**
     * Created in initViews only when an activity is attached; while it stays null the loading
     * calls do nothing through the safe call.
     */
    private var appProgress: AppProgress? = null
    /**
     * Bound to the validity-period field in initDateInputComponents and then added as an observer
     * of the fragment lifecycle.
     */
    private var dateInsurancePolicyValidityPeriod = DateInputComponent()
    /**
     * Bound to the operator panel views in initOperatorPanelComponent; rendered from
     * operatorSessionStatusData in initObservers.
     */
    private var operatorPanelComponent = OperatorPanelComponent()
    /**
     * The three dialog references are kept so onStop can dismiss any open dialog and each dialog's
     * "no" button can dismiss itself.
     */
    private var detectedUserVehicleAlertDialog: AlertDialog? = null
    private var detectedUserVehiclesAlertDialog: AlertDialog? = null
    private var clearFieldsDataAlertDialog: AlertDialog? = null

    /**
     * Built once per fragment instance; handed to activityViewModels so the operator view model is
     * only created with this factory if the activity does not hold one yet.
     */
    private val viewModelFactory = OperatorOnlineViewModelFactory(WebRTCAccidentFacadeImpl.getInstance())

    /**
     * Activity scope means this fragment, member switches and any other fragment of the same
     * activity all read and write the same accident state.
     */
    private val simplifiedAccidentViewModel: SimplifiedAccidentViewModel by activityViewModels()

    private val operatorOnlineViewModel: OperatorOnlineViewModel by activityViewModels {
        viewModelFactory
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it is created, as the Activity Result API requires; one launcher serves
     * every search screen this fragment opens.
     */
    private val resultSearch: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            val bundleExtras = result.data?.extras
            val searchType = bundleExtras?.getString("EXTRA_SEARCH_TYPE")
            // Cancelled results, results without extras and results without a type are ignored, so
            // the form keeps its current values.
            if (result.resultCode == Activity.RESULT_OK && bundleExtras != null && searchType != null) {
                when (searchType) {
                    "branch" -> {
                        // "branch" carries a brand pick: after setSelectedBrand both the brand and
                        // the model field are refreshed from the view model, so the model field
                        // shows whatever model name the view model holds after the brand change.
                        val searchItem =
                            bundleExtras.getParcelable<SimpleSearchItem>("EXTRA_SEARCH_ITEM")
                        simplifiedAccidentViewModel.setSelectedBrand(searchItem)
                        val brandName = simplifiedAccidentViewModel.memberVehicleBrandName
                        binding.formVehicleBrandEditText.setText(brandName)
                        val modelName = simplifiedAccidentViewModel.memberVehicleModelName
                        binding.formVehicleModelEditText.setText(modelName)
                    }
                    "model" -> {
                        val searchItem =
                            bundleExtras.getParcelable<SimpleSearchItem>("EXTRA_SEARCH_ITEM")
                        // A model picked while no brand is set also brings its brand item; the
                        // brand is applied first so the brand field is filled before the model is
                        // set.
                        if (simplifiedAccidentViewModel.memberVehicleBrandName.isEmpty()) {
                            val searchBrandItem =
                                bundleExtras.getParcelable<SimpleSearchItem>("EXTRA_SEARCH_BRAND_ITEM")
                            simplifiedAccidentViewModel.setSelectedBrand(searchBrandItem)
                            val brandName = simplifiedAccidentViewModel.memberVehicleBrandName
                            binding.formVehicleBrandEditText.setText(brandName)
                        }
                        simplifiedAccidentViewModel.setSelectedModel(searchItem)
                        val modelName = simplifiedAccidentViewModel.memberVehicleModelName
                        binding.formVehicleModelEditText.setText(modelName)
                    }
                    "VEHICLE" -> {
                        val vehicleProfileData =
                            bundleExtras.getParcelable<VehicleProfileData>("EXTRA_SEARCH_ITEM")
                        // A missing profile item skips the update; otherwise the view model is
                        // filled from the profile and the whole form is rewritten from it.
                        vehicleProfileData?.apply {
                            simplifiedAccidentViewModel.setMemberOneVehicleFieldsFromProfile(this)
                            initFieldsVehicleFromProfile()
                        }
                    }
                    "SEARCH_REGISTRATION_ADDRESS_OF_VEHICLE_OWNER" -> {
                        val searchItem =
                            bundleExtras.getParcelable<SimpleSearchItem>("EXTRA_SEARCH_ITEM")
                        // Only the field text is set here; the view model picks up the address
                        // through the debounced observer on that field. A null item clears the
                        // field to "".
                        binding.formOwnerRegistrationAddress.editText?.setText(
                            searchItem?.title ?: ""
                        )
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: title is needed by the header in initViews, the components need the
        // binding, and the profile load in initFieldsFromProfile starts only after initObservers
        // has attached the observer that handles its result.
        super.onViewCreated(view, savedInstanceState)
        initArgs()
        initViews()
        initDateInputComponents()
        initOperatorPanelComponent()
        initFromData()
        initListeners()
        initObservers()
        initFieldsFromProfile()
        initFakeButton()
        // Called after the status observer is attached, so the operator panel shows the current
        // session status on every new view.
        operatorOnlineViewModel.renderCurrentStatus()
    }

    override fun onStop() {
        super.onStop()
        // Open dialogs are dismissed when the fragment stops, so none remains on screen after the
        // fragment is no longer visible.
        clearFieldsDataAlertDialog?.dismiss()
        detectedUserVehicleAlertDialog?.dismiss()
        detectedUserVehiclesAlertDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes every held subscription but leaves the composite usable; since
        // onDestroyView already clears it, this call usually finds it empty and does nothing.
        compositeDisposable.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing per view, not disposing, lets a recreated view add fresh text observers to the
        // same composite.
        compositeDisposable.clear()
    }

    private fun initArgs() {
        arguments?.let {
            // A missing key leaves title as "".
            title = it.getString(ARG_ACCIDENT_STAGE_TITLE) ?: ""
        }
    }

    private fun initHeaderView() {
        initToolbarWithName(binding.root, title)
        // Highlights whichever member the view model marks as current, so a recreated view shows
        // the member that was active before.
        updateActiveAccidentMember(simplifiedAccidentViewModel.currentMemberType)
    }

    private fun initViews() {
        initHeaderView()
        activity?.let {
            // Progress overlay tied to the activity; later used with the fragment's root view as
            // its container.
            appProgress = AppProgress(it)
        }

        // Each call attaches the named input mask and validation to its field layout.
        MaskUtils.initValidationAndMask(binding.formVin, MaskUtils.Mask.VIN, requireContext())
        MaskUtils.initValidationAndMask(
            binding.formInsurancePolicySeriesAndNumber,
            MaskUtils.Mask.INSURANCE_POLICY_SERIES_AND_NUMBER,
            requireContext()
        )
        val mask =
            if (binding.formStateRegistrationPlate.editText.toString().length <= 9) {
                MaskUtils.Mask.STATE_REGISTRATION_PLATE_SHORT
            } else {
                MaskUtils.Mask.STATE_REGISTRATION_PLATE
            }
        MaskUtils.initValidationAndMask(binding.formStateRegistrationPlate, mask, requireContext())
        MaskUtils.initValidationAndMask(
            binding.formRegistrationCertificate,
            MaskUtils.Mask.VEHICLE_REGISTRATION_CERTIFICATE,
            requireContext()
        )
    }

    private fun initObservers() {
        // Tied to viewLifecycleOwner, so the observer stops with the view and a recreated view
        // attaches a new one.
        operatorOnlineViewModel.operatorSessionStatusData.observe(viewLifecycleOwner) { status ->
            operatorPanelComponent.render(status)
        }

        // Profile data is handled only while member ONE is current.
            simplifiedAccidentViewModel.memberOneProfileData.observe(viewLifecycleOwner) { data ->
                if (simplifiedAccidentViewModel.currentMemberType != AccidentMemberType.ONE) return@observe
                // Each state of the profile load maps to one UI reaction: lock overlay while
                // loading, optional prefill dialog on data, dialog plus cache warning on cached
                // data, snackbar on failure.
                when (data) {
                    is ResultOf.InProgress -> {
                        showLockLoading()
                    }

                    is ResultOf.Success -> {
                        hideLoading()
                        // The flag lives in the activity-scoped view model and is set before a
                        // dialog is shown, so later emissions, such as the value LiveData
                        // redelivers to a new view, do not show the offer again while it stays
                        // true.
                        if (!simplifiedAccidentViewModel.isShowDialogDetectedUserVehicle) {
                            val vehicles =
                                simplifiedAccidentViewModel.memberOneProfileVehicleList
                            when {
                                // Example: one profile vehicle gives a yes/no dialog that copies
                                // it into the form; three vehicles give a dialog that opens a
                                // picker; an empty list shows nothing and leaves the flag unset.
                                vehicles.size == 1 -> {
                                    simplifiedAccidentViewModel.isShowDialogDetectedUserVehicle =
                                        true
                                    showDialogUserVehicleDetected(vehicles[0])
                                }
                                vehicles.size > 1 -> {
                                    simplifiedAccidentViewModel.isShowDialogDetectedUserVehicle =
                                        true
                                    showDialogUserVehiclesDetected(vehicles)
                                }
                            }
                        }
                    }

                    is ResultOf.FromCacheOnFailure -> {
                        // Cached data gets the same prefill offer as fresh data, followed by a
                        // snackbar saying the data came from cache because the connection failed.
                        hideLoading()
                        if (!simplifiedAccidentViewModel.isShowDialogDetectedUserVehicle) {
                            val vehicles =
                                simplifiedAccidentViewModel.memberOneProfileVehicleList
                            when {
                                vehicles.size == 1 -> {
                                    simplifiedAccidentViewModel.isShowDialogDetectedUserVehicle =
                                        true
                                    showDialogUserVehicleDetected(vehicles[0])
                                }
                                vehicles.size > 1 -> {
                                    simplifiedAccidentViewModel.isShowDialogDetectedUserVehicle =
                                        true
                                    showDialogUserVehiclesDetected(vehicles)
                                }
                            }
                        }
                        val message =
                            getString(R.string.common_error_please_check_connection_cache)
                        showSnackBar(message)
                    }

                    is ResultOf.Failure -> {
                        hideLoading()
                        // A null failure message gives a snackbar with empty text.
                        showSnackBar(data.message ?: "")
                    }
                }
            }
    }

    /**
     * Wires member tabs, the add-vehicle and clear actions, the search fields, debounced text sync
     * and the two bottom buttons.
     */
    private fun initListeners() = with(binding) {
        viewMembers.viewMemberAccidentOne.setOnClickListener {
            // Tapping the tab that is already current does nothing.
            if (simplifiedAccidentViewModel.currentMemberType != AccidentMemberType.ONE) {
                changeMember(AccidentMemberType.ONE, isScrollToTop = false)
            }
        }
        viewMembers.viewMemberAccidentTwo.setOnClickListener {
            if (simplifiedAccidentViewModel.currentMemberType != AccidentMemberType.TWO) {
                // Moving to member TWO needs the current member's fields to pass checkFields;
                // moving back to ONE has no such check.
                if (checkFields()) {
                    changeMember(AccidentMemberType.TWO, isScrollToTop = false)
                }
            }
        }

        layoutAddVehicle.setOnClickListener {
            // Profile vehicles are only offered for member ONE; updateActiveAccidentMember also
            // hides this button while TWO is current.
            if (simplifiedAccidentViewModel.currentMemberType == AccidentMemberType.ONE) {
                simplifiedAccidentViewModel.loadMemberOneProfileData(true)
            }
        }

        layoutClear.setOnClickListener {
            showDialogClearFieldsData()
        }

        formVehicleBrand.apply {
            setEndIconOnClickListener {
                // Saving first writes the typed text to the view model and prefs at once, rather
                // than waiting for the 500 ms debounce, before the search activity takes over the
                // screen.
                saveData()
                openSearchBrand()
            }
            editText?.setOnClickListener {
                saveData()
                openSearchBrand()
            }
        }
        formVehicleModel.apply {
            setEndIconOnClickListener {
                saveData()
                openSearchModel()
            }
            editText?.setOnClickListener {
                saveData()
                openSearchModel()
            }
        }
        formOwnerRegistrationAddress.apply {
            setEndIconOnClickListener {
                // The address search opens with the view model's current address as its query.
                val modelTitle =
                    simplifiedAccidentViewModel.memberVehicleOwnerRegistrationAddress
                openSearchAddress(
                    "SEARCH_REGISTRATION_ADDRESS_OF_VEHICLE_OWNER",
                    modelTitle
                )
            }
        }

        // Each observer's disposable goes into compositeDisposable, so it is cleared in onDestroyView.
        formVehicleBrand.addObserverTextChangedAndClearError(
            500L,
            { brandName: String ->
                simplifiedAccidentViewModel.memberVehicleBrandName = brandName
            },
            { disposable ->
                compositeDisposable.add(disposable)
            })

        // Model edits typed by hand reach the view model through this observer; picks from the
        // search screen go through setSelectedModel.
        formVehicleModel.addObserverTextChangedAndClearError(
            500L,
            { modelName: String ->
                simplifiedAccidentViewModel.memberVehicleModelName = modelName
            },
            { disposable ->
                compositeDisposable.add(disposable)
            })

        formInsurer.addObserverTextChangedAndClearError(
            500L,
            { title: String ->
                simplifiedAccidentViewModel.memberInsuranceName = title
            },
            { disposable ->
                compositeDisposable.add(disposable)
            })

        formInsurancePolicySeriesAndNumber.addObserverTextChangedAndClearError(
            500L,
            { title: String ->
                simplifiedAccidentViewModel.memberInsuranceSeriesAndNumber =
                    title
            },
            { disposable ->
                compositeDisposable.add(disposable)
            })
        // Free-text edits of the validity period are mirrored into the view model like the other
        // fields.
        formDateInsurancePolicyValidityPeriod.addObserverTextChangedAndClearError(
            500L,
            { title: String -> simplifiedAccidentViewModel.memberInsuranceValidityPeriod = title },
            { disposable ->
                compositeDisposable.add(disposable)
            })

        formVin.addObserverTextChangedAndClearError(
            500L,
            { value ->
                simplifiedAccidentViewModel.memberVehicleVin = value
            },
            { disposable ->
                compositeDisposable.add(disposable)
            })

        formStateRegistrationPlate.addObserverTextChangedAndClearError(
            500L,
            { value ->
                simplifiedAccidentViewModel.memberVehicleRegistrationPlate = value
            },
            { disposable ->
                compositeDisposable.add(disposable)
            })

        formRegistrationCertificate.addObserverTextChangedAndClearError(
            500L,
            { value ->
                simplifiedAccidentViewModel.memberVehicleRegistrationCertificate = value
            },
            { disposable ->
                compositeDisposable.add(disposable)
            })

        formOwnerFullName.addObserverTextChangedAndClearError(
            500L,
            { value ->
                simplifiedAccidentViewModel.memberVehicleOwnerFullName = value
            },
            { disposable ->
                compositeDisposable.add(disposable)
            })

        formOwnerRegistrationAddress.addObserverTextChangedAndClearError(
            500L,
            { value ->
                simplifiedAccidentViewModel.memberVehicleOwnerRegistrationAddress = value
            },
            { disposable ->
                compositeDisposable.add(disposable)
            })

        formDetailsDocumentForVehicle.addObserverTextChangedAndClearError(
            500L,
            { value ->
                simplifiedAccidentViewModel.memberVehicleDetailsDocument = value
            },
            { disposable ->
                compositeDisposable.add(disposable)
            })

        // Continue runs the save, validate and advance sequence in nextStage.
        viewButtons.buttonContinue.setOnClickListener {
            nextStage()
        }
        // Starts operator help through the operator view model; the panel then follows
        // operatorSessionStatusData.
        viewButtons.buttonOperatorAssistance.setOnClickListener {
            operatorCall()
        }
    }

    private fun initDateInputComponents() {
        // Binds the date component to this fragment's activity, view and the validity-period
        // field.
        dateInsurancePolicyValidityPeriod.init(
            activity,
            view,
            binding.formDateInsurancePolicyValidityPeriod
        )
        // Added to the fragment lifecycle, not the view lifecycle, so the component receives the
        // fragment's own lifecycle events.
        lifecycle.addObserver(dateInsurancePolicyValidityPeriod)
    }

    private fun initOperatorPanelComponent() {
        operatorPanelComponent.init(binding.operatorPanelCardView, binding.operatorPanelView)
        // Routes panel events to the operator view model's event handler.
        operatorPanelComponent.setEvents(operatorOnlineViewModel.operatorPanelEvents)
        lifecycle.addObserver(operatorPanelComponent)
    }

    /**
     * Fills the form from the view model only while the fragment has a view and is attached.
     * Otherwise the call does nothing.
     */
    private fun initFromData() {
        if (view != null && activity != null) {
            // Vehicle fields are filled before insurance fields; both read the current member's
            // values from the view model.
            initFieldsVehicle()
            initFieldsInsurance()
        }
    }

    private fun initFieldsVehicle() {
        val brandName = simplifiedAccidentViewModel.memberVehicleBrandName
        val modelName = simplifiedAccidentViewModel.memberVehicleModelName

        // Brand and model are set on the EditText bindings directly, while the other fields go
        // through each layout's editText, which may be null.
        binding.formVehicleBrandEditText.setText(brandName)
        binding.formVehicleModelEditText.setText(modelName)

        binding.formVin.editText?.setText(simplifiedAccidentViewModel.memberVehicleVin)
        binding.formStateRegistrationPlate.editText?.setText(simplifiedAccidentViewModel.memberVehicleRegistrationPlate)
        binding.formRegistrationCertificate.editText?.setText(simplifiedAccidentViewModel.memberVehicleRegistrationCertificate)
        binding.formOwnerFullName.editText?.setText(simplifiedAccidentViewModel.memberVehicleOwnerFullName)
        binding.formOwnerRegistrationAddress.editText?.setText(simplifiedAccidentViewModel.memberVehicleOwnerRegistrationAddress)
        binding.formDetailsDocumentForVehicle.editText?.setText(simplifiedAccidentViewModel.memberVehicleDetailsDocument)
    }

    private fun initFieldsInsurance() {
        binding.formInsurer.editText?.setText(simplifiedAccidentViewModel.memberInsuranceName)
        binding.formInsurancePolicySeriesAndNumber.editText?.setText(simplifiedAccidentViewModel.memberInsuranceSeriesAndNumber)
        binding.formDateInsurancePolicyValidityPeriod.editText?.setText(simplifiedAccidentViewModel.memberInsuranceValidityPeriod)
    }

    /**
     * Fills every field from memberInsurance and memberVehicleData, used after a profile vehicle
     * has been copied into the view model.
     */
    private fun initFieldsVehicleFromProfile() {
        val memberInsurance = simplifiedAccidentViewModel.memberInsurance
        binding.formInsurer.editText?.setText(memberInsurance.name)
        binding.formInsurancePolicySeriesAndNumber.editText?.setText(memberInsurance.seriesAndNumber)
        binding.formDateInsurancePolicyValidityPeriod.editText?.setText(memberInsurance.validityPeriod)

        val memberVehicleData = simplifiedAccidentViewModel.memberVehicleData
        binding.formVehicleBrand.editText?.setText(memberVehicleData.brandName)
        binding.formVehicleModel.editText?.setText(memberVehicleData.modelName)
        binding.formVin.editText?.setText(memberVehicleData.vin)
        binding.formStateRegistrationPlate.editText?.setText(memberVehicleData.registrationPlate)
        binding.formRegistrationCertificate.editText?.setText(memberVehicleData.registrationCertificate)
        binding.formOwnerFullName.editText?.setText(memberVehicleData.ownerFullName)
        binding.formOwnerRegistrationAddress.editText?.setText(memberVehicleData.ownerRegistrationAddress)
        binding.formDetailsDocumentForVehicle.editText?.setText(memberVehicleData.detailsDocumentForVehicle)
    }

    private fun initFieldsFromProfile() {
        // Starts member ONE's profile load; the outcome arrives through memberOneProfileData in
        // initObservers.
        simplifiedAccidentViewModel.loadMemberOneProfileData()
    }

    private fun initFakeButton() = with(binding) {
        buttonFake.apply {
            // The button is laid out but hidden; its handler fills the view model with fake data
            // and then refreshes the form.
            visibility = View.GONE
            setOnClickListener {
                simplifiedAccidentViewModel.initFakeData()
                initFromData()
            }
        }
    }

    private fun saveData() {
        // Skipped when the fragment is not visible or not attached, so nothing is written from a
        // view that is not on screen.
        if (isVisible && activity != null) {
            saveFieldsInsurance()
            saveFieldsVehicle()
            // Persists the whole accident state after the view model has been updated, so the
            // prefs copy matches the form.
            AccidentProvider.getInstance().saveAccidentDataToPrefs()
        }
    }

    private fun saveFieldsInsurance() {
        val insurerName = binding.formInsurer.editText?.text
        val insurancePolicySeriesAndNumber =
            binding.formInsurancePolicySeriesAndNumber.editText?.text
        val insurancePolicyValidityPeriod =
            binding.formDateInsurancePolicyValidityPeriod.editText?.text

        // A field whose editText is null leaves the matching view model value unchanged instead of
        // blanking it.
        insurerName?.let { simplifiedAccidentViewModel.memberInsuranceName = it.toString() }
        insurancePolicySeriesAndNumber?.let {
            simplifiedAccidentViewModel.memberInsuranceSeriesAndNumber =
                it.toString()
        }
        insurancePolicyValidityPeriod?.let {
            simplifiedAccidentViewModel.memberInsuranceValidityPeriod = it.toString()
        }
    }

    private fun saveFieldsVehicle() {
        val vin = binding.formVin.editText?.text
        val registrationPlate = binding.formStateRegistrationPlate.editText?.text
        val registrationCertificate = binding.formRegistrationCertificate.editText?.text
        val ownerFullName = binding.formOwnerFullName.editText?.text
        val ownerRegistrationAddress = binding.formOwnerRegistrationAddress.editText?.text
        val detailsDocument = binding.formDetailsDocumentForVehicle.editText?.text

        // Brand and model are not saved here; they reach the view model from the search results
        // and their own text observers.
        vin?.let { simplifiedAccidentViewModel.memberVehicleVin = it.toString() }
        registrationPlate?.let {
            simplifiedAccidentViewModel.memberVehicleRegistrationPlate =
                it.toString()
        }
        registrationCertificate?.let {
            simplifiedAccidentViewModel.memberVehicleRegistrationCertificate =
                it.toString()
        }
        ownerFullName?.let { simplifiedAccidentViewModel.memberVehicleOwnerFullName = it.toString() }
        ownerRegistrationAddress?.let {
            simplifiedAccidentViewModel.memberVehicleOwnerRegistrationAddress =
                it.toString()
        }
        detailsDocument?.let { simplifiedAccidentViewModel.memberVehicleDetailsDocument = it.toString() }
    }

    private fun showDialogUserVehicleDetected(vehicle: VehicleProfileData) {
        if (isVisible && activity != null) {
            // Offers to copy a single profile vehicle; "yes" writes it into the view model and
            // then refreshes the form from the view model.
            detectedUserVehicleAlertDialog = AlertDialog.Builder(requireActivity())
                .setTitle(resources.getString(R.string.auto_detected))
                .setMessage(resources.getString(R.string.do_you_want_to_set_car_data_from_profile))
                .setPositiveButton(R.string.yes) { _, _ ->
                    simplifiedAccidentViewModel.setMemberOneVehicleFieldsFromProfile(vehicle)
                    initFieldsVehicleFromProfile()
                }
                .setNegativeButton(R.string.no) { _, _ -> detectedUserVehicleAlertDialog!!.dismiss() }
                .setCancelable(true)
                .show()
        }
    }

    private fun showDialogUserVehiclesDetected(vehicles: List<VehicleProfileData>) {
        if (isVisible && activity != null) {
            // "yes" opens a picker with all profile vehicles; what the picker returns is handled
            // in resultSearch.
            detectedUserVehiclesAlertDialog = AlertDialog.Builder(requireActivity())
                .setTitle(resources.getString(R.string.cars_found))
                .setMessage(resources.getString(R.string.would_you_like_select_car_to_fill_in_data_from_profile))
                .setPositiveButton(R.string.yes) { _, _ ->
                    openSearchVehicle(vehicles)
                }
                .setNegativeButton(R.string.no) { _, _ -> detectedUserVehiclesAlertDialog!!.dismiss() }
                .setCancelable(true)
                .show()
        }
    }

    private fun showDialogClearFieldsData() {
        if (isVisible && activity != null) {
            // Asks before wiping; only "yes" calls clearAndUpdateData.
            clearFieldsDataAlertDialog = AlertDialog.Builder(requireActivity())
                .setTitle(R.string.clear_data)
                .setMessage(R.string.do_you_really_want_to_clear_form)
                .setPositiveButton(R.string.yes) { _, _ -> clearAndUpdateData() }
                .setNegativeButton(R.string.no) { _, _ -> clearFieldsDataAlertDialog!!.dismiss() }
                .setCancelable(true)
                .show()
        }
    }

    private fun clearAndUpdateData() {
        // The view model is cleared first, the empty state is persisted, and then the fields are
        // refilled from it, which empties the form.
        clearFieldsVehicle()
        clearFieldsInsurance()
        AccidentProvider.getInstance().saveAccidentDataToPrefs()
        initFromData()
    }

    private fun clearFieldsInsurance() {
        simplifiedAccidentViewModel.memberInsuranceName = ""
        simplifiedAccidentViewModel.memberInsuranceSeriesAndNumber = ""
        simplifiedAccidentViewModel.memberInsuranceValidityPeriod = ""
    }

    private fun clearFieldsVehicle() {
        // Passing null clears the selected brand and model.
        simplifiedAccidentViewModel.setSelectedBrand(null)
        simplifiedAccidentViewModel.setSelectedModel(null)
        simplifiedAccidentViewModel.memberVehicleVin = ""
        simplifiedAccidentViewModel.memberVehicleRegistrationPlate = ""
        simplifiedAccidentViewModel.memberVehicleRegistrationCertificate = ""
        simplifiedAccidentViewModel.memberVehicleOwnerFullName = ""
        simplifiedAccidentViewModel.memberVehicleOwnerRegistrationAddress = ""
        simplifiedAccidentViewModel.memberVehicleDetailsDocument = ""
    }

    private fun openSearchBrand() {
        activity?.let {
            if (isVisible && activity != null) {
                // The search opens with the current member's saved brand name as its starting
                // value.
                val defaultValue = AccidentProvider.getInstance()
                    .getMemberVehicleBrandName(simplifiedAccidentViewModel.currentMemberType)
                val intent = VehicleBookSearchActivity.getSearchBrandIntent(it, defaultValue)
                resultSearch.launch(intent)
            }
        }
    }

    private fun openSearchModel() {
        activity?.let {
            if (isVisible && activity != null) {
                // Both the saved brand and the saved model of the current member are passed on to
                // the model search.
                val brandName = AccidentProvider.getInstance()
                    .getMemberVehicleBrandName(simplifiedAccidentViewModel.currentMemberType)
                val modelName = AccidentProvider.getInstance()
                    .getMemberVehicleModelName(simplifiedAccidentViewModel.currentMemberType)

                val intent =
                    VehicleBookSearchActivity.getSearchModelIntent(it, brandName, modelName)
                resultSearch.launch(intent)
            }
        }
    }

    private fun openSearchAddress(type: String, defaultValue: String) {
        // The query and type go in as intent extras; any result comes back through resultSearch.
        val intent = Intent(requireActivity(), AddressBookSearchActivity::class.java).apply {
            putExtra("EXTRA_SEARCH_QUERY", defaultValue)
            putExtra("EXTRA_SEARCH_TYPE", type)
        }
        resultSearch.launch(intent)
    }

    private fun openSearchVehicle(vehicles: List<VehicleProfileData>) {
        // The picker receives the full list of profile vehicles.
        resultSearch.launch(
            MyVehicleSearchActivity.getIntent(
                requireContext(), vehicles,
                VehicleSearchMode.WITH_BUTTON
            )
        )
    }

    private fun showLockLoading() {
        // The overlay is attached to the fragment's root view and skipped when the fragment is
        // hidden or detached.
        if (isVisible && activity != null) {
            val loadingMessage = getString(R.string.loading)
            appProgress?.start(view as ViewGroup?, true, loadingMessage)
        }
    }

    private fun hideLoading() {
        if (isVisible && activity != null) {
            // Same visibility guard as showLockLoading, so the overlay is only removed while the
            // fragment is shown.
            appProgress?.stop(view as ViewGroup?)
        }
    }

    private fun showSnackBar(message: String) {
        if (isVisible && activity != null) {
            // Shown on the root view only while visible and attached.
            binding.root.createSnackBar(message)
        }
    }

    private fun updateActiveAccidentMember(accidentMemberType: AccidentMemberType) {
        // Returns early while detached, since the colours need a context.
        val context = context ?: return
        val colorTextActive = ContextCompat.getColor(context, R.color.white)
        val colorBgActive = ContextCompat.getColor(context, R.color.red)
        val colorTextDisable = ContextCompat.getColor(context, R.color.black)
        val colorBgDisable = ContextCompat.getColor(context, R.color.gray_14)

        // The current member's tab gets white text on red; the other tab gets black text on gray.
        when (accidentMemberType) {
            AccidentMemberType.ONE -> {
                binding.viewMembers.apply {
                    viewMemberAccidentOne.setCardBackgroundColor(colorBgActive)
                    textMemberAccidentOne.setTextColor(colorTextActive)
                    viewMemberAccidentTwo.setCardBackgroundColor(colorBgDisable)
                    textMemberAccidentTwo.setTextColor(colorTextDisable)
                }
            }

            AccidentMemberType.TWO -> {
                binding.viewMembers.apply {
                    viewMemberAccidentOne.setCardBackgroundColor(colorBgDisable)
                    textMemberAccidentOne.setTextColor(colorTextDisable)
                    viewMemberAccidentTwo.setCardBackgroundColor(colorBgActive)
                    textMemberAccidentTwo.setTextColor(colorTextActive)
                }
            }
        }

        // The title names the current member, and the add-from-profile button is shown only for
        // member ONE.
        when (accidentMemberType) {
            AccidentMemberType.ONE -> {
                binding.textTitleVehicleMemberAccident.text =
                    resources.getString(R.string.vehicle_of_one_participant_in_an_accident)
                binding.layoutAddVehicle.visibility = View.VISIBLE
            }
            AccidentMemberType.TWO -> {
                binding.textTitleVehicleMemberAccident.text =
                    resources.getString(R.string.vehicle_of_two_participant_in_an_accident)
                binding.layoutAddVehicle.visibility = View.GONE
            }
        }
    }

    private fun changeMember(memberType: AccidentMemberType, isScrollToTop: Boolean) {
        // Saving happens while the outgoing member is still current, so the on-screen values are
        // written for that member before currentMemberType changes and initFromData reads the new
        // member's values.
        saveData()
        simplifiedAccidentViewModel.currentMemberType = memberType
        updateActiveAccidentMember(simplifiedAccidentViewModel.currentMemberType)
        if (isScrollToTop) {
            // Posting the scroll lets it run after the pending layout pass instead of during this
            // click handler.
            binding.scrollContainer.post {
                binding.scrollContainer.smoothScrollTo(0, 0)
            }
        }
        Utils.hideSoftKeyboard(requireActivity())
        // Refills the form with the new member's values from the view model.
        initFromData()
    }

    private fun operatorCall() {
       operatorOnlineViewModel.startOperatorOnlineHelp()
    }

    private fun checkFields(): Boolean {
        var result = true
        // The view model returns at most one error, or null when the current member's data passes
        // every check.
        val checkResult = simplifiedAccidentViewModel.checkVehicleInformation()

        checkResult?.let { error ->
            when (error) {
                is VehicleInformationError.VehicleBrandEmptyError -> {
                    // Brand and model errors are set on the layout and the scroll moves to the
                    // field's top instead of requesting focus.
                    binding.formVehicleBrand.error = getString(error.errorStringId)
                    binding.scrollContainer.smoothScrollTo(0, binding.formVehicleBrand.top)
                }
                is VehicleInformationError.VehicleModelEmptyError -> {
                    binding.formVehicleModel.error = getString(error.errorStringId)
                    binding.scrollContainer.smoothScrollTo(0, binding.formVehicleModel.top)
                }
                is VehicleInformationError.RegistrationPlateEmptyError -> {
                    // Plate, certificate, owner and insurance errors use requestFocusWithError on
                    // the failing field.
                    binding.formStateRegistrationPlate.requestFocusWithError(
                        getString(
                            error.errorStringId
                        )
                    )
                }
                is VehicleInformationError.RegistrationPlateIncorrectError -> {
                    binding.formStateRegistrationPlate.requestFocusWithError(
                        getString(
                            error.errorStringId
                        )
                    )
                }
                is VehicleInformationError.RegistrationCertificateEmptyError -> {
                    binding.formRegistrationCertificate.requestFocusWithError(
                        getString(
                            error.errorStringId
                        )
                    )
                }
                is VehicleInformationError.RegistrationCertificateIncorrectError -> {
                    binding.formRegistrationCertificate.requestFocusWithError(
                        getString(
                            error.errorStringId
                        )
                    )
                }
                is VehicleInformationError.OwnerFullNameEmptyError -> {
                    binding.formOwnerFullName.requestFocusWithError(getString(error.errorStringId))
                }
                is VehicleInformationError.OwnerRegistrationAddressEmptyError -> {
                    binding.formOwnerRegistrationAddress.requestFocusWithError(
                        getString(
                            error.errorStringId
                        )
                    )
                }
                is VehicleInformationError.InsurerEmptyError -> {
                    binding.formInsurer.requestFocusWithError(getString(error.errorStringId))
                }
                is VehicleInformationError.InsurancePolicySeriesAndNumberEmptyError -> {
                    binding.formInsurancePolicySeriesAndNumber.requestFocusWithError(
                        getString(
                            error.errorStringId
                        )
                    )
                }
                is VehicleInformationError.InsurancePolicySeriesAndNumberIncorrectError -> {
                    binding.formInsurancePolicySeriesAndNumber.requestFocusWithError(
                        getString(
                            error.errorStringId
                        )
                    )
                }
                is VehicleInformationError.InsurancePolicyValidityPeriodEmptyError -> {
                    binding.formDateInsurancePolicyValidityPeriod.requestFocusWithError(
                        getString(
                            error.errorStringId
                        )
                    )
                }
                is VehicleInformationError.InsurancePolicyValidityPeriodIncorrectError -> {
                    binding.formDateInsurancePolicyValidityPeriod.requestFocusWithError(
                        getString(
                            error.errorStringId
                        )
                    )
                }
                is VehicleInformationError.InsurancePolicyValidityPeriodNotValidError -> {
                    binding.formDateInsurancePolicyValidityPeriod.requestFocusWithError(
                        getString(
                            error.errorStringId
                        )
                    )
                }
            }

            // Any returned error makes the check fail, whichever field it names.
            result = false
        }

        return result
    }

    /**
     * The form is saved first; the stage does not change until checkFields passes for the
     * current member.
     */
    private fun nextStage() {
        // Example: member ONE passes and member TWO's check returns an error, so the form switches
        // to TWO and scrolls to the top; if TWO's check returns null, the stage advances. With TWO
        // current and its fields passing, the stage advances at once.
        saveData()
        if (checkFields()) {
            if (simplifiedAccidentViewModel.currentMemberType == AccidentMemberType.ONE) {
                val checkResult =
                    simplifiedAccidentViewModel.checkVehicleInformation(AccidentMemberType.TWO)
                if (checkResult == null) {
                    saveData()
                    simplifiedAccidentViewModel.nextStage()
                } else {
                    changeMember(AccidentMemberType.TWO, isScrollToTop = true)
                }
            } else {
                saveData()
                simplifiedAccidentViewModel.nextStage()
            }
        }
    }
}
