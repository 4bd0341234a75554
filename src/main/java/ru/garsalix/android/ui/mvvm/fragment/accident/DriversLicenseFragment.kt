/*
 * Shows and edits the driver and driving-licence form for whichever accident member is currently
 * selected in SimplifiedAccidentViewModel. Text typed into the fields flows into that view model
 * through text-change observers, and is read back in full by saveFields. Values are read back from
 * memberDriverLicense when the form is filled. Switching member or pressing continue first
 * validates through checkDriversLicense, then saveData writes the fields and asks AccidentProvider
 * to persist them. A separate operator panel is driven by OperatorOnlineViewModel. Its events and
 * status come from the view model, while call requests go the other way.
 */
package ru.garsalix.android.ui.mvvm.fragment.accident

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.CheckBox
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import io.reactivex.disposables.CompositeDisposable
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentMemberType
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentStage
import ru.garsalix.android.data.app.vehicle.AccidentProvider
import ru.garsalix.android.data.app.vehicle.DriversLicenseError
import ru.garsalix.android.data.network.call.webrtc.accident.WebRTCAccidentFacadeImpl
import ru.garsalix.android.databinding.FragmentDriversLicenseBinding
import ru.garsalix.android.domain.model.search.SimpleSearchItem
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.common.component.DateInputComponent
import ru.garsalix.android.ui.common.component.OperatorPanelComponent
import ru.garsalix.android.ui.mvvm.activity.AddressBookSearchActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.SimplifiedAccidentViewModel
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.operator.OperatorOnlineViewModel
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.operator.OperatorOnlineViewModelFactory
import ru.garsalix.android.utils.MaskUtils
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.utils.addObserverTextChangedAndClearError
import ru.garsalix.android.utils.extention.viewBinding
import ru.garsalix.android.utils.requestFocusWithError

/**
 * Both view models come from activityViewModels, so their state belongs to the hosting activity
 * and outlives this fragment's view. The operator one is built by viewModelFactory around the
 * WebRTCAccidentFacadeImpl singleton. Subscriptions from the field observers are collected in
 * compositeDisposable, and the date and operator components are registered as lifecycle observers
 * of this fragment.
 */
class DriversLicenseFragment :
    BaseKtxFragment(R.layout.fragment_drivers_license) {

    // ПРИЧИНА: для вызова диалога очистки формы
    private var clearFieldsDataAlertDialog: AlertDialog? = null

    // ПРИЧИНА: AppProgress
    private var appProgress: AppProgress? = null

    // заголовок этапа оформления ДТП из аргументов
    private var title: String = ""

    // ПРИЧИНА: RxJava CompositeDisposable
    private val compositeDisposable = CompositeDisposable()

    // ПРИЧИНА: Панель Операторской помощи
    private var operatorPanelComponent = OperatorPanelComponent()

    // ПРИЧИНА: OperatorOnlineViewModelFactory
    private val viewModelFactory = OperatorOnlineViewModelFactory(
        WebRTCAccidentFacadeImpl.getInstance()
    )

    // ПРИЧИНА: OperatorOnlineViewModel
    private val operatorOnlineViewModel:
            OperatorOnlineViewModel by activityViewModels(factoryProducer = { viewModelFactory })

    // ПРИЧИНА: SimplifiedAccidentViewModel
    private val simplifiedAccidentViewModel:
            SimplifiedAccidentViewModel by activityViewModels()

    // ПРИЧИНА: View Binding
    private val binding: FragmentDriversLicenseBinding
            by viewBinding(FragmentDriversLicenseBinding::bind)

    /**
     * Date helper for the birth-date field. It is bound to the field and added as a lifecycle
     * observer in initDateInputComponents.
     */
    private var dateOfBirthOfVehicleDriver: DateInputComponent = DateInputComponent()

    /**
     * Date helper for the licence issue date field, wired the same way as
     * dateOfBirthOfVehicleDriver.
     */
    private var dateOfIssueOfDriversLicense: DateInputComponent = DateInputComponent()

    // результат поиска адреса регистрации водителя
    private val resultSearch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // If the search screen returned no Intent, data and extras are null and searchType
                // is null, so the field is left as it was.
                val data: Intent? = result.data
                val extras: Bundle? = data?.extras
                val searchType = extras?.getString("EXTRA_SEARCH_TYPE")
                // The type string must match the one passed to openSearchAddress from the end-icon
                // click; results of any other search type are ignored here.
                if (searchType == "SEARCH_REGISTRATION_ADDRESS_OF_VEHICLE_DRIVER") {
                    // A missing item writes an empty string into the address field rather than
                    // keeping the old text.
                    val item: SimpleSearchItem? =
                        extras?.getParcelable("EXTRA_SEARCH_ITEM")
                    // Setting the text here goes through the field's text observer, which is how
                    // the chosen address reaches registrationAddressVehicleDriver in the view
                    // model.
                    binding.formRegistrationAddressVehicleDriver.editText?.setText(
                        item?.title ?: ""
                    )
                }
            }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The steps below run in a fixed order. The header and masks are set up before the form is
        // filled. The form is filled before the listeners and observers are attached.
        super.onViewCreated(view, savedInstanceState)

        initArgs()
        initViews()
        initDateInputComponents()
        initOperatorPanelComponent()
        // initFromData only fills the fields when isVisible is true and an activity is attached;
        // otherwise this call leaves the form as inflated.
        initFromData()
        initListeners()
        initObservers()

        // This call comes after initObservers, so any status it publishes through
        // operatorSessionStatusData already has the panel observer attached.
        operatorOnlineViewModel.renderCurrentStatus()
    }

    override fun onStop() {
        super.onStop()
        // The clear-form dialog is dismissed when the fragment stops, so it is not left showing
        // over a stopped screen.
        clearFieldsDataAlertDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes the collected subscriptions but leaves the container usable. The same
        // instance can therefore take new subscriptions when the view is created again, unlike
        // dispose(), after which any added disposable is disposed at once.
        compositeDisposable.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Field observer subscriptions are tied to the view's widgets, so they are released here
        // when the view goes away, not only in onDestroy.
        compositeDisposable.clear()
    }

    private fun initArgs() {
        arguments?.let {
            // The key must match the one written in getInstance. A missing key or a null value
            // leaves the title empty.
            title = it.getString("accident_stage_title") ?: ""
        }
    }

    // ПРИЧИНА: инициализация toolbar-а
    private fun initHeaderView() {
        initToolbarWithName(
            binding.root,
            title
        )

        // The member chips are coloured for the member already selected in the shared view model,
        // so returning to this screen keeps the highlight in step.
        updateActiveAccidentMember(simplifiedAccidentViewModel.currentMemberType)
    }

    private fun initViews() {
        initHeaderView()

        // AppProgress is only created when an activity is attached; otherwise appProgress stays
        // null.
        activity?.let { appProgress = AppProgress(it) }

        // The phone field gets the PHONE_WITH_SEVEN mask and validation from MaskUtils, and the
        // licence field below gets the DRIVERS_LICENSE_SERIES_AND_NUMBER mask.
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

    private fun initListeners() {
        // Tapping the member already selected does nothing. Switching to member ONE saves and
        // switches without validating the current form.
        binding.viewMembers.viewMemberAccidentOne.setOnClickListener {
            if (simplifiedAccidentViewModel.currentMemberType != AccidentMemberType.ONE) {
                changeMember(AccidentMemberType.ONE, false)
            }
        }
        binding.viewMembers.viewMemberAccidentTwo.setOnClickListener {
            if (simplifiedAccidentViewModel.currentMemberType != AccidentMemberType.TWO) {
                // Switching to member TWO is allowed only when checkFields finds no error in the
                // current member's data. Otherwise the offending field is focused and the
                // selection stays.
                if (checkFields()) changeMember(AccidentMemberType.TWO, false)
            }
        }
        binding.layoutClear.setOnClickListener { showClearFieldsDataDialog() }

        // Every text field below is wired the same way. The first lambda writes the new text into
        // the matching view-model value for the current member. The second receives the
        // subscription and adds it to compositeDisposable, so it is cleared along with the view.
        binding.formDriverPhone.addObserverTextChangedAndClearError(
            500L,
            {
                simplifiedAccidentViewModel.phoneVehicleDriver = it
            },
            {
                compositeDisposable.add(it)
            })
        binding.formFullNameOfVehicleDriver.addObserverTextChangedAndClearError(
            500L,
            {
                // Full name goes through setFullNameVehicleDriver rather than a plain property
                // assignment, as in saveFields and clearFields.
                simplifiedAccidentViewModel.setFullNameVehicleDriver(it)
            },
            {
                compositeDisposable.add(it)
            })
        binding.formDateOfBirthOfVehicleDriver.addObserverTextChangedAndClearError(
            500L,
            {
                simplifiedAccidentViewModel.dateOfBirthOfVehicleDriver = it
            },
            {
                compositeDisposable.add(it)
            })
        binding.formRegistrationAddressVehicleDriver.addObserverTextChangedAndClearError(
            500L,
            {
                simplifiedAccidentViewModel.registrationAddressVehicleDriver = it
            },
            {
                compositeDisposable.add(it)
            })
        binding.formLicenseSeriesAndNumberDrivers.addObserverTextChangedAndClearError(
            500L,
            {
                simplifiedAccidentViewModel.licenseSeriesAndNumberDrivers = it
            },
            {
                compositeDisposable.add(it)
            })
        // The address search opens prefilled with the address currently stored in the view model.
        // Its result comes back through resultSearch.
        binding.formRegistrationAddressVehicleDriver.setEndIconOnClickListener {
            openSearchAddress(
                "SEARCH_REGISTRATION_ADDRESS_OF_VEHICLE_DRIVER",
                simplifiedAccidentViewModel.registrationAddressVehicleDriver
            )
        }
        // Checkbox listeners are attached here, before the issue-date field, but the order has no
        // effect since each listener stands alone.
        setCheckboxesListeners()
        binding.formDateOfIssueOfDriversLicense.addObserverTextChangedAndClearError(
            500L,
            {
                simplifiedAccidentViewModel.dateOfIssueOfDriversLicense = it
            },
            {
                compositeDisposable.add(it)
            })

        // Continue validates and then either moves to the next stage or switches to the member
        // that still has errors; see nextStage.
        binding.viewButtons.buttonContinue.setOnClickListener {
            nextStage()
        }
        binding.viewButtons.buttonOperatorAssistance.setOnClickListener {
            operatorCall()
        }
    }

    private fun initObservers() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // status updates never reach a panel bound to an old view.
        operatorOnlineViewModel.operatorSessionStatusData.observe(viewLifecycleOwner) { status ->
            operatorPanelComponent.render(status)
        }
    }

    /**
     * The two date fields share the same setup: init binds the helper to its input field, and the
     * lifecycle observer lets the helper react to this fragment's lifecycle events.
     */
    private fun initDateInputComponents() {
        // валидация поля ввода даты рождения
        dateOfBirthOfVehicleDriver.init(
            activity,
            view,
            binding.formDateOfBirthOfVehicleDriver
        )

        // подписка на ЖЦ фрагмента
        lifecycle.addObserver(dateOfBirthOfVehicleDriver)

        // валидация поля ввода даты выдачи вод. удостоверения
        dateOfIssueOfDriversLicense.init(
            activity,
            view,
            binding.formDateOfIssueOfDriversLicense
        )

        // подписка на ЖЦ фрагмента
        lifecycle.addObserver(dateOfIssueOfDriversLicense)
    }

    /**
     * The panel is bound to its card and inner view before it receives the event stream, and is
     * then registered as a lifecycle observer of this fragment.
     */
    private fun initOperatorPanelComponent() {
        operatorPanelComponent.init(
            binding.operatorPanelCardView,
            binding.operatorPanelView
        )
        operatorPanelComponent.setEvents(
            operatorOnlineViewModel.operatorPanelEvents
        )
        lifecycle.addObserver(operatorPanelComponent)
    }

    /**
     * Filling is skipped unless the fragment is visible and attached, because initFields and the
     * checkbox code read resources and touch the binding.
     */
    private fun initFromData() {
        if (isVisible && activity != null) {
            initFields()
        }
    }

    private fun initFields() {
        // memberDriverLicense supplies the stored values that are written back into the form.
        val model = simplifiedAccidentViewModel.memberDriverLicense

        binding.formDriverPhone.editText?.setText(model.phoneDriver)
        binding.formFullNameOfVehicleDriver.editText?.setText(model.fullNameVehicleDriver)
        binding.formDateOfBirthOfVehicleDriver.editText?.setText(model.dateOfBirthOfVehicleDriver)
        binding.formRegistrationAddressVehicleDriver.editText?.setText(model.registrationAddressVehicleDriver)
        binding.formLicenseSeriesAndNumberDrivers.editText?.setText(model.licenseSeriesAndNumberDrivers)
        binding.formDateOfIssueOfDriversLicense.editText?.setText(model.dateOfIssueOfDriversLicense)

        // чекбоксы
        uncheckCheckboxes()
        initCheckboxes(model.licenseCategoryList)
    }

    /**
     * Stored categories are matched against the string resources. Values that match no resource
     * are ignored, and a repeated value just ticks the same box again.
     */
    private fun initCheckboxes(licenseCategoryList: List<String>) {
        if (isVisible && activity != null) {
            for (category: String in licenseCategoryList) {
                when (category) {
                    getString(R.string.driving_license_category_A) -> {
                        binding.checkBoxDrivingLicenseCategoryA.isChecked = true
                    }
                    getString(R.string.driving_license_category_A1) -> {
                        binding.checkBoxDrivingLicenseCategoryA1.isChecked = true
                    }
                    getString(R.string.driving_license_category_B) -> {
                        binding.checkBoxDrivingLicenseCategoryB.isChecked = true
                    }
                    getString(R.string.driving_license_category_B1) -> {
                        binding.checkBoxDrivingLicenseCategoryB1.isChecked = true
                    }
                    getString(R.string.driving_license_category_C) -> {
                        binding.checkBoxDrivingLicenseCategoryC.isChecked = true
                    }
                    getString(R.string.driving_license_category_C1) -> {
                        binding.checkBoxDrivingLicenseCategoryC1.isChecked = true
                    }
                    getString(R.string.driving_license_category_D) -> {
                        binding.checkBoxDrivingLicenseCategoryD.isChecked = true
                    }
                    getString(R.string.driving_license_category_D1) -> {
                        binding.checkBoxDrivingLicenseCategoryD1.isChecked = true
                    }
                    getString(R.string.driving_license_category_BE) -> {
                        binding.checkBoxDrivingLicenseCategoryBE.isChecked = true
                    }
                    getString(R.string.driving_license_category_CE) -> {
                        binding.checkBoxDrivingLicenseCategoryCE.isChecked = true
                    }
                    getString(R.string.driving_license_category_C1E) -> {
                        binding.checkBoxDrivingLicenseCategoryC1E.isChecked = true
                    }
                    getString(R.string.driving_license_category_DE) -> {
                        binding.checkBoxDrivingLicenseCategoryDE.isChecked = true
                    }
                    getString(R.string.driving_license_category_D1E) -> {
                        binding.checkBoxDrivingLicenseCategoryD1E.isChecked = true
                    }
                    getString(R.string.driving_license_category_M) -> {
                        binding.checkBoxDrivingLicenseCategoryM.isChecked = true
                    }
                    getString(R.string.driving_license_category_Tm) -> {
                        binding.checkBoxDrivingLicenseCategoryTm.isChecked = true
                    }
                    getString(R.string.driving_license_category_Tb) -> {
                        binding.checkBoxDrivingLicenseCategoryTb.isChecked = true
                    }
                }
            }
        }
    }

    /**
     * Fields are copied into the view model first, and only then does AccidentProvider persist the
     * accident data, so the saved data includes the latest edits.
     */
    private fun saveData() {
        if (isVisible && activity != null) {
            saveFields()
            AccidentProvider.getInstance().saveAccidentDataToPrefs()
        }
    }

    /**
     * The text is read straight from every field, so edits not yet passed on by the text observers
     * still reach the view model. A field whose editText is null is left unchanged.
     */
    private fun saveFields() {
        val phone: Editable? = binding.formDriverPhone.editText?.text
        val fullName: Editable? = binding.formFullNameOfVehicleDriver.editText?.text
        val dateOfBirth: Editable? = binding.formDateOfBirthOfVehicleDriver.editText?.text
        val registrationAddress: Editable? = binding.formRegistrationAddressVehicleDriver.editText?.text
        val licenseSeriesAndNumber: Editable? = binding.formLicenseSeriesAndNumberDrivers.editText?.text
        val dateOfIssue: Editable? = binding.formDateOfIssueOfDriversLicense.editText?.text

        phone?.let { simplifiedAccidentViewModel.phoneVehicleDriver = it.toString() }
        fullName?.let { simplifiedAccidentViewModel.setFullNameVehicleDriver(it.toString()) }
        dateOfBirth?.let { simplifiedAccidentViewModel.dateOfBirthOfVehicleDriver = it.toString() }
        registrationAddress?.let { simplifiedAccidentViewModel.registrationAddressVehicleDriver = it.toString() }
        licenseSeriesAndNumber?.let { simplifiedAccidentViewModel.licenseSeriesAndNumberDrivers = it.toString() }
        dateOfIssue?.let { simplifiedAccidentViewModel.dateOfIssueOfDriversLicense = it.toString() }

        // Categories are saved last, and saveCheckboxes applies its own visibility guard.
        saveCheckboxes()
    }

    /**
     * Builds the category list from the boxes in a fixed order, from A through Tb, no matter in
     * which order they were ticked. For example, ticking C and then A stores [A, C]. The whole
     * list in the view model is replaced each time; with nothing ticked it becomes empty.
     */
    private fun saveCheckboxes() {
        if (isVisible && activity != null) {
            val licenseCategoryList = mutableListOf<String>()

            if (binding.checkBoxDrivingLicenseCategoryA.isChecked)
                licenseCategoryList.add(getString(R.string.driving_license_category_A))
            if (binding.checkBoxDrivingLicenseCategoryA1.isChecked)
                licenseCategoryList.add(getString(R.string.driving_license_category_A1))
            if (binding.checkBoxDrivingLicenseCategoryB.isChecked)
                licenseCategoryList.add(getString(R.string.driving_license_category_B))
            if (binding.checkBoxDrivingLicenseCategoryB1.isChecked)
                licenseCategoryList.add(getString(R.string.driving_license_category_B1))
            if (binding.checkBoxDrivingLicenseCategoryC.isChecked)
                licenseCategoryList.add(getString(R.string.driving_license_category_C))
            if (binding.checkBoxDrivingLicenseCategoryC1.isChecked)
                licenseCategoryList.add(getString(R.string.driving_license_category_C1))
            if (binding.checkBoxDrivingLicenseCategoryD.isChecked)
                licenseCategoryList.add(getString(R.string.driving_license_category_D))
            if (binding.checkBoxDrivingLicenseCategoryD1.isChecked)
                licenseCategoryList.add(getString(R.string.driving_license_category_D1))
            if (binding.checkBoxDrivingLicenseCategoryBE.isChecked)
                licenseCategoryList.add(getString(R.string.driving_license_category_BE))
            if (binding.checkBoxDrivingLicenseCategoryCE.isChecked)
                licenseCategoryList.add(getString(R.string.driving_license_category_CE))
            if (binding.checkBoxDrivingLicenseCategoryC1E.isChecked)
                licenseCategoryList.add(getString(R.string.driving_license_category_C1E))
            if (binding.checkBoxDrivingLicenseCategoryDE.isChecked)
                licenseCategoryList.add(getString(R.string.driving_license_category_DE))
            if (binding.checkBoxDrivingLicenseCategoryD1E.isChecked)
                licenseCategoryList.add(getString(R.string.driving_license_category_D1E))
            if (binding.checkBoxDrivingLicenseCategoryM.isChecked)
                licenseCategoryList.add(getString(R.string.driving_license_category_M))
            if (binding.checkBoxDrivingLicenseCategoryTm.isChecked)
                licenseCategoryList.add(getString(R.string.driving_license_category_Tm))
            if (binding.checkBoxDrivingLicenseCategoryTb.isChecked)
                licenseCategoryList.add(getString(R.string.driving_license_category_Tb))

            simplifiedAccidentViewModel.driversLicenseCategoryList = licenseCategoryList
        }
    }

    // очистка формы Участника
    private fun showClearFieldsDataDialog() {
        // The dialog is kept in clearFieldsDataAlertDialog so onStop and the negative button can
        // dismiss it. Confirming clears the current member's data.
        if (isVisible && activity != null) {
            clearFieldsDataAlertDialog = AlertDialog.Builder(requireActivity())
                .setTitle(R.string.clear_data)
                .setMessage(R.string.do_you_really_want_to_clear_form)
                .setPositiveButton(R.string.yes) { _, _ -> clearAndUpdateData() }
                .setNegativeButton(R.string.no) { _, _ -> clearFieldsDataAlertDialog!!.dismiss() }
                .setCancelable(true)
                .show()
        }
    }

    // очистка формы Участника
    private fun clearAndUpdateData() {
        // The steps run in order. Text values are emptied, then the category list, then the
        // emptied data is persisted. Finally the form is refilled from the view model, so the
        // widgets show the cleared state.
        clearFields()
        clearCheckboxes()
        AccidentProvider.getInstance().saveAccidentDataToPrefs()
        initFromData()
    }

    // очистка полей формы Участника
    private fun clearFields() {
        // Only the currently selected member's values are reset; the other member's data is
        // untouched.
        simplifiedAccidentViewModel.phoneVehicleDriver = ""
        simplifiedAccidentViewModel.setFullNameVehicleDriver("")
        simplifiedAccidentViewModel.dateOfBirthOfVehicleDriver = ""
        simplifiedAccidentViewModel.registrationAddressVehicleDriver = ""
        simplifiedAccidentViewModel.licenseSeriesAndNumberDrivers = ""
        simplifiedAccidentViewModel.dateOfIssueOfDriversLicense = ""
    }

    // очистка чекбоксов формы Участника
    private fun clearCheckboxes() {
        // A new empty list is assigned rather than clearing the existing one in place.
        val licenseCategoryList = mutableListOf<String>()
        simplifiedAccidentViewModel.driversLicenseCategoryList = licenseCategoryList
    }

    // снятие выделдения с чекбоксов
    private fun uncheckCheckboxes() {
        // Only direct CheckBox children of categoriesGridLayout are affected. With no children the
        // range 0..-1 is empty and the loop does nothing.
        val childCount = binding.categoriesGridLayout.childCount
        for (i in 0..childCount-1) {
            val child = binding.categoriesGridLayout.getChildAt(i)
            if (child is CheckBox) child.isChecked  = false
        }
    }

    // настройка листенеров чекбоксов
    private fun setCheckboxesListeners() {
        // Every direct CheckBox child of the grid gets the same click handler.
        val childCount = binding.categoriesGridLayout.childCount
        for (i in 0..childCount-1) {
            val child = binding.categoriesGridLayout.getChildAt(i)
            if (child is CheckBox) {
                // Any single click saves the complete set of ticked categories, not just the box
                // that was clicked.
                child.setOnClickListener {
                    saveCheckboxes()
                }
            }
        }
    }

    /**
     * The query extra prefills the search screen, and the type extra is expected back in the
     * result so resultSearch knows which field to fill.
     */
    private fun openSearchAddress(type: String, defaultValue: String) {
        val intent = Intent(requireActivity(), AddressBookSearchActivity::class.java)
        intent.putExtra("EXTRA_SEARCH_QUERY", defaultValue)
        intent.putExtra("EXTRA_SEARCH_TYPE", type)
        resultSearch.launch(intent)
    }

    // ПРИЧИНА: функция вызова Операторской помощи
    private fun operatorCall() {
        // Starting operator help is handed entirely to OperatorOnlineViewModel; the panel is
        // updated through the status observer.
        operatorOnlineViewModel.startOperatorOnlineHelp()
    }

    // ПРИЧИНА: обновление активной кнопки Участника ДТП
    private fun updateActiveAccidentMember(accidentMemberType: AccidentMemberType) {
        // Without a context no colours change. The active member gets a red card with white text,
        // the other a gray card with black text.
        context?.let {
            val whiteColor = ContextCompat.getColor(it, R.color.white)
            val redColor = ContextCompat.getColor(it, R.color.red)
            val blackColor = ContextCompat.getColor(it, R.color.black)
            val grayColor = ContextCompat.getColor(it, R.color.gray_14)
            when (accidentMemberType) {
                AccidentMemberType.ONE -> {
                    binding.viewMembers.viewMemberAccidentOne.setCardBackgroundColor(redColor)
                    binding.viewMembers.textMemberAccidentOne.setTextColor(whiteColor)

                    binding.viewMembers.viewMemberAccidentTwo.setCardBackgroundColor(grayColor)
                    binding.viewMembers.textMemberAccidentTwo.setTextColor(blackColor)
                }
                AccidentMemberType.TWO -> {
                    binding.viewMembers.viewMemberAccidentOne.setCardBackgroundColor(grayColor)
                    binding.viewMembers.textMemberAccidentOne.setTextColor(blackColor)

                    binding.viewMembers.viewMemberAccidentTwo.setCardBackgroundColor(redColor)
                    binding.viewMembers.textMemberAccidentTwo.setTextColor(whiteColor)
                }
                else -> {}
            }
        }
    }

    // ПРИЧИНА: смена данного участника Участника ДТП
    private fun changeMember(memberType: AccidentMemberType, isScrollToTop: Boolean) {
        // The current form is saved before currentMemberType changes. Otherwise the text still on
        // screen would be written into the newly selected member's data.
        saveData()
        simplifiedAccidentViewModel.currentMemberType = memberType
        updateActiveAccidentMember(simplifiedAccidentViewModel.currentMemberType)
        if (isScrollToTop) {
            // The scroll is posted so it runs after the refilled form has been laid out; it is
            // only requested when switching from nextStage.
            binding.scrollContainer.post {
                binding.scrollContainer.smoothScrollTo(0, 0)
            }
        }
        Utils.hideSoftKeyboard(requireActivity())
        // The form is refilled last, from the newly selected member's stored data.
        initFromData()
    }

    // ПРИЧИНА: проверка полей в форме Участника
    private fun checkFields(): Boolean {
        // Fields are saved first, so checkDriversLicense validates the text currently on screen
        // rather than only what the text observers have passed on.
        saveFields()
        val result = simplifiedAccidentViewModel.checkDriversLicense()

        // Only one error is reported at a time. It is focused on the matching field with its
        // message, and any non-null result makes the check fail.
        if (result != null) {
            if (result is DriversLicenseError.PhoneVehicleDriverEmptyError) {
                binding.formDriverPhone.requestFocusWithError(getString(result.errorStringId))
            } else if (result is DriversLicenseError.PhoneVehicleDriverIncorrectError) {
                binding.formDriverPhone.requestFocusWithError(getString(result.errorStringId))
            } else if (result is DriversLicenseError.FullNameVehicleDriverEmptyError) {
                binding.formFullNameOfVehicleDriver.requestFocusWithError(getString(result.errorStringId))
            } else if (result is DriversLicenseError.DateOfBirthOfVehicleDriverEmptyError) {
                binding.formDateOfBirthOfVehicleDriver.requestFocusWithError(getString(result.errorStringId))
            } else if (result is DriversLicenseError.DateOfBirthOfVehicleDriverIncorrectError) {
                binding.formDateOfBirthOfVehicleDriver.requestFocusWithError(getString(result.errorStringId))
            } else if (result is DriversLicenseError.DateOfBirthOfVehicleDriverNotValidError) {
                binding.formDateOfBirthOfVehicleDriver.requestFocusWithError(getString(result.errorStringId))
            } else if (result is DriversLicenseError.RegistrationAddressVehicleDriverEmptyError) {
                binding.formRegistrationAddressVehicleDriver.requestFocusWithError(getString(result.errorStringId))
            } else if (result is DriversLicenseError.LicenseSeriesAndNumberDriversEmptyError) {
                binding.formLicenseSeriesAndNumberDrivers.requestFocusWithError(getString(result.errorStringId))
            } else if (result is DriversLicenseError.LicenseSeriesAndNumberDriversIncorrectError) {
                binding.formLicenseSeriesAndNumberDrivers.requestFocusWithError(getString(result.errorStringId))
            } else if (result is DriversLicenseError.DriversLicenseCategoryListEmptyError) {
                // Categories have no text field to focus, so the form scrolls to the checkbox grid
                // and the message is shown as a toast.
                binding.scrollContainer.smoothScrollTo(0, binding.categoriesGridLayout.top);
                showToastMessage(getString(result.errorStringId))
            } else if (result is DriversLicenseError.DateOfIssueOfDriversLicenseEmptyError) {
                binding.formDateOfIssueOfDriversLicense.requestFocusWithError(getString(result.errorStringId))
            } else if (result is DriversLicenseError.DateOfIssueOfDriversLicenseIncorrectError) {
                binding.formDateOfIssueOfDriversLicense.requestFocusWithError(getString(result.errorStringId))
            } else if (result is DriversLicenseError.DateOfIssueOfDriversLicenseNotValidError) {
                binding.formDateOfIssueOfDriversLicense.requestFocusWithError(getString(result.errorStringId))
            }

            return false
        } else {
            return true
        }
    }

    // ПРИЧИНА: Переключение на следующий Этап оформления ДТП
    private fun nextStage() {
        // The current member must pass checkFields first. With member ONE active, member TWO is
        // checked too. If TWO is valid, the stage advances; if not, the form switches to TWO and
        // scrolls to the top. With TWO active, the stage advances without rechecking ONE.
        if (checkFields()) {
            if (simplifiedAccidentViewModel.currentMemberType == AccidentMemberType.ONE) {
                // активный участник - первый

                // проверяем поля второго участник
                val simpleCheckResult: DriversLicenseError? =
                    simplifiedAccidentViewModel.checkDriversLicense(AccidentMemberType.TWO)

                // A null result means member TWO passed every check, so both members' data can be
                // saved and the stage advanced.
                if (simpleCheckResult == null) {
                    // ошибок нет
                    saveData()
                    simplifiedAccidentViewModel.nextStage()
                } else {
                    changeMember(AccidentMemberType.TWO, true)
                }
            } else {
                // активный участник - второй

                // полученные данные переходят в AccidentProvider
                saveData()
                simplifiedAccidentViewModel.nextStage()
            }
        }
    }

    companion object {

        /**
         * The stage's value becomes the toolbar title under the key read by initArgs; a null value
         * is stored as an empty string.
         */
        fun getInstance(accidentStage: AccidentStage): DriversLicenseFragment {
            val fragment = DriversLicenseFragment()

            val args = Bundle()
            args.putString("accident_stage_title", accidentStage.value ?: "")
            fragment.arguments = args

            return fragment
        }
    }
}
