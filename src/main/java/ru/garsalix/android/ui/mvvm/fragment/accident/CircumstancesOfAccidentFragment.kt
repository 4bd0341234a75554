/*
 * Shows and edits the circumstances of a road accident for one of two accident members: place,
 * date and time, free text, and a list of circumstance checkboxes. Form values and checkbox
 * toggles go into the activity-scoped SimplifiedAccidentViewModel. Persisting goes through the
 * AccidentProvider singleton, which also supplies the place and date shown when the form is
 * refilled. onViewCreated must run its init steps in a fixed order, because the header needs the
 * argument title and the list observer needs the adapter. Switching member saves the form and then
 * refills it. Continuing checks the current member, and from member ONE also checks member TWO,
 * before calling the view model's nextStage.
 */
package ru.garsalix.android.ui.mvvm.fragment.accident

import android.Manifest
import android.annotation.SuppressLint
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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.network.call.webrtc.accident.WebRTCAccidentFacadeImpl
import ru.garsalix.android.databinding.FragmentCircumstancesOfAccidentBinding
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
import timber.log.Timber

/**
 * Bundle key under which getInstance stores the stage title and initArgs reads it back.
 */
private const val ARG_ACCIDENT_STAGE_TITLE = "accident_stage_title"

class CircumstancesOfAccidentFragment :
    BaseKtxFragment(R.layout.fragment_circumstances_of_accident) {

    companion object {
        /**
         * Stores the stage's value as the screen title; a null value is stored as an empty string,
         * so the toolbar then gets an empty title.
         */
        fun getInstance(accidentStage: AccidentStage): CircumstancesOfAccidentFragment {
            return CircumstancesOfAccidentFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ACCIDENT_STAGE_TITLE, accidentStage.value ?: "")
                }
            }
        }
    }

    //region View fields
    private val binding by viewBinding(FragmentCircumstancesOfAccidentBinding::bind)
    /**
     * Created in initViews only while the fragment is attached to an activity; while it stays
     * null, the safe calls in showGeoProgress and hideProgress do nothing.
     */
    private var appProgress: AppProgress? = null

    /**
     * Assigned in initAdapters, which onViewCreated runs before initObservers; the circumstances
     * observer would fail on this lateinit if it ran earlier.
     */
    private lateinit var circumstancesOfAccidentAdapter: AccidentCircumstanceAdapter
    /**
     * Kept so that the dialog's negative button and onStop can dismiss it; it is replaced each
     * time showClearDataDialog shows a new dialog.
     */
    private var clearFieldsDataAlertDialog: AlertDialog? = null
    //endregion

    private var title: String = ""

    /**
     * Holds the Disposables returned by the three text-field helpers; clear() disposes them but
     * leaves the container usable, so a recreated view can add new ones.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Last date and time confirmed in the time picker; null until the user has gone through both
     * pickers.
     */
    private var currentDateAccident: Calendar? = null


    /**
     * Registered as a field initializer so that registration happens before the fragment starts,
     * as the Activity Result API requires. Only a RESULT_OK result whose extras carry the search
     * type "GEO_ADDRESS" is handled; any other result is ignored.
     */
    private val resultSearch: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val bundle = data?.extras
                when (bundle?.getString("EXTRA_SEARCH_TYPE")) {
                    "GEO_ADDRESS" -> {
                        // Closes the location logging that openSearchGeoAddress opened before
                        // launching the picker.
                        AccidentLoggerImpl.get().finishIndicatingLocationAccident()
                        val coordinates = bundle.getString("coordinates")
                        val locationName = bundle.getString("locationName")
                        // Coordinates are written only when present, so a result without them
                        // keeps the earlier geo value.
                        coordinates?.let {
                            simplifiedAccidentViewModel.setGeoOfAccident(it)
                        }
                        // The visible place text is replaced even when locationName is missing,
                        // which leaves the field empty.
                        binding.formPlaceOfAccident.editText?.setText(locationName ?: "")
                    }
                }
            }
        }


    //region Online Operator Call
    private val operatorPanelComponent = OperatorPanelComponent()

    /**
     * Wires the shared WebRTC facade instance into OperatorOnlineViewModel; activityViewModels
     * uses the factory only when the activity's store does not yet hold that view model.
     */
    private val viewModelFactory = OperatorOnlineViewModelFactory(
        WebRTCAccidentFacadeImpl.getInstance(),
    )

    /**
     * Activity-scoped, so the operator session state and panel events are shared with other
     * fragments of the same activity.
     */
    private val operatorOnlineViewModel by activityViewModels<OperatorOnlineViewModel> {
        viewModelFactory
    }
    //endregion

    private val simplifiedAccidentViewModel by activityViewModels<SimplifiedAccidentViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come first: initViews calls initHeaderView, which passes title to the toolbar.
        initArgs()
        initViews()
        // Has to precede initObservers, because the circumstances observer writes into the
        // lateinit adapter.
        initAdapters()
        initFromData()
        initOperatorPanelComponent()
        initListeners()
        initObservers()

        // Starts loading the circumstance list; the response observer then switches between the
        // progress, list and error views and repopulates the list on success.
        loadCheckboxes()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only a grant for the fine-location request code opens the address picker; a denial or an
        // empty result does nothing, and the place field stays as it was.
        if (requestCode == Const.PERMISSION_ACCESS_FINE_LOCATION && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            openSearchGeoAddress()
        }
    }

    override fun onStop() {
        super.onStop()
        // Dismisses the clear-data confirmation when the fragment stops, so it is not left showing
        // over a screen that is no longer in front.
        clearFieldsDataAlertDialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the text-helper subscriptions bound to this view's fields; onDestroy clears the
        // same container again.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    /**
     * Missing arguments or a missing key leave title as an empty string.
     */
    private fun initArgs() {
        arguments?.let {
            title = it.getString(ARG_ACCIDENT_STAGE_TITLE) ?: ""
        }
    }

    private fun initHeaderView() {
        initToolbarWithName(binding.root, title)
        // Highlights whichever member the shared view model holds, so the screen reopens on the
        // member chosen earlier.
        updateActiveAccidentMember(simplifiedAccidentViewModel.currentMemberType)
    }

    private fun initViews() {
        activity?.let { appProgress = AppProgress(it) }

        initHeaderView()
    }

    private fun initAdapters() {
        circumstancesOfAccidentAdapter = AccidentCircumstanceAdapter()
        // Each toggle goes to the view model as soon as it happens, not later in saveData.
        circumstancesOfAccidentAdapter.setOnAccidentCircumstanceListener(object :
            AccidentCircumstanceAdapter.AccidentCircumstanceListenerNew {
            override fun onChangeChecked(
                accidentCircumstance: ItemAccidentCircumstance,
                isChecked: Boolean
            ) {
                simplifiedAccidentViewModel.setCheckedCircumstanceOfAccident(
                    accidentCircumstance,
                    isChecked
                )
            }
        })

        binding.recyclerCircumstances.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = circumstancesOfAccidentAdapter
        }
    }

    /**
     * Refills the text fields and republishes the checkbox list; called on start, after clearing
     * and after a member switch.
     */
    private fun initFromData() {
        initFieldsFromData()
        initCheckboxesFromData()
    }


    /**
     * The panel is bound to its two views and fed the operator events, then registered as a
     * lifecycle observer so that it follows this fragment's lifecycle.
     */
    private fun initOperatorPanelComponent() {
        operatorPanelComponent.init(
            binding.operatorPanelCardView,
            binding.operatorPanelView
        )
        operatorPanelComponent.setEvents(operatorOnlineViewModel.operatorPanelEvents)
        lifecycle.addObserver(operatorPanelComponent)
    }

    /**
     * Place and date are read from the AccidentProvider singleton, while the free text comes from
     * the view model.
     */
    private fun initFieldsFromData() {
        binding.formPlaceOfAccident.editText?.setText(AccidentProvider.getInstance().getPlaceOfAccident())
        binding.formDateAndTimeOfAccident.editText?.setText(
            AccidentProvider.getInstance().getDateAndTimeOfAccident()
        )
        binding.editTextEnterOtherInformation.setText(simplifiedAccidentViewModel.circumstancesOfAccidentOtherInformation)
    }

    /**
     * postValue hands the list to the main thread later, so the adapter receives it through the
     * circumstancesOfAccidentLV observer rather than right away.
     */
    private fun initCheckboxesFromData() {
        val circumstancesOfAccident =
            simplifiedAccidentViewModel.circumstancesOfAccidentData.circumstancesOfAccident
        simplifiedAccidentViewModel.circumstancesOfAccidentLV.postValue(
            circumstancesOfAccident
        )
    }

    private fun initObservers() {

        operatorOnlineViewModel.operatorSessionStatusData.observe(viewLifecycleOwner) {
            operatorPanelComponent.render(it)
        }

        // InProgress, Success and Failure each set all three views; FromCacheOnFailure leaves them
        // as they are.
        simplifiedAccidentViewModel.accidentCircumstancesResponse.observe(viewLifecycleOwner) {
            when (it) {
                is ResultOf.InProgress -> {
                    binding.viewProgressCircumstances.isVisible = true
                    binding.recyclerCircumstances.isVisible = false
                    binding.viewErrorCircumstances.isVisible = false
                }
                is ResultOf.FromCacheOnFailure -> {}
                is ResultOf.Success -> {
                    binding.viewProgressCircumstances.isVisible = false
                    binding.recyclerCircumstances.isVisible = true
                    binding.viewErrorCircumstances.isVisible = false

                    // Republishes the view model's list so that the adapter shows the freshly
                    // loaded circumstances.
                    initCheckboxesFromData()
                }
                is ResultOf.Failure -> {
                    binding.viewProgressCircumstances.isVisible = false
                    binding.recyclerCircumstances.isVisible = false
                    binding.viewErrorCircumstances.isVisible = true
                    // Falls back to the generic try-later text when the failure carries no
                    // message.
                    showToastMessage(
                        it.message
                            ?: resources.getString(R.string.common_please_try_later)
                    )
                }
            }
        }


        // The adapter is filled only here: each list published to this LiveData replaces the
        // adapter's contents.
        simplifiedAccidentViewModel.circumstancesOfAccidentLV.observe(
            viewLifecycleOwner,
            { list ->
                circumstancesOfAccidentAdapter.setAccidentCircumstanceList(list)
            })
    }

    private fun initListeners() {
        // Member ONE can be chosen at any time without validation; tapping the member already
        // active does nothing.
        binding.viewMembers.viewMemberAccidentOne.setOnClickListener {
            if (simplifiedAccidentViewModel.currentMemberType != AccidentMemberType.ONE) {
                changeMember(
                    AccidentMemberType.ONE,
                    false
                )
            }
        }

        binding.viewMembers.viewMemberAccidentTwo.setOnClickListener {
            // Because of && ordering, checkFields runs only when TWO is not already active. It
            // must pass first, and on failure it shows the error and scrolls to the field.
            if (simplifiedAccidentViewModel.currentMemberType != AccidentMemberType.TWO && checkFields()) {
                changeMember(
                    AccidentMemberType.TWO,
                    false
                )
            }
        }

        binding.layoutClear.setOnClickListener { showClearDataDialog() }

        // The end icon and a tap on the text itself both start the permission and location flow,
        // so the field acts as a button.
        binding.formPlaceOfAccident.setEndIconOnClickListener {
            showGeoPermission()
        }

        binding.formPlaceOfAccident.editText?.setOnClickListener {
            showGeoPermission()
        }

        // Text changes are copied into placeOfAccident through the helper, and the returned
        // Disposable goes into compositeDisposable so it is released with the view.
        binding.formPlaceOfAccident.let { etLayout ->
            addObserverTextChangedAndClearError(
                etLayout,
                500,
                { s ->
                    simplifiedAccidentViewModel.placeOfAccident = s
                },
                { d ->
                    compositeDisposable.add(d)
                }
            )
        }

        binding.formDateAndTimeOfAccident.let { etLayout ->
            addObserverTextChangedAndClearError(
                etLayout,
                500,
                { s ->
                    simplifiedAccidentViewModel.dateAndTimeOfAccident = s
                },
                { d ->
                    compositeDisposable.add(d)
                }
            )
        }

        // Retry button shown in the error state; it reloads the list with the flag set to true.
        binding.buttonErrorCircumstances.setOnClickListener {
            simplifiedAccidentViewModel.loadCircumstancesOfAccident(true)
        }

        binding.editTextEnterOtherInformation.let { etLayout ->
            etLayout.addObserverTextChangedAndClearError(
                500,
                { s ->
                    simplifiedAccidentViewModel.circumstancesOfAccidentOtherInformation =
                        s
                },
                { d ->
                    compositeDisposable.add(d)
                }
            )
        }

        // Tapping the field or its end icon opens the date and time pickers, and the picked value
        // is written back as text.
        binding.formDateAndTimeOfAccident.editText?.setOnClickListener {
            clickSelectDateTime()
        }

        binding.formDateAndTimeOfAccident.setEndIconOnClickListener {
            clickSelectDateTime()
        }

        binding.viewButtons.buttonContinue.setOnClickListener { nextStage() }

        binding.viewButtons.buttonOperatorAssistance.setOnClickListener { operatorCall() }

    }

    private fun loadCheckboxes() {
        simplifiedAccidentViewModel.loadCircumstancesOfAccident()
    }

    /**
     * The on-screen values are copied first, then the AccidentProvider data is saved to prefs.
     */
    private fun saveData() {
        saveFields()
        AccidentProvider.getInstance().saveAccidentDataToPrefs()
    }

    /**
     * Reads the text straight from the views, so the view model holds exactly what is on screen
     * even if the text helpers have not delivered the latest change yet.
     */
    private fun saveFields() {
        val placeOfAccident = binding.formPlaceOfAccident.editText?.text
        val dateAndTimeOfAccident = binding.formDateAndTimeOfAccident.editText?.text
        val enterInformation = binding.editTextEnterOtherInformation.text



        placeOfAccident?.let {
            simplifiedAccidentViewModel.placeOfAccident = it.toString()
        }

        dateAndTimeOfAccident?.let {
            simplifiedAccidentViewModel.dateAndTimeOfAccident = it.toString()
        }

        enterInformation?.let {
            simplifiedAccidentViewModel.circumstancesOfAccidentOtherInformation = it.toString()
        }
    }

    private fun showClearDataDialog() {
        // The dialog is shown only while the fragment is visible and attached; otherwise the click
        // is ignored.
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

    /**
     * Order: empty the values, reset the checkboxes, persist, then refill the form from the
     * now-cleared data.
     */
    private fun clearAndUpdateData() {
        clearFields()
        clearCheckboxes()
        AccidentProvider.getInstance().saveAccidentDataToPrefs()
        initFromData()
    }

    private fun clearFields() {
        simplifiedAccidentViewModel.placeOfAccident = ""
        // The stored coordinates are cleared together with the visible place text.
        simplifiedAccidentViewModel.setGeoOfAccident("")
        simplifiedAccidentViewModel.dateAndTimeOfAccident = ""
        simplifiedAccidentViewModel.circumstancesOfAccidentOtherInformation =
            ""
    }

    private fun clearCheckboxes() {
        // Mutates the list items in place: each one is unchecked and enabled again; initFromData
        // then republishes the same list to the adapter.
        simplifiedAccidentViewModel.circumstancesOfAccidentData.circumstancesOfAccident.forEach {
            it.isChecked = false
            it.isEnabled = true
        }
    }

    /**
     * Presets the pickers from the date parsed out of the field; when parsing yields null, for
     * example on an empty field, the current time is used instead.
     */
    private fun clickSelectDateTime() {
        val textFromFormDateAndTimeOfAccident =
            binding.formDateAndTimeOfAccident.editText?.text.toString()
        val dateTime = DateUtils.getDateTimeFromString(textFromFormDateAndTimeOfAccident)
        if (dateTime != null) {
            showSelectDateDialog(
                dateTime.date.year,
                dateTime.date.month,
                dateTime.date.day,
                dateTime.time.hour,
                dateTime.time.minute
            )
        } else {
            // Calendar.MONTH is zero-based, the form DatePickerDialog expects: March gives 2.
            val calendar = Calendar.getInstance()
            val year = calendar[Calendar.YEAR]
            val monthOfYear = calendar[Calendar.MONTH]
            val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val minute = calendar[Calendar.MINUTE]

            showSelectDateDialog(year, monthOfYear, dayOfMonth, hour, minute)
        }
    }

    private fun showSelectDateDialog(
        dateCallYear: Int,
        dateCallMonth: Int,
        dateCallDay: Int,
        hour: Int,
        minute: Int
    ) {
        if (isVisible && activity != null) {
            // Confirming a date opens the time picker with the picked day and the original hour
            // and minute as presets.
            val datePickerDialog = DatePickerDialog(
                requireActivity(),
                { _, year, month, dayOfMonth ->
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

            // Only the last 24 hours can be picked
            val date = Date()
            datePickerDialog.datePicker.maxDate = date.time
            // 1000 * 60 * 60 * 24 = 86,400,000 ms, which fits in Int before the widening to Long;
            // the allowed range is measured from the moment the dialog opens.
            datePickerDialog.datePicker.minDate = date.time - (1000 * 60 * 60 * 24).toLong()
            datePickerDialog.setTitle(resources.getString(R.string.date_and_time_violation))
            datePickerDialog.show()
        }
    }

    /**
     * Runs in 24-hour mode. The zero-based month from the date picker goes into GregorianCalendar
     * unchanged. The result is formatted as two-digit day and month, a four-digit year, two
     * spaces, then HH:mm.
     */
    private fun showSelectTimeDialog(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        val timePickerDialog = TimePickerDialog(
            requireActivity(), { _, hourOfDay, minuteOfHour ->
                val date = GregorianCalendar(year, month, day, hourOfDay, minuteOfHour)
                currentDateAccident = date
                val dataString = DateFormat.format("dd.MM.yyyy  HH:mm", date.time).toString()

                // Shows the picked value in the field; saveFields reads it from there when the
                // form is checked or saved.
                binding.formDateAndTimeOfAccident.editText?.setText(dataString)
            },
            hour, minute, true
        )
        timePickerDialog.setTitle(resources.getString(R.string.date_and_time_violation))

        timePickerDialog.show()
    }

    /**
     * When the permission is already granted the picker opens at once; otherwise a request is
     * made, and onRequestPermissionsResult continues only on a grant.
     */
    private fun showGeoPermission() {
        if (isVisible && activity != null) {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                openSearchGeoAddress()
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    Const.PERMISSION_ACCESS_FINE_LOCATION
                )
            }
        }
    }

    /**
     * The lint check is suppressed; both callers in this class reach the method only after the
     * fine-location permission is granted.
     */
    @SuppressLint("MissingPermission")
    private fun openSearchGeoAddress() {
        // Location logging started here is finished in resultSearch for an OK "GEO_ADDRESS"
        // result.
        AccidentLoggerImpl.get().startIndicatingLocationAccident()
        val intent = Intent(requireActivity(), PickGeoAddressActivity::class.java)
        val geoOfAccident = AccidentProvider.getInstance().getGeoOfAccident()
        // With no stored coordinates, one device fix is taken first and passed as "lat,lon", for
        // example latitude 10.5 and longitude 20.25 give "10.5,20.25"; stored coordinates are
        // passed as they are.
        if (geoOfAccident.isNullOrEmpty()) {
            showGeoProgress()
            LocationTracker.get().oneSearch(activity, object : SearchLocationListener {
                override fun onLocationFound(location: Location) {
                    hideProgress()
                    intent.putExtra(
                        "coordinates",
                        location.latitude.toString() + "," + location.longitude.toString()
                    )
                    resultSearch.launch(intent)
                }

                // Once no provider remains, the picker still opens, just without coordinates,
                // after a toast.
                override fun onProviderError(providerError: ProviderError) {
                    // Ignored while another provider can still give a fix.
                    if (LocationTracker.get().isAnyProviderAvailable(requireContext())) return
                    hideProgress()
                    Timber.d(
                        "getUserLocationAndUpdateData() LocationTracker onProviderError() message = %s",
                        providerError.detailMessage
                    )
                    showToastMessage(R.string.location_not_found)
                    resultSearch.launch(intent)
                }
            })
        } else {
            intent.putExtra("coordinates", geoOfAccident)
            resultSearch.launch(intent)
        }
    }

    /**
     * The progress overlay is attached to the fragment's root view, and only while the fragment is
     * visible and attached.
     */
    private fun showGeoProgress() {
        if (isVisible && activity != null) {
            val message: String = getString(R.string.location_determination)
            appProgress?.start(view as ViewGroup?, true, message)
        }
    }

    private fun hideProgress() {
        appProgress?.stop(view as ViewGroup?)
    }

    private fun operatorCall() {
        operatorOnlineViewModel.startOperatorOnlineHelp()
    }

    /**
     * Returns early when the fragment is detached. The active member gets a red card with white
     * text, the other a grey card with black text.
     */
    private fun updateActiveAccidentMember(currentMember: AccidentMemberType) {
        val context = context ?: return
        val colorWhite = ContextCompat.getColor(context, R.color.white)
        val colorRed = ContextCompat.getColor(context, R.color.red)
        val colorBlack = ContextCompat.getColor(context, R.color.black)
        val colorGrey = ContextCompat.getColor(context, R.color.gray_14)

        when (currentMember) {
            AccidentMemberType.ONE -> {
                binding.viewMembers.viewMemberAccidentOne.setCardBackgroundColor(colorRed)
                binding.viewMembers.textMemberAccidentOne.setTextColor(colorWhite)

                binding.viewMembers.viewMemberAccidentTwo.setCardBackgroundColor(colorGrey)
                binding.viewMembers.textMemberAccidentTwo.setTextColor(colorBlack)
            }
            AccidentMemberType.TWO -> {
                binding.viewMembers.viewMemberAccidentOne.setCardBackgroundColor(colorGrey)
                binding.viewMembers.textMemberAccidentOne.setTextColor(colorBlack)

                binding.viewMembers.viewMemberAccidentTwo.setCardBackgroundColor(colorRed)
                binding.viewMembers.textMemberAccidentTwo.setTextColor(colorWhite)
            }
        }
    }

    /**
     * Saves the current member's entries before the member type changes, then updates the
     * highlight, hides the keyboard and refills the form.
     */
    private fun changeMember(memberType: AccidentMemberType, isScrollToTop: Boolean) {
        saveData()
        simplifiedAccidentViewModel.currentMemberType = memberType
        updateActiveAccidentMember(simplifiedAccidentViewModel.currentMemberType)
        if (isScrollToTop) {
            // post defers the scroll until pending layout has run, so the scroll happens after the
            // form has been laid out.
            binding.scrollContainer.post {
                binding.scrollContainer.smoothScrollTo(
                    0,
                    0
                )
            }
        }
        Utils.hideSoftKeyboard(requireActivity())
        initFromData()
    }

    /**
     * Saves the fields first so that the view model checks what is on screen. The returned error
     * is shown on the place field or, for any of the three date errors, on the date field, and the
     * form scrolls to that field. Returns true only when no error is returned.
     */
    private fun checkFields(): Boolean {
        saveFields()
        val error = simplifiedAccidentViewModel.checkCircumstancesOfAccident()

        if (error != null) {
            when (error) {
                is CircumstancesOfAccidentError.PlaceOfAccidentEmptyError -> {
                    binding.formPlaceOfAccident.error = getString(error.errorStringId)
                    binding.scrollContainer.smoothScrollTo(0, binding.formPlaceOfAccident.top)
                }
                is CircumstancesOfAccidentError.DateAndTimeOfAccidentEmptyError -> {
                    binding.formDateAndTimeOfAccident.error = getString(error.errorStringId)
                    binding.scrollContainer.smoothScrollTo(
                        0,
                        binding.formDateAndTimeOfAccident.top
                    )
                }
                is CircumstancesOfAccidentError.DateAndTimeOfAccidentIncorrectError -> {
                    binding.formDateAndTimeOfAccident.error = getString(error.errorStringId)
                    binding.scrollContainer.smoothScrollTo(
                        0,
                        binding.formDateAndTimeOfAccident.top
                    )
                }
                is CircumstancesOfAccidentError.DateAndTimeOfAccidentNotValidError -> {
                    binding.formDateAndTimeOfAccident.error = getString(error.errorStringId)
                    binding.scrollContainer.smoothScrollTo(
                        0,
                        binding.formDateAndTimeOfAccident.top
                    )
                }
            }
            return false
        } else {
            return true
        }
    }

    /**
     * Continues only if the current member's fields pass. From ONE, it advances when member TWO's
     * data also passes, and otherwise switches to TWO with a scroll to the top. From TWO, it
     * advances only once the circumstance list is loaded and not empty.
     */
    private fun nextStage() {
        if (checkFields()) {
            if (simplifiedAccidentViewModel.currentMemberType == AccidentMemberType.ONE) {
                // This overload checks member TWO's data while ONE is active; null means no error.
                if (simplifiedAccidentViewModel.checkCircumstancesOfAccident(AccidentMemberType.TWO) == null) {
                    saveData()
                    simplifiedAccidentViewModel.nextStage()
                } else {
                    changeMember(
                        AccidentMemberType.TWO,
                        true
                    )
                }
            } else {
                if (simplifiedAccidentViewModel.circumstancesOfAccidentLV.value.isNullOrEmpty()) {
                    showToastMessage(R.string.circumstances_of_accident_not_loaded)
                } else {
                    saveData()
                    simplifiedAccidentViewModel.nextStage()
                }
            }
        }
    }
}
