/*
 * Collects and checks the vehicle, owner and insurance details of one accident participant at a
 * time. The values live in the activity-scoped SimplifiedAccidentViewModel, and AccidentProvider
 * writes them to preferences. On view creation the fragment reads its arguments, sets up filters
 * and masks, fills the fields from the view model, and only then attaches observers and listeners,
 * so the initial setText calls run before any text observer exists. After that, text observers
 * push edits to the view model, and explicit save steps copy the field text before member
 * switches, searches and stage changes. Brand, model and owner address come back from search
 * activities through one shared result launcher. Continue validates participant one and switches
 * to participant two; once participant two is valid, it saves and advances the view model's stage.
 */
package ru.garsalix.android.ui.mvvm.fragment.accident

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.format.DateFormat
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.GregorianCalendar
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentMemberType
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentStage
import ru.garsalix.android.data.app.euro_protocol.enums.DateValidationMode
import ru.garsalix.android.data.app.euro_protocol.items.ItemDate
import ru.garsalix.android.data.app.euro_protocol.state.OperatorSessionStatus
import ru.garsalix.android.data.app.vehicle.AccidentProvider
import ru.garsalix.android.data.app.vehicle.VehicleInformationError
import ru.garsalix.android.data.app.vehicle.VehicleInformationError.InsurancePolicySeriesAndNumberEmptyError
import ru.garsalix.android.data.app.vehicle.VehicleInformationError.InsurancePolicySeriesAndNumberIncorrectError
import ru.garsalix.android.data.app.vehicle.VehicleInformationError.InsurancePolicyValidityPeriodEmptyError
import ru.garsalix.android.data.app.vehicle.VehicleInformationError.InsurancePolicyValidityPeriodIncorrectError
import ru.garsalix.android.data.app.vehicle.VehicleInformationError.InsurancePolicyValidityPeriodNotValidError
import ru.garsalix.android.data.app.vehicle.VehicleInformationError.InsurerEmptyError
import ru.garsalix.android.data.app.vehicle.VehicleInformationError.OwnerFullNameEmptyError
import ru.garsalix.android.data.app.vehicle.VehicleInformationError.OwnerRegistrationAddressEmptyError
import ru.garsalix.android.data.app.vehicle.VehicleInformationError.RegistrationCertificateEmptyError
import ru.garsalix.android.data.app.vehicle.VehicleInformationError.RegistrationCertificateIncorrectError
import ru.garsalix.android.data.app.vehicle.VehicleInformationError.RegistrationPlateEmptyError
import ru.garsalix.android.data.app.vehicle.VehicleInformationError.RegistrationPlateIncorrectError
import ru.garsalix.android.data.app.vehicle.VehicleInformationError.VehicleBrandEmptyError
import ru.garsalix.android.data.app.vehicle.VehicleInformationError.VehicleModelEmptyError
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.data.network.call.webrtc.accident.WebRTCAccidentFacadeImpl
import ru.garsalix.android.databinding.FragmentCheckVehicleInformationBinding
import ru.garsalix.android.domain.model.search.SimpleSearchItem
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.common.component.DateInputComponent
import ru.garsalix.android.ui.common.component.OperatorPanelComponent
import ru.garsalix.android.ui.common.component.VinInputFilter
import ru.garsalix.android.ui.mvvm.activity.AddressBookSearchActivity
import ru.garsalix.android.ui.mvvm.activity.VehicleBookSearchActivity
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

/**
 * Keeps only UI objects and the screen title itself. The current member type and every form value
 * are read from and written to simplifiedAccidentViewModel, so switching members means saving,
 * changing the type and refilling the same set of fields.
 */
class CheckVehicleInformationFragment :
    BaseKtxFragment(R.layout.fragment_check_vehicle_information) {
    /**
     * Argument keys, extra keys and search type values. The resultSearch callback compares the
     * returned EXTRA_SEARCH_TYPE string with EXTRA_BRAND_SEARCH, EXTRA_MODEL_SEARCH and the owner
     * address value, so a result whose type matches none of them changes nothing.
     */
    companion object {
        private const val ACCIDENT_MEMBER = "accident_member"
        private const val ACCIDENT_STAGE_TITLE = "accident_stage_title"
        private const val EXTRA_SEARCH_TYPE = "EXTRA_SEARCH_TYPE"
        private const val EXTRA_SEARCH_ITEM = "EXTRA_SEARCH_ITEM"
        private const val EXTRA_SEARCH_BRAND_ITEM = "EXTRA_SEARCH_BRAND_ITEM"
        private const val EXTRA_SEARCH_QUERY = "EXTRA_SEARCH_QUERY"
        private const val EXTRA_BRAND_SEARCH = "branch"
        private const val EXTRA_MODEL_SEARCH = "model"
        private const val EXTRA_REGISTRATION_ADDRESS_OF_VEHICLE_OWNER_SEARCH =
            "SEARCH_REGISTRATION_ADDRESS_OF_VEHICLE_OWNER"

        /**
         * Stores the stage's value under ACCIDENT_STAGE_TITLE, using an empty string when that
         * value is null; initArgs appends it to the screen title. No ACCIDENT_MEMBER argument is
         * written here, so a fragment made this way starts on member ONE in initArgs.
         */
        fun getInstance(accidentStage: AccidentStage): CheckVehicleInformationFragment {
            val fragment = CheckVehicleInformationFragment()
            val args = Bundle()
            args.putString(ACCIDENT_STAGE_TITLE, accidentStage.value ?: "")
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in initViews only when the fragment is attached to an activity; otherwise it stays null.
     */
    private var appProgress: AppProgress? = null
    /**
     * Bound to the validity period field in initDateInputComponents and added as an observer of
     * the fragment's lifecycle there.
     */
    private var dateInsurancePolicyValidityPeriod = DateInputComponent()

    /**
     * Built by initArgs and shown by initHeaderView; it stays empty when the fragment has no
     * arguments.
     */
    private var title = ""

    /**
     * Holds the text-change subscriptions created in initListeners.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Registered as a property initializer because the Activity Result API needs the launcher
     * registered before the fragment reaches STARTED. The brand, model and address searches all
     * share this one launcher, and the callback branches on the returned search type; results that
     * are not RESULT_OK are ignored.
     */
    private val resultSearch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // A result without an intent, extras or a search type leaves every field
                    // unchanged.
                    val data = result.data ?: return@ActivityResultCallback
                    val extras = data.extras ?: return@ActivityResultCallback
                    val extraSearchType = extras.getString(EXTRA_SEARCH_TYPE)
                        ?: return@ActivityResultCallback
                    when (extraSearchType) {
                        // After the brand is applied, the model field is refreshed as well, so it
                        // shows whatever model name the view model holds after the brand change.
                        EXTRA_BRAND_SEARCH -> {
                            val itemSearch = extras.getParcelable(EXTRA_SEARCH_ITEM) as SimpleSearchItem?
                            simplifiedAccidentViewModel.setSelectedBrand(itemSearch)
                            binding!!.formVehicleBrandEditText.setText(simplifiedAccidentViewModel.memberVehicleBrandName)
                            binding!!.formVehicleModelEditText.setText(simplifiedAccidentViewModel.memberVehicleModelName)
                        }

                        // When no brand is set yet, the brand item sent along with the model
                        // result is applied first. For example, a user who picks a model while the
                        // brand is empty gets both fields filled: brand from
                        // EXTRA_SEARCH_BRAND_ITEM, then model from EXTRA_SEARCH_ITEM.
                        EXTRA_MODEL_SEARCH -> {
                            val itemSearch = extras.getParcelable(EXTRA_SEARCH_ITEM) as SimpleSearchItem?
                            if (simplifiedAccidentViewModel.memberVehicleBrandName.isEmpty()) {
                                val itemSearchBrand = extras.getParcelable(EXTRA_SEARCH_BRAND_ITEM) as SimpleSearchItem?
                                simplifiedAccidentViewModel.setSelectedBrand(itemSearchBrand)
                                binding!!.formVehicleBrandEditText.setText(simplifiedAccidentViewModel.memberVehicleBrandName)
                            }
                            simplifiedAccidentViewModel.setSelectedModel(itemSearch)
                            binding!!.formVehicleModelEditText.setText(simplifiedAccidentViewModel.memberVehicleModelName)
                        }

                        // Only the field text is set here, to the item title or to an empty string
                        // when no item came back. Unlike the brand and model branches, no view
                        // model setter is called; the value reaches the view model through the
                        // field's text observer or saveFieldsVehicle.
                        EXTRA_REGISTRATION_ADDRESS_OF_VEHICLE_OWNER_SEARCH -> {
                            val itemSearchAddress = extras.getParcelable(EXTRA_SEARCH_ITEM) as SimpleSearchItem?
                            binding!!.formOwnerRegistrationAddress.getEditText()
                                ?.setText(itemSearchAddress?.title ?: "")
                        }
                    }
                }
            })

    /**
     * Bound to the operator panel views in initOperatorPanelComponent and redrawn from
     * operatorSessionStatusData in initObservers.
     */
    private var operatorPanelComponent = OperatorPanelComponent()

    /**
     * Passed to activityViewModels. Because the view model is scoped to the activity, the factory
     * is used only when the activity has no OperatorOnlineViewModel yet.
     */
    private val viewModelFactory = OperatorOnlineViewModelFactory(WebRTCAccidentFacadeImpl.getInstance())
    private val operatorOnlineViewModel by activityViewModels<OperatorOnlineViewModel> { viewModelFactory }

    /**
     * Activity-scoped, so the entered values and currentMemberType outlive this fragment's view
     * and are shared with anything else using the same activity.
     */
    private val simplifiedAccidentViewModel by activityViewModels<SimplifiedAccidentViewModel>()

    private val binding by viewBinding(FragmentCheckVehicleInformationBinding::bind)

    /**
     * initArgs must run before initViews, because initHeaderView reads the title and
     * currentMemberType that initArgs sets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.initArgs()
        this.initViews()
        this.initDateInputComponents()
        this.initOperatorPanelComponent()
        this.initFromData()
        this.initObservers()
        this.initListeners()
    }

    /**
     * Clearing in onDestroyView disposes the text subscriptions added in initListeners. clear(),
     * unlike dispose(), leaves the container usable for later additions.
     */
    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    /**
     * Clears once more when the fragment itself is destroyed; clear() on a container that
     * onDestroyView already emptied has no effect.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    /**
     * Without arguments it returns early, leaving the title empty and the view model's member type
     * unchanged. A present ACCIDENT_MEMBER must be the exact name of an AccidentMemberType
     * constant, or valueOf throws IllegalArgumentException; an absent one selects ONE.
     */
    private fun initArgs() {
        val bundle = arguments ?: return
        val memberType = bundle.getString(ACCIDENT_MEMBER)
        if (memberType == null) {
            simplifiedAccidentViewModel
                .currentMemberType = AccidentMemberType.ONE
        } else {
            simplifiedAccidentViewModel
                .currentMemberType = AccidentMemberType.valueOf(memberType)
        }
        val accidentStageTitle = bundle.getString(ACCIDENT_STAGE_TITLE)
        title = getString(R.string.check_data)
        if (accidentStageTitle != null) {
            // Example: if check_data resolves to "A" and the stage title is "B", the title becomes
            // "A  B", joined by two spaces.
            title = "$title  $accidentStageTitle"
        }
    }

    /**
     * Shows the title and highlights the current member's tab along with the matching section
     * heading.
     */
    private fun initHeaderView() {
        initToolbarWithName(binding.root, title)
        updateActiveAccidentMember(simplifiedAccidentViewModel.currentMemberType)
    }

    private fun initViews() {
        val activity = activity
        if (activity != null) {
            appProgress = AppProgress(activity)
        }
        initHeaderView()
        // Fields start enabled or disabled according to the view model's current edit-mode flag,
        // so a recreated view keeps the earlier choice.
        setEnabledVehicleInformation(simplifiedAccidentViewModel.checkInfoIsEnabledVehicleEditMode)

        val vinInputFilter = VinInputFilter()
        // The filter reports a string resource id, which is resolved and shown as the error on the
        // VIN field.
        vinInputFilter.setOnShowError { errorStringId -> binding.formVin.setError(getString(errorStringId!!)) }
        val vinEditText = binding.formVin.getEditText()
        // The spread keeps any filters already on the EditText and adds the length limit and VIN
        // filter after them.
        if (vinEditText != null) {
            // VIN is limited to 17 characters
            vinEditText.filters = arrayOf(
                *vinEditText.filters,
                InputFilter.LengthFilter(17),
                vinInputFilter
            )
        }

        // The insurance policy number, registration plate and registration certificate fields each
        // get their own mask and validation from MaskUtils.
        MaskUtils.initValidationAndMask(
            binding.formInsurancePolicySeriesAndNumber,
            MaskUtils.Mask.INSURANCE_POLICY_SERIES_AND_NUMBER,
            requireContext()
        )

        MaskUtils.initValidationAndMask(
            binding.formStateRegistrationPlate,
            MaskUtils.Mask.STATE_REGISTRATION_PLATE,
            requireContext()
        )

        MaskUtils.initValidationAndMask(
            binding.formRegistrationCertificate,
            MaskUtils.Mask.VEHICLE_REGISTRATION_CERTIFICATE,
            requireContext()
        )
    }

    /**
     * Hooks the date component to the validity period field and registers it with the fragment's
     * lifecycle, so it receives lifecycle callbacks from then on.
     */
    private fun initDateInputComponents() {
        dateInsurancePolicyValidityPeriod.init(
            activity,
            view,
            binding.formDateInsurancePolicyValidityPeriod
        )
        lifecycle.addObserver(dateInsurancePolicyValidityPeriod)
    }

    /**
     * The panel gets its event source from the operator view model and is registered as a
     * lifecycle observer so it follows the fragment's lifecycle.
     */
    private fun initOperatorPanelComponent() {
        operatorPanelComponent.init(binding.operatorPanelCardView, binding.operatorPanelView)
        operatorPanelComponent.setEvents(operatorOnlineViewModel.operatorPanelEvents)
        lifecycle.addObserver(operatorPanelComponent)
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * are added again with a new view. The edit-mode LiveData drives setEnabledVehicleInformation
     * through a SingleObserver wrapper.
     */
    private fun initObservers() {
        operatorOnlineViewModel.operatorSessionStatusData
            .observe(viewLifecycleOwner) { operatorSessionStatus: OperatorSessionStatus<Any> ->
                operatorPanelComponent.render(operatorSessionStatus)
            }

        simplifiedAccidentViewModel.isEnabledVehicleMemberFormsLV
            .observe(viewLifecycleOwner, SingleObserver<Boolean>({ isEnable: Boolean ->
                setEnabledVehicleInformation(
                    isEnable
                )
            }))
    }

    /**
     * Switching to member ONE needs no validation, while switching to TWO runs checkFields first.
     * Tapping the tab of the member already shown does nothing.
     */
    private fun initListeners() {
        binding.viewMembers.viewMemberAccidentOne.setOnClickListener {
            if (simplifiedAccidentViewModel.currentMemberType != AccidentMemberType.ONE) {
                changeMember(AccidentMemberType.ONE, false)
            }
        }
        binding.viewMembers.viewMemberAccidentTwo.setOnClickListener {
            if (simplifiedAccidentViewModel.currentMemberType != AccidentMemberType.TWO
                && checkFields()) {
                changeMember(AccidentMemberType.TWO, false)
            }
        }
        // Saves before opening the search, so the text in the other fields is stored in the view
        // model and preferences while the search activity is in front.
        binding.formVehicleBrand.setEndIconOnClickListener(View.OnClickListener {
            saveData()
            openSearchBrand()
        })
        binding.formVehicleBrand.getEditText()
            ?.setOnClickListener(View.OnClickListener { view: View? ->
                saveData()
                openSearchBrand()
            })
        binding.formVehicleModel.setEndIconOnClickListener(View.OnClickListener { view: View? ->
            saveData()
            openSearchModel()
        })
        binding.formVehicleModel.getEditText()
            ?.setOnClickListener(View.OnClickListener { view: View? ->
                saveData()
                openSearchModel()
            })
        // Passes the view model's current address as the starting query. Unlike brand and model,
        // nothing is saved first.
        binding.formOwnerRegistrationAddress.setEndIconOnClickListener(View.OnClickListener { view: View? ->
            openSearchAddress(EXTRA_REGISTRATION_ADDRESS_OF_VEHICLE_OWNER_SEARCH,
                simplifiedAccidentViewModel.memberVehicleOwnerRegistrationAddress)
        })
        // Opens the picker at the date currently in the field. When parsing gives null,
        // clickSelectDate falls back to today.
        binding.formDateInsurancePolicyValidityPeriod.setEndIconOnClickListener(
            View.OnClickListener { view: View? ->
                clickSelectDate(
                    DateUtils.getDateFromString(
                        binding.formDateInsurancePolicyValidityPeriod.getEditText()?.getText()
                            .toString()
                    ),
                    DateValidationMode.DATE_INSURANCE_POLICY_VALIDITY_PERIOD
                )
            })

        // Each field pushes its text to the matching view model setter. Every returned
        // subscription goes into compositeDisposable so it is disposed in onDestroyView.
        addObserverTextChangedAndClearError(
            binding.formVehicleBrand,
            500, { query: String -> simplifiedAccidentViewModel.memberVehicleBrandName = query },
            { disposable: Disposable -> compositeDisposable.add(disposable) })
        addObserverTextChangedAndClearError(
            binding.formVehicleModel, 500,
            { query: String -> simplifiedAccidentViewModel.memberVehicleModelName = query },
            { disposable: Disposable -> compositeDisposable.add(disposable) })
        addObserverTextChangedAndClearError(
            binding.formInsurer, 500,
            { query: String -> simplifiedAccidentViewModel.memberInsuranceName = query },
            { disposable: Disposable -> compositeDisposable.add(disposable) })
        addObserverTextChangedAndClearError(
            binding.formInsurancePolicySeriesAndNumber, 500,
            { query: String ->
                simplifiedAccidentViewModel.memberInsuranceSeriesAndNumber = query
            },
            { disposable: Disposable -> compositeDisposable.add(disposable) })
        addObserverTextChangedAndClearError(
            binding.formDateInsurancePolicyValidityPeriod,
            500, { query: String ->
                simplifiedAccidentViewModel.memberInsuranceValidityPeriod = query
            },
            { disposable: Disposable -> compositeDisposable.add(disposable) })
        addObserverTextChangedAndClearError(
            binding.formVin, 500,
            { query: String -> simplifiedAccidentViewModel.memberVehicleVin = query },
            { disposable: Disposable -> compositeDisposable.add(disposable) })
        addObserverTextChangedAndClearError(
            binding.formStateRegistrationPlate,
            500, { query: String ->
                simplifiedAccidentViewModel.memberVehicleRegistrationPlate = query
            },
            { disposable: Disposable -> compositeDisposable.add(disposable) })
        addObserverTextChangedAndClearError(
            binding.formRegistrationCertificate,
            500, { query: String ->
                simplifiedAccidentViewModel.memberVehicleRegistrationCertificate = query
            },
            { disposable: Disposable -> compositeDisposable.add(disposable) })
        addObserverTextChangedAndClearError(
            binding.formOwnerFullName, 500, { query: String ->
                simplifiedAccidentViewModel.memberVehicleOwnerFullName = query
            },
            { disposable: Disposable -> compositeDisposable.add(disposable) })
        addObserverTextChangedAndClearError(
            binding.formOwnerRegistrationAddress, 500,
            { query: String ->
                simplifiedAccidentViewModel.memberVehicleOwnerRegistrationAddress = query
            },
            { disposable: Disposable -> compositeDisposable.add(disposable) })
        addObserverTextChangedAndClearError(
            binding.formDetailsDocumentForVehicle,
            500, { query: String ->
                simplifiedAccidentViewModel.memberVehicleDetailsDocument = query
            },
            { disposable: Disposable -> compositeDisposable.add(disposable) })

        // Tapping the section title toggles edit mode. When the fields are currently enabled,
        // their text is copied to the view model before the toggle; when they are disabled,
        // nothing is saved.
        binding.layoutTitleVehicleMemberAccident.setOnClickListener {
            if (simplifiedAccidentViewModel.checkInfoIsEnabledVehicleEditMode) {
                saveFieldsInsurance()
                saveFieldsVehicle()
            }
            simplifiedAccidentViewModel.switchCheckInfoIsEnabledVehicleEditMode()
        }
        // Continue runs validation and then either moves to member TWO or advances the stage; see
        // nextStage.
        binding.buttonContinue.setOnClickListener { v: View? -> nextStage() }
    }

    private fun initFromData() {
        // Fields are filled only while the fragment has a view and is attached to an activity.
        // Otherwise the call does nothing.
        if (view == null || getActivity() == null) {
            return
        }
        // changeMember sets currentMemberType before calling this, so after a switch the fields
        // are refilled with the values the view model returns for the new member.
        initFieldsVehicle()
        initFieldsInsurance()
    }

    /**
     * Brand and model are written through the direct EditText bindings. The other fields go
     * through getEditText() and are skipped when it returns null.
     */
    private fun initFieldsVehicle() {
        val vehicleBrand: String = simplifiedAccidentViewModel.memberVehicleBrandName
        val vehicleModel: String = simplifiedAccidentViewModel.memberVehicleModelName
        binding.formVehicleBrandEditText.setText(vehicleBrand)
        binding.formVehicleModelEditText.setText(vehicleModel)
        binding.formVin.getEditText()
            ?.setText(simplifiedAccidentViewModel.memberVehicleVin)
        binding.formStateRegistrationPlate.getEditText()
            ?.setText(simplifiedAccidentViewModel.memberVehicleRegistrationPlate)
        binding.formRegistrationCertificate.getEditText()
            ?.setText(simplifiedAccidentViewModel.memberVehicleRegistrationCertificate)
        binding.formOwnerFullName.getEditText()
            ?.setText(simplifiedAccidentViewModel.memberVehicleOwnerFullName)
        binding.formOwnerRegistrationAddress.getEditText()
            ?.setText(simplifiedAccidentViewModel.memberVehicleOwnerRegistrationAddress)
        binding.formDetailsDocumentForVehicle.getEditText()
            ?.setText(simplifiedAccidentViewModel.memberVehicleDetailsDocument)
    }

    private fun initFieldsInsurance() {
        binding.formInsurer.getEditText()
            ?.setText(simplifiedAccidentViewModel.memberInsuranceName)
        binding.formInsurancePolicySeriesAndNumber.getEditText()
            ?.setText(simplifiedAccidentViewModel.memberInsuranceSeriesAndNumber)
        binding.formDateInsurancePolicyValidityPeriod.getEditText()
            ?.setText(simplifiedAccidentViewModel.memberInsuranceValidityPeriod)
    }

    /**
     * Copies the field text into the view model, then has AccidentProvider write the accident data
     * to preferences. Brand and model are not copied here; the view model gets those from search
     * results and text observers.
     */
    private fun saveData() {
        saveFieldsInsurance()
        saveFieldsVehicle()
        AccidentProvider.getInstance().saveAccidentDataToPrefs()
    }

    /**
     * A null Editable leaves the matching view model value untouched, while an empty field writes
     * an empty string.
     */
    private fun saveFieldsInsurance() {
        //region Variables
        val formInsuranceNameText: Editable? = binding.formInsurer.getEditText()?.getText()
        val formInsurancePolicySeriesAndNumberText: Editable? =
            binding.formInsurancePolicySeriesAndNumber.getEditText()?.getText()
        val formDateInsurancePolicyValidityPeriodText: Editable? =
            binding.formDateInsurancePolicyValidityPeriod.getEditText()?.getText()
        //endregion
        if (formInsuranceNameText != null) {
            simplifiedAccidentViewModel.memberInsuranceName = formInsuranceNameText.toString()
        }
        if (formInsurancePolicySeriesAndNumberText != null) {
            simplifiedAccidentViewModel.memberInsuranceSeriesAndNumber =
                formInsurancePolicySeriesAndNumberText.toString()
        }
        if (formDateInsurancePolicyValidityPeriodText != null) {
            simplifiedAccidentViewModel.memberInsuranceValidityPeriod =
                formDateInsurancePolicyValidityPeriodText.toString()
        }
    }

    /**
     * Same rule as saveFieldsInsurance, for the vehicle and owner fields. Brand and model are left
     * out, because the view model already holds them from searches and text observers.
     */
    private fun saveFieldsVehicle() {
        //region Variables
        val formVinText: Editable? = binding.formVin.getEditText()?.getText()
        val formStateRegistrationPlateText: Editable? =
            binding.formStateRegistrationPlate.getEditText()?.getText()
        val formRegistrationCertificateText: Editable? =
            binding.formRegistrationCertificate.getEditText()?.getText()
        val formOwnerFullNameText: Editable? = binding.formOwnerFullName.getEditText()?.getText()
        val formOwnerRegistrationAddressText: Editable? =
            binding.formOwnerRegistrationAddress.getEditText()?.getText()
        val formDetailsDocumentText: Editable? =
            binding.formDetailsDocumentForVehicle.getEditText()?.getText()
        //endregion
        if (formVinText != null) {
            simplifiedAccidentViewModel.memberVehicleVin = formVinText.toString()
        }
        if (formStateRegistrationPlateText != null) {
            simplifiedAccidentViewModel.memberVehicleRegistrationPlate =
                formStateRegistrationPlateText.toString()
        }
        if (formRegistrationCertificateText != null) {
            simplifiedAccidentViewModel.memberVehicleRegistrationCertificate =
                formRegistrationCertificateText.toString()
        }
        if (formOwnerFullNameText != null) {
            simplifiedAccidentViewModel.memberVehicleOwnerFullName = formOwnerFullNameText.toString()
        }
        if (formOwnerRegistrationAddressText != null) {
            simplifiedAccidentViewModel.memberVehicleOwnerRegistrationAddress =
                formOwnerRegistrationAddressText.toString()
        }
        if (formDetailsDocumentText != null) {
            simplifiedAccidentViewModel.memberVehicleDetailsDocument =
                formDetailsDocumentText.toString()
        }
    }

    /**
     * The title icon shows the state: one drawable while fields are editable and the editing icon
     * while they are locked. The fields are then switched to match.
     */
    private fun setEnabledVehicleInformation(isEnable: Boolean) {
        if (isEnable) {
            binding.imageTitleVehicleMemberAccident.setImageResource(R.drawable.ic_jackdaw_in_white_circle)
        } else {
            binding.imageTitleVehicleMemberAccident.setImageResource(R.drawable.ic_editing_24dp)
        }
        setEnabledFields(isEnable)
    }

    /**
     * Hides the end icons of brand, model, address and date while disabled, which also removes
     * their search and picker buttons. The other fields are only enabled or disabled.
     */
    private fun setEnabledFields(isEnable: Boolean) {
        binding.formVehicleBrand.getEditText()?.setEnabled(isEnable)
        binding.formVehicleBrand.setEndIconVisible(isEnable)
        binding.formVehicleModel.getEditText()?.setEnabled(isEnable)
        binding.formVehicleModel.setEndIconVisible(isEnable)
        binding.formVin.getEditText()?.setEnabled(isEnable)
        binding.formStateRegistrationPlate.getEditText()?.setEnabled(isEnable)
        binding.formRegistrationCertificate.getEditText()?.setEnabled(isEnable)
        binding.formOwnerFullName.getEditText()?.setEnabled(isEnable)
        binding.formOwnerRegistrationAddress.getEditText()?.setEnabled(isEnable)
        binding.formOwnerRegistrationAddress.setEndIconVisible(isEnable)
        binding.formDetailsDocumentForVehicle.getEditText()?.setEnabled(isEnable)
        binding.formInsurer.getEditText()?.setEnabled(isEnable)
        binding.formInsurancePolicySeriesAndNumber.getEditText()?.setEnabled(isEnable)
        binding.formDateInsurancePolicyValidityPeriod.getEditText()?.setEnabled(isEnable)
        binding.formDateInsurancePolicyValidityPeriod.setEndIconVisible(isEnable)
    }

    /**
     * Starts the picker from the parsed date, or from today when there is none. The fallback uses
     * Calendar.MONTH, which is zero-based like the month DatePickerDialog expects.
     */
    private fun clickSelectDate(
        itemDate: ItemDate?,
        dateValidationMode: DateValidationMode
    ) {
        if (itemDate != null) {
            showSelectDateDialog(
                itemDate.getYear(),
                itemDate.getMonth(),
                itemDate.getDay(),
                dateValidationMode
            )
        } else {
            val cldr = Calendar.getInstance()
            showSelectDateDialog(
                cldr[Calendar.YEAR],
                cldr[Calendar.MONTH],
                cldr[Calendar.DAY_OF_MONTH],
                dateValidationMode
            )
        }
    }

    /**
     * Returns without showing anything when the fragment is hidden or detached. The chosen day is
     * formatted as dd.MM.yyyy; since GregorianCalendar takes the picker's zero-based month, month
     * index 0 is written as "01".
     */
    private fun showSelectDateDialog(
        dateCallYear: Int, dateCallMonth: Int,
        dateCallDay: Int,
        dateValidationMode: DateValidationMode
    ) {
        if (!this.isVisible() || getActivity() == null) {
            return
        }
        val datePicker = DatePickerDialog(
            requireActivity(),
            { datePicker, year, monthOfYear, dayOfMonth ->
                val calendar = GregorianCalendar(year, monthOfYear, dayOfMonth)
                // Only the insurance validity mode writes into a field; a pick made in any other
                // mode is dropped.
                when (dateValidationMode) {
                    DateValidationMode.DATE_INSURANCE_POLICY_VALIDITY_PERIOD -> binding.formDateInsurancePolicyValidityPeriod
                        .getEditText()
                        ?.setText(DateFormat.format("dd.MM.yyyy", calendar.time))

                    else -> {}
                }
            },
            dateCallYear,
            dateCallMonth,
            dateCallDay
        )
        datePicker.setTitle(getResources().getString(R.string.choose_date))
        datePicker.show()
    }

    /**
     * Returns silently when the fragment is hidden or detached. The brand sent to the search comes
     * from AccidentProvider for the current member, not from the field text.
     */
    private fun openSearchBrand() {
        val activity = activity
        if (!this.isVisible() || activity == null) {
            return
        }
        val brandName = AccidentProvider.getInstance()
            .getMemberVehicleBrandName(simplifiedAccidentViewModel.currentMemberType)
        val intent = VehicleBookSearchActivity.getSearchBrandIntent(activity, brandName)
        resultSearch.launch(intent)
    }

    /**
     * Sends both the brand and the model, taken from AccidentProvider for the current member, so
     * the search can start from them; it has the same visibility and attachment guard as
     * openSearchBrand.
     */
    private fun openSearchModel() {
        val activity = activity
        if (!this.isVisible() || activity == null) {
            return
        }
        val brandName = AccidentProvider.getInstance()
            .getMemberVehicleBrandName(simplifiedAccidentViewModel.currentMemberType)
        val modelName = AccidentProvider.getInstance()
            .getMemberVehicleModelName(simplifiedAccidentViewModel.currentMemberType)
        val intent = VehicleBookSearchActivity.getSearchModelIntent(activity, brandName, modelName)
        resultSearch.launch(intent)
    }

    /**
     * There is no visibility guard here. requireActivity throws IllegalStateException if the
     * fragment is not attached when the end icon is tapped.
     */
    private fun openSearchAddress(type: String, defaultValue: String?) {
        val intent = Intent(requireActivity(), AddressBookSearchActivity::class.java)
        intent.putExtra(EXTRA_SEARCH_QUERY, defaultValue)
        intent.putExtra(EXTRA_SEARCH_TYPE, type)
        resultSearch.launch(intent)
    }

    /**
     * Colors the selected member's tab red with white text and the other tab gray with black text,
     * and sets the matching section heading. A member type other than ONE or TWO changes nothing,
     * and without a context the method returns at once.
     */
    private fun updateActiveAccidentMember(accidentMemberType: AccidentMemberType) {
        val context = context ?: return
        val white = ContextCompat.getColor(context, R.color.white)
        val red = ContextCompat.getColor(context, R.color.red)
        val black = ContextCompat.getColor(context, R.color.black)
        val color14 = ContextCompat.getColor(context, R.color.gray_14)
        if (accidentMemberType == AccidentMemberType.ONE) {
            binding.viewMembers.viewMemberAccidentOne.setCardBackgroundColor(red)
            binding.viewMembers.textMemberAccidentOne.setTextColor(white)
            binding.viewMembers.viewMemberAccidentTwo.setCardBackgroundColor(color14)
            binding.viewMembers.textMemberAccidentTwo.setTextColor(black)
        } else if (accidentMemberType == AccidentMemberType.TWO) {
            binding.viewMembers.viewMemberAccidentOne.setCardBackgroundColor(color14)
            binding.viewMembers.textMemberAccidentOne.setTextColor(black)
            binding.viewMembers.viewMemberAccidentTwo.setCardBackgroundColor(red)
            binding.viewMembers.textMemberAccidentTwo.setTextColor(white)
        }
        if (accidentMemberType == AccidentMemberType.ONE) {
            binding.textTitleVehicleMemberAccident.setText(
                getResources().getString(
                    R.string.vehicle_of_one_participant_in_an_accident
                )
            )
        } else if (accidentMemberType == AccidentMemberType.TWO) {
            binding.textTitleVehicleMemberAccident.setText(
                getResources().getString(
                    R.string.vehicle_of_two_participant_in_an_accident
                )
            )
        }
    }

    /**
     * saveData runs before the type changes, so the text still on screen is stored for the member
     * it belongs to before the fields are refilled with the new member's values. The scroll is
     * posted so it runs after the pending layout pass. The edit-mode state is applied again at the
     * end.
     */
    private fun changeMember(memberType: AccidentMemberType, isScrollToTop: Boolean) {
        saveData()
        simplifiedAccidentViewModel.currentMemberType = memberType
        updateActiveAccidentMember(simplifiedAccidentViewModel.currentMemberType)
        if (isScrollToTop) {
            binding.scrollContainer.post(Runnable {
                binding.scrollContainer.smoothScrollTo(
                    0,
                    0
                )
            })
        }
        Utils.hideSoftKeyboard(requireActivity())
        initFromData()
        setEnabledVehicleInformation(simplifiedAccidentViewModel.checkInfoIsEnabledVehicleEditMode)
    }

    /**
     * Asks the view model for an error in the current member's data, moves focus to the field that
     * error belongs to and shows its message there. It returns true only when there is no error.
     * An error type not matched below still returns false but shows no field message.
     */
    private fun checkFields(): Boolean {
        val error: VehicleInformationError? = simplifiedAccidentViewModel.checkVehicleInformation()
        if (error != null) {
            if (error is VehicleBrandEmptyError) {
                requestFocusWithError(
                    binding.formVehicleBrand,
                    getString(error.errorStringId)
                )
            } else if (error is VehicleModelEmptyError) {
                requestFocusWithError(
                    binding.formVehicleModel,
                    getString(error.errorStringId)
                )
            } else if (error is RegistrationPlateEmptyError) {
                requestFocusWithError(
                    binding.formStateRegistrationPlate,
                    getString(error.errorStringId)
                )
            } else if (error is RegistrationPlateIncorrectError) {
                requestFocusWithError(
                    binding.formStateRegistrationPlate,
                    getString(error.errorStringId)
                )
            } else if (error is RegistrationCertificateEmptyError) {
                requestFocusWithError(
                    binding.formRegistrationCertificate,
                    getString(error.errorStringId)
                )
            } else if (error is RegistrationCertificateIncorrectError) {
                requestFocusWithError(
                    binding.formRegistrationCertificate,
                    getString(error.errorStringId)
                )
            } else if (error is OwnerFullNameEmptyError) {
                requestFocusWithError(
                    binding.formOwnerFullName,
                    getString(error.errorStringId)
                )
            } else if (error is OwnerRegistrationAddressEmptyError) {
                requestFocusWithError(
                    binding.formOwnerRegistrationAddress,
                    getString(error.errorStringId)
                )
            } else if (error is InsurerEmptyError) {
                requestFocusWithError(
                    binding.formInsurer,
                    getString(error.errorStringId)
                )
            } else if (error is InsurancePolicySeriesAndNumberEmptyError) {
                requestFocusWithError(
                    binding.formInsurancePolicySeriesAndNumber,
                    getString(error.errorStringId)
                )
            } else if (error is InsurancePolicySeriesAndNumberIncorrectError) {
                requestFocusWithError(
                    binding.formInsurancePolicySeriesAndNumber,
                    getString(error.errorStringId)
                )
            } else if (error is InsurancePolicyValidityPeriodEmptyError) {
                requestFocusWithError(
                    binding.formDateInsurancePolicyValidityPeriod,
                    getString(error.errorStringId)
                )
            } else if (error is InsurancePolicyValidityPeriodIncorrectError) {
                requestFocusWithError(
                    binding.formDateInsurancePolicyValidityPeriod,
                    getString(error.errorStringId)
                )
            } else if (error is InsurancePolicyValidityPeriodNotValidError) {
                requestFocusWithError(
                    binding.formDateInsurancePolicyValidityPeriod,
                    getString(error.errorStringId)
                )
            }
        }
        // true means the current member's data passed validation.
        return error == null
    }

    /**
     * Copies the fields first, so validation sees the latest text rather than only what the text
     * observers have delivered. For example, valid data on member ONE leads to changeMember(TWO,
     * true), which saves, switches and scrolls to the top; valid data on member TWO is saved to
     * preferences and the view model moves to its next stage. An invalid result only marks the
     * faulty field.
     */
    private fun nextStage() {
        saveFieldsInsurance()
        saveFieldsVehicle()
        if (checkFields()) {
            if (simplifiedAccidentViewModel.currentMemberType == AccidentMemberType.ONE) {
                changeMember(AccidentMemberType.TWO, true)
            } else {
                saveData()
                simplifiedAccidentViewModel.nextStage()
            }
        }
    }
}
