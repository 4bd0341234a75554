/*
 * Shows and edits the accident-circumstances step of a form filled in for two accident members:
 * place, date and time, a checklist of circumstances and free-text other information. Values move
 * between the layout and the activity-scoped SimplifiedAccidentViewModel, with AccidentProvider
 * supplying the initial place and date text and writing everything to prefs on save. Tapping the
 * section header toggles edit mode, saving first when edit mode is left. Switching to member TWO
 * and pressing continue both pass through checkFields; continuing from member ONE moves to TWO,
 * while continuing from TWO saves and asks the view model for the next stage. The place is chosen
 * in PickGeoAddressActivity after a location permission check, preceded by a one-shot location
 * search when no geo is stored yet.
 */
package ru.garsalix.android.ui.mvvm.fragment.accident

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.Const
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentMemberType
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentStage
import ru.garsalix.android.data.app.euro_protocol.items.ItemAccidentCircumstance
import ru.garsalix.android.data.app.vehicle.AccidentProvider
import ru.garsalix.android.data.app.vehicle.CircumstancesOfAccidentError
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.data.network.call.webrtc.accident.WebRTCAccidentFacadeImpl
import ru.garsalix.android.databinding.FragmentCheckCircumstancesOfAccidentBinding
import ru.garsalix.android.domain.accident.AccidentLoggerImpl
import ru.garsalix.android.ui.common.adapter.euro_protocol.AccidentCircumstanceAdapter
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.common.component.OperatorPanelComponent
import ru.garsalix.android.ui.mvvm.activity.PickGeoAddressActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.SimplifiedAccidentViewModel
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.operator.OperatorOnlineViewModel
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.operator.OperatorOnlineViewModelFactory
import ru.garsalix.android.utils.DateUtils
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.utils.addObserverTextChangedAndClearError
import ru.garsalix.android.utils.extention.viewBinding
import ru.garsalix.android.utils.location.LocationTracker
import ru.garsalix.android.utils.location.ProviderError
import ru.garsalix.android.utils.location.SearchLocationListener
import ru.garsalix.android.utils.requestFocusWithError
import timber.log.Timber

class CheckCircumstancesOfAccidentFragment :
    BaseKtxFragment(R.layout.fragment_check_circumstances_of_accident) {

    /**
     * Bound to the fragment's current view, so it should only be read while that view exists,
     * between onViewCreated and onDestroyView.
     */
    private val binding: FragmentCheckCircumstancesOfAccidentBinding by viewBinding(FragmentCheckCircumstancesOfAccidentBinding::bind)

    /**
     * Created in initViews only when an activity is attached; showGeoProgress and hideProgress use
     * safe calls, so a null value just means no overlay is shown.
     */
    private var appProgress: AppProgress? = null
    /**
     * Assigned in initAdapters, which onViewCreated runs before initObservers and setEditMode
     * because both of those touch the adapter.
     */
    private lateinit var circumstancesOfAccidentAdapter: AccidentCircumstanceAdapter

    /**
     * Stays empty when the fragment has no arguments, and the toolbar then gets an empty name.
     */
    private var title: String = ""
    /**
     * Holds the last value chosen in the time picker; saveFields reads the formatted text in the
     * date field, not this calendar.
     */
    private var currentDateAccident: Calendar? = null
    /**
     * Collects the Disposables handed back by the text-change observers, so they can be disposed
     * when the view goes away; clear() leaves the composite usable for the next view.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Registered as a field initializer because the Activity Result API needs launchers registered
     * before the fragment is created. It receives the result of PickGeoAddressActivity.
     */
    private val resultSearch: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val extras = data?.extras
                // A cancelled picker or a result without the GEO_ADDRESS search type changes
                // nothing, and finishIndicatingLocationAccident is not called in that case.
                if (extras != null && "GEO_ADDRESS" == extras.getString("EXTRA_SEARCH_TYPE")) {
                    AccidentLoggerImpl.get().finishIndicatingLocationAccident()
                    val coordinates = extras.getString("coordinates")
                    val locationName = extras.getString("locationName")
                    // Missing coordinates leave the stored geo untouched, while a missing location
                    // name clears the place field to an empty string.
                    coordinates?.let { simplifiedAccidentViewModel.setGeoOfAccident(it) }
                    binding.formPlaceOfAccident.editText?.setText(locationName ?: "")
                }
            }
        }

    // region OnlineOperator
    private val operatorPanelComponent = OperatorPanelComponent()
    /**
     * The factory is only used if the activity has no OperatorOnlineViewModel yet; otherwise the
     * existing shared instance is returned, so operator session state is common to every fragment
     * using it.
     */
    private val viewModelFactory = OperatorOnlineViewModelFactory(WebRTCAccidentFacadeImpl.getInstance())
    private val operatorOnlineViewModel : OperatorOnlineViewModel by activityViewModels { viewModelFactory }
    // endregion

    private val simplifiedAccidentViewModel: SimplifiedAccidentViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgs()
        initViews()
        initAdapters()
        // initFromData posts the checklist before initObservers subscribes, which still works
        // because postValue delivers on a later main-thread pass and LiveData hands its latest
        // value to new observers.
        initFromData()
        initOperatorPanelComponent()
        initObservers()
        initListeners()
        setEditMode()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the fine-location request code opens the picker, and only when the first result is
        // a grant; a denial or an empty result array, as on a cancelled request, does nothing.
        if (Const.PERMISSION_ACCESS_FINE_LOCATION == requestCode && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            openSearchGeoAddress()
        }
    }

    override fun onDestroyView() {
        // Disposing before the view is torn down stops the text observers from writing to the view
        // model after their views are gone.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    /**
     * Title example: with stage text "S" the result is the check_data string, two spaces, then
     * "S". getInstance always passes a non-null string, so a stage with a null value still yields
     * the check_data string followed by two spaces.
     */
    private fun initArgs() {
        val args = arguments
        if (args != null) {
            val accidentStage = args.getString("accident_stage_title")
            var accidentStageTitle = getString(R.string.check_data)
            if (accidentStage != null) {
                accidentStageTitle = "$accidentStageTitle  $accidentStage"
            }
            title = accidentStageTitle
        }
    }

    private fun initHeaderView() {
        initToolbarWithName(binding.root, title)
        // Highlights the member card that matches the view model's current member type.
        updateActiveAccidentMember(simplifiedAccidentViewModel.currentMemberType)
    }

    private fun initViews() {
        appProgress = activity?.let { AppProgress(it) }
        initHeaderView()
    }

    /**
     * Each checkbox change goes straight to the view model; it reaches prefs only when saveData
     * later runs sendCheckboxesCircumstancesOfAccidentData and saveAccidentDataToPrefs.
     */
    private fun initAdapters() {
        circumstancesOfAccidentAdapter = AccidentCircumstanceAdapter()
        circumstancesOfAccidentAdapter.setOnAccidentCircumstanceListener(object: AccidentCircumstanceAdapter.AccidentCircumstanceListenerNew {
            override fun onChangeChecked(
                accidentCircumstance: ItemAccidentCircumstance,
                isChecked: Boolean
            ) {
                simplifiedAccidentViewModel.setCheckedCircumstanceOfAccident(accidentCircumstance, isChecked)
            }
        })
        with(binding.recyclerCircumstances) {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            adapter = circumstancesOfAccidentAdapter
        }
    }

    private fun initObservers() {
        // All observers use viewLifecycleOwner, so they stop at onDestroyView and a recreated view
        // registers fresh ones without piling up duplicates.
        operatorOnlineViewModel.operatorSessionStatusData.observe(viewLifecycleOwner) { status ->
            operatorPanelComponent.render(status)
        }

        // Pushes the edit-mode flag from the view model through the same icon, checkbox and field
        // switches that setEditMode applies at startup.
        simplifiedAccidentViewModel.isEnabledCircumstancesOfAccidentFormsLV.observe(viewLifecycleOwner, SingleObserver(
            { setEnabledCircumstancesAccident(it) })
        )

        simplifiedAccidentViewModel.circumstancesOfAccidentLV.observe(viewLifecycleOwner) {
            // The mode is read from the edit-mode flag when each list arrives, so a refreshed list
            // keeps its checkboxes matching the current edit state.
            circumstancesOfAccidentAdapter.setAccidentCircumstanceList(it, if (simplifiedAccidentViewModel.checkInfoIsEnabledCircumstancesOfAccidentEditMode) {
                AccidentCircumstanceAdapter.Mode.NORMAL
            } else {
                AccidentCircumstanceAdapter.Mode.INVISIBLE
            })
        }
    }

    private fun initListeners() {
        binding.viewMembers.viewMemberAccidentOne.setOnClickListener {
            // Going back to member ONE needs no validation, while switching to TWO first requires
            // checkFields to pass.
            if (simplifiedAccidentViewModel.currentMemberType !== AccidentMemberType.ONE) {
                changeMember(AccidentMemberType.ONE, false)
            }
        }
        binding.viewMembers.viewMemberAccidentTwo.setOnClickListener {
            if (simplifiedAccidentViewModel.currentMemberType !== AccidentMemberType.TWO && checkFields()) {
                changeMember(AccidentMemberType.TWO, false)
            }
        }
        // Both the end icon and a tap on the field itself start the permission check and then the
        // address picker; typing is not how the place is chosen here.
        binding.formPlaceOfAccident.setEndIconOnClickListener {
            showGeoPermission()
        }
        binding.formPlaceOfAccident.editText?.setOnClickListener {
            showGeoPermission()
        }
        // Each change to the place field is written to the view model's placeOfAccident; the
        // Disposable returned for the subscription is kept in compositeDisposable.
        binding.formPlaceOfAccident.addObserverTextChangedAndClearError(
            500L,
            { text -> simplifiedAccidentViewModel.placeOfAccident = text }
        ) { compositeDisposable.add(it) }

        binding.formDateAndTimeOfAccident.addObserverTextChangedAndClearError(
            500L,
            { text -> simplifiedAccidentViewModel.dateAndTimeOfAccident = text }
        ) { compositeDisposable.add(it) }
        with(binding.formDateAndTimeOfAccident) {
            editText?.setOnClickListener {
                clickSelectDateTime()
            }
            setEndIconOnClickListener {
                clickSelectDateTime()
            }
        }
        binding.editTextEnterOtherInformation.addObserverTextChangedAndClearError(
            500L,
            { text -> simplifiedAccidentViewModel.circumstancesOfAccidentOtherInformation = text }
        ) { compositeDisposable.add(it) }
        // When leaving edit mode, the data is saved and the edited text is copied to the read-only
        // view before the flag flips; entering edit mode saves nothing.
        binding.layoutTitleCircumstancesOfAccident.setOnClickListener {
            if (simplifiedAccidentViewModel.checkInfoIsEnabledCircumstancesOfAccidentEditMode) {
                saveData()
                updateTextView()
            }
            simplifiedAccidentViewModel.switchCheckInfoIsEnabledCircumstancesOfAccidentEditMode()
        }
        binding.buttonContinue.setOnClickListener {
            nextStage()
        }
    }

    private fun initFromData() {
        initFieldsFromData()
        initCheckboxesFromData()
    }

    private fun initOperatorPanelComponent() {
        // Binds the panel to its views, wires the operator events and adds it as an observer of
        // the fragment's own lifecycle, not the view lifecycle.
        operatorPanelComponent.apply {
            val operatorPanelCardView = binding.operatorPanelCardView
            val operatorPanelView = binding.operatorPanelView

            init(operatorPanelCardView, operatorPanelView)
            setEvents(operatorOnlineViewModel.operatorPanelEvents)
            lifecycle.addObserver(this)
        }
    }

    /**
     * Place and date come from AccidentProvider, while the other information comes from the view
     * model and fills both the read-only text and the edit field, so either one shows the same
     * value whichever is visible.
     */
    private fun initFieldsFromData() {
        binding.formPlaceOfAccident.editText?.setText(AccidentProvider.getInstance().getPlaceOfAccident())
        binding.formDateAndTimeOfAccident.editText?.setText(AccidentProvider.getInstance().getDateAndTimeOfAccident())
        binding.textEnterOtherInformation.setText(simplifiedAccidentViewModel.circumstancesOfAccidentOtherInformation)
        binding.editTextEnterOtherInformation.setText(simplifiedAccidentViewModel.circumstancesOfAccidentOtherInformation)
    }

    private fun initCheckboxesFromData() {
        // Re-emits the stored checklist through the LiveData so the adapter observer redraws it.
        val circumstancesOfAccident = simplifiedAccidentViewModel.circumstancesOfAccidentData.circumstancesOfAccident
        simplifiedAccidentViewModel.circumstancesOfAccidentLV.postValue(circumstancesOfAccident)
    }

    private fun setEditMode() {
        setEnabledCircumstancesAccident(simplifiedAccidentViewModel.checkInfoIsEnabledCircumstancesOfAccidentEditMode)
    }

    /**
     * While editing, the header shows the check icon that finishes editing; otherwise it shows the
     * pencil icon that starts it.
     */
    private fun setEnabledCircumstancesAccident(isEnable: Boolean) {
        if (isEnable) {
            binding.imageTitleCircumstancesOfAccident.setImageResource(R.drawable.ic_jackdaw_in_white_circle)
        } else {
            binding.imageTitleCircumstancesOfAccident.setImageResource(R.drawable.ic_editing_24dp)
        }
        setEnabledCheckboxes(isEnable)
        setEnabledFields(isEnable)
    }

    private fun setEnabledCheckboxes(isEnable: Boolean) {
        // Outside edit mode the adapter is given Mode.INVISIBLE rather than NORMAL.
        circumstancesOfAccidentAdapter.setMode(
            if (isEnable) {
                AccidentCircumstanceAdapter.Mode.NORMAL
            } else {
                AccidentCircumstanceAdapter.Mode.INVISIBLE
            })
    }

    /**
     * Swaps the editable other-information card for its read-only text and disables the place and
     * date fields with their icons hidden; a disabled view does not fire its click listener, so
     * the pickers cannot open outside edit mode.
     */
    private fun setEnabledFields(isEnable: Boolean) {
        if (isEnable) {
            binding.cardEnterOtherInformation.visibility = View.VISIBLE
            binding.textEnterOtherInformation.visibility = View.GONE
        } else {
            binding.cardEnterOtherInformation.visibility = View.GONE
            binding.textEnterOtherInformation.visibility = View.VISIBLE
        }
        with(binding.formPlaceOfAccident) {
            editText?.isEnabled = isEnable
            setEndIconVisible(isEnable)
        }
        with(binding.formDateAndTimeOfAccident) {
            editText?.isEnabled = isEnable
            setEndIconVisible(isEnable)
        }
    }

    /**
     * Seeds the pickers with the date and time parsed from the field; when parsing returns null,
     * for example on an empty field, the current date and time are used instead.
     */
    private fun clickSelectDateTime() {
        val textDateAndTime = binding.formDateAndTimeOfAccident.editText
        val dateTime = DateUtils.getDateTimeFromString(textDateAndTime?.text.toString())
        if (dateTime != null) {
            showSelectDateDialog(
                dateTime.date.year,
                dateTime.date.month, dateTime.date.day, dateTime.time.hour, dateTime.time.minute
            )
        } else {
            val newDate = Calendar.getInstance()
            showSelectDateDialog(
                newDate[Calendar.YEAR], newDate[Calendar.MONTH],
                newDate[Calendar.DAY_OF_MONTH], newDate[Calendar.HOUR_OF_DAY], newDate[Calendar.MINUTE]
            )
        }
    }

    private fun showSelectDateDialog(
        dateCallYear: Int,
        dateCallMonth: Int,
        dateCallDay: Int,
        hour: Int,
        minute: Int
    ) {
        // Skipped when the fragment is hidden or detached, since the dialog needs an activity. The
        // chosen date is chained into the time dialog, which starts from the hour and minute
        // passed in here.
        if (this.isVisible && activity != null) {
            val datePickerDialog = DatePickerDialog(
                requireActivity(),
                { view, year, month, dayOfMonth ->
                    showSelectTimeDialog(
                        year,
                        month,
                        dayOfMonth,
                        hour,
                        minute
                    )
                },
                dateCallYear,
                dateCallMonth,
                dateCallDay
            )
            val now = Date()
            datePickerDialog.datePicker.maxDate = now.time
            // Only the last 24 hours can be picked
            datePickerDialog.datePicker.minDate = now.time - 86400000
            datePickerDialog.setTitle(resources.getString(R.string.date_and_time_violation))
            datePickerDialog.show()
        }
    }

    private fun showSelectTimeDialog(year: Int, month: Int, dayOfMonth: Int, hour: Int, minute: Int) {
        // The final true gives a 24-hour picker. Calendar, DatePickerDialog and GregorianCalendar
        // all count months from zero, so the month passes straight through: month index 2 with day
        // 5 and 14:07 becomes "05.03.<year>  14:07", with two spaces between date and time.
        val timePickerDialog = TimePickerDialog(
            requireActivity(),
            { view, hourOfDay, minute ->
                currentDateAccident = GregorianCalendar(year, month, dayOfMonth, hourOfDay, minute)
                val date = currentDateAccident!!.time
                val strDate = DateFormat.format("dd.MM.yyyy  HH:mm", date).toString()
                binding.formDateAndTimeOfAccident.editText?.setText(strDate)
            }, hour, minute, true)
        timePickerDialog.setTitle(resources.getString(R.string.date_and_time_violation))
        timePickerDialog.show()
    }

    /**
     * Logs the start of location entry, then opens the picker with a "coordinates" extra when
     * coordinates are available. The matching finish call happens in the resultSearch callback.
     */
    private fun openSearchGeoAddress() {
        AccidentLoggerImpl.get().startIndicatingLocationAccident()
        val intent = Intent(requireActivity(), PickGeoAddressActivity::class.java)
        val geoAddress = AccidentProvider.getInstance().getGeoOfAccident()
        if (geoAddress.isEmpty()) {
            showGeoProgress()
            // With no stored geo, coordinates come from a one-shot location search, written as
            // "latitude,longitude" (for example "10.5,20.25"). The search reports back through
            // callbacks, which launch the picker.
            LocationTracker.get().oneSearch(activity, object : SearchLocationListener {
                override fun onLocationFound(location: Location) {
                    hideProgress()
                    intent.putExtra(
                        "coordinates",
                        location.latitude.toString() + "," +
                                location.longitude
                    )
                    resultSearch.launch(intent)
                }

                override fun onProviderError(error: ProviderError) {
                    // Ignored while another provider can still give a fix.
                    if (LocationTracker.get().isAnyProviderAvailable(requireContext())) return
                    // Once no provider is left, the picker is still opened, but without
                    // coordinates, after a toast saying the location was not found.
                    hideProgress()
                    Timber.d("getUserLocationAndUpdateData() LocationTracker onProviderError() message = %s", error.detailMessage)
                    showToastMessage(R.string.location_not_found)
                    resultSearch.launch(intent)
                }
            })
        } else {
            // A stored geo string is passed to the picker as-is, without searching again.
            intent.putExtra("coordinates", geoAddress)
            resultSearch.launch(intent)
        }
    }

    /**
     * Granted permission opens the picker at once; otherwise the fragment's own requestPermissions
     * is used so the answer comes back to onRequestPermissionsResult here, with the same request
     * code it checks.
     */
    private fun showGeoPermission() {
        if (this.isVisible && activity != null) {
            val permission = Manifest.permission.ACCESS_FINE_LOCATION
            if (ContextCompat.checkSelfPermission(requireActivity(), permission) == PackageManager.PERMISSION_GRANTED) {
                openSearchGeoAddress()
            } else {
                requestPermissions(arrayOf(permission), Const.PERMISSION_ACCESS_FINE_LOCATION)
            }
        }
    }


    private fun showGeoProgress() {
        if (this.isVisible && activity != null) {
            val title = getString(R.string.location_determination)
            // The overlay is drawn over this fragment's root view with a "determining location"
            // title.
            appProgress?.start(this.view as ViewGroup?, true, title)
        }
    }

    private fun hideProgress() {
        appProgress?.stop(this.view as ViewGroup?)
    }

    /**
     * Copies the edited text into the read-only view so it shows the latest value once edit mode
     * is turned off.
     */
    private fun updateTextView() {
        val text = binding.editTextEnterOtherInformation.text.toString()
        binding.textEnterOtherInformation.setText(text)
    }

    // region Save Data

    private fun saveData() {
        // Checkboxes and fields go into the view model first, so the prefs write that follows
        // comes after both updates.
        saveCheckboxes()
        saveFields()
        AccidentProvider.getInstance().saveAccidentDataToPrefs()
    }

    private fun saveCheckboxes() {
        simplifiedAccidentViewModel.sendCheckboxesCircumstancesOfAccidentData()
    }

    /**
     * A null editText skips its assignment, leaving the view model's previous value in place.
     */
    private fun saveFields() {
        val placeOfAccidentEditable = binding.formPlaceOfAccident.editText?.text
        val dateAndTimeOfAccidentEditable = binding.formDateAndTimeOfAccident.editText?.text
        val otherInformationEditable = binding.editTextEnterOtherInformation.text
        placeOfAccidentEditable?.toString()?.let { simplifiedAccidentViewModel.placeOfAccident = it }
        dateAndTimeOfAccidentEditable?.toString()?.let { simplifiedAccidentViewModel.dateAndTimeOfAccident = it }
        otherInformationEditable?.toString()?.let { simplifiedAccidentViewModel.circumstancesOfAccidentOtherInformation = it }
    }

    // endregion

    // region Accident People

    private fun updateActiveAccidentMember(accidentMemberType: AccidentMemberType) {
        // Does nothing while detached, since colors need a context. The selected member gets a red
        // card with white text and the other a gray card with black text; any other member type
        // leaves the cards unchanged.
        val context = context ?: return

        val colorWhite = ContextCompat.getColor(context, R.color.white)
        val colorRed = ContextCompat.getColor(context, R.color.red)
        val colorBlack = ContextCompat.getColor(context, R.color.black)
        val colorGray14 = ContextCompat.getColor(context, R.color.gray_14)

        when (accidentMemberType) {
            AccidentMemberType.ONE -> {
                binding.viewMembers.viewMemberAccidentOne.setCardBackgroundColor(colorRed)
                binding.viewMembers.textMemberAccidentOne.setTextColor(colorWhite)
                binding.viewMembers.viewMemberAccidentTwo.setCardBackgroundColor(colorGray14)
                binding.viewMembers.textMemberAccidentTwo.setTextColor(colorBlack)
            }
            AccidentMemberType.TWO -> {
                binding.viewMembers.viewMemberAccidentOne.setCardBackgroundColor(colorGray14)
                binding.viewMembers.textMemberAccidentOne.setTextColor(colorBlack)
                binding.viewMembers.viewMemberAccidentTwo.setCardBackgroundColor(colorRed)
                binding.viewMembers.textMemberAccidentTwo.setTextColor(colorWhite)
            }
            else -> {}
        }
    }

    private fun changeMember(accidentMemberType: AccidentMemberType, isScrollToTop: Boolean) {
        // The outgoing member's data is saved before the member type changes, and fields,
        // checklist and edit mode are then reloaded from the data after the switch.
        saveData()
        simplifiedAccidentViewModel.currentMemberType = accidentMemberType
        updateActiveAccidentMember(simplifiedAccidentViewModel.currentMemberType)
        if (isScrollToTop) {
            // Posting the scroll lets it run after the reloaded content has been laid out.
            binding.scrollContainer.post { binding.scrollContainer.smoothScrollTo(0, 0) }
        }
        Utils.hideSoftKeyboard(requireActivity())
        initFromData()
        setEditMode()
    }

    // endregion

    private fun checkFields(): Boolean {
        saveFields()
        val error = simplifiedAccidentViewModel.checkCircumstancesOfAccident()
        val isValid: Boolean
        if (error != null) {
            if (error is CircumstancesOfAccidentError.PlaceOfAccidentEmptyError) {
                requestFocusWithError(binding.formPlaceOfAccident, getString(error.errorStringId))
            } else if (error is CircumstancesOfAccidentError.DateAndTimeOfAccidentEmptyError) {
                requestFocusWithError(binding.formDateAndTimeOfAccident, getString(error.errorStringId))
            } else if (error is CircumstancesOfAccidentError.DateAndTimeOfAccidentIncorrectError) {
                binding.formDateAndTimeOfAccident.setError(getString(error.errorStringId))
                binding.scrollContainer.smoothScrollTo(0, binding.formDateAndTimeOfAccident.top)
            } else if (error is CircumstancesOfAccidentError.DateAndTimeOfAccidentNotValidError) {
                binding.formDateAndTimeOfAccident.setError(getString(error.errorStringId))
                binding.scrollContainer.smoothScrollTo(0, binding.formDateAndTimeOfAccident.top)
            }
            isValid = false
        } else {
            isValid = true
        }
        return isValid
    }

    /**
     * Continue only acts on valid data; from member ONE it moves to TWO and scrolls to the top,
     * and from TWO it saves and hands over to the view model's nextStage.
     */
    private fun nextStage() {
        if (checkFields()) {
            if (simplifiedAccidentViewModel.currentMemberType === AccidentMemberType.ONE) {
                changeMember(AccidentMemberType.TWO, true)
            } else {
                saveData()
                simplifiedAccidentViewModel.nextStage()
            }
        }
    }

    companion object {
        /**
         * A stage with a null value is stored as an empty string, which initArgs then appends to
         * the title.
         */
        fun getInstance(accidentStage: AccidentStage): CheckCircumstancesOfAccidentFragment {
            val fragment = CheckCircumstancesOfAccidentFragment()
            val args = Bundle()
            args.putString("accident_stage_title", accidentStage.value ?: "")
            fragment.setArguments(args)
            return fragment
        }
    }
}
