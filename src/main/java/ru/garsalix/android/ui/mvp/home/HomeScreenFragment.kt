/*
 * Runs the home screen: it shows the paged event list, weather, alert level, county title and chat
 * badge that HomeScreenPresenter pushes through the HomeScreenView callbacks, and opens child
 * screens through MainActivity.setFragmentChild. When the view is created it may show an
 * autostart-settings prompt or a profile-comparison dialog, then requests location permissions
 * (and notification permission on Android 13+), loads weather for the last known location and
 * wires the views. The first event load runs once per instance through tryLoadData. Later reloads
 * come from swipe-to-refresh, a local "newEvents" broadcast received only between onResume and
 * onPause, the filter screen result, or the AppState.isNeedUpdateEvents flag. Holding the title
 * area for 150 ms starts a five-second countdown on a java.util.Timer: reaching zero sends an
 * inquiry through the presenter, and releasing earlier cancels it.
 */
package ru.garsalix.android.ui.mvp.home

import android.Manifest.permission
import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import java.util.Timer
import java.util.TimerTask

import moxy.presenter.InjectPresenter

import ru.garsalix.android.App
import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.data.realm.EventsRepository
import ru.garsalix.android.databinding.FragmentHomeScreenBinding
import ru.garsalix.android.domain.cache.inquiry.InquiryRegisteredState
import ru.garsalix.android.domain.cache.state.AppState
import ru.garsalix.android.domain.model.ListBottomState
import ru.garsalix.android.domain.model.realm.Event
import ru.garsalix.android.domain.model.response.WeatherData
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffResponse
import ru.garsalix.android.ui.common.adapter.event.EventAdapter
import ru.garsalix.android.ui.mvp.base.BaseActivity
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.chat.ChatFragment
import ru.garsalix.android.ui.mvp.contacts.points.AddMonitoringPointFragment.Companion.LOCATION_DIALOG_REQUEST_CODE
import ru.garsalix.android.ui.mvp.emergency.event.NewEventFragment
import ru.garsalix.android.ui.mvp.emergency.inquiry.InquiryRegisteredFragment
import ru.garsalix.android.ui.mvp.home.alert.AlertLevelInfoFragment
import ru.garsalix.android.ui.mvp.home.eventDetail.EventDetailFragment
import ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryFragment
import ru.garsalix.android.ui.mvp.home.eventFilter.EventFilterFragment
import ru.garsalix.android.ui.mvp.home.search.AppSearchFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.profile.ProfileFragment
import ru.garsalix.android.ui.mvvm.activity.ESIADiffUserDataActivity
import ru.garsalix.android.ui.mvvm.fragment.parking.ParkingViolationFragment
import ru.garsalix.android.utils.Dialogs
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.utils.auth.AuthManagerImpl
import ru.garsalix.android.utils.location.LocationTracker
import ru.garsalix.android.utils.location.ProviderError
import ru.garsalix.android.utils.location.SearchLocationListener
import ru.garsalix.android.utils.permission.PermissionController
import ru.garsalix.android.utils.permission.PermissionMode
import ru.garsalix.android.utils.permission.PermissionRequest

import timber.log.Timber

class HomeScreenFragment : BaseFragment(), HomeScreenView {

    companion object{
        fun getInstance(): HomeScreenFragment{
            return HomeScreenFragment()
        }

        /**
         * Passed to EventDetailFragment through setTargetFragment; onActivityResult reads an
         * "eventId" extra for this code and updates that single row.
         */
        private const val REQUEST_FOR_EVENT_DETAIL = 4
        /**
         * Passed to EventFilterFragment; its result only calls refreshIfNeed, so the list reloads
         * only when AppState has been flagged.
         */
        private const val REQUEST_FILTER = 5
    }

    /**
     * Moxy fills this through HomeScreenFragment$$PresentersBinder, which creates a new
     * HomeScreenPresenter; it is therefore usable only after super.onCreate has run.
     */
    @InjectPresenter
    lateinit var presenter: HomeScreenPresenter

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that window,
     * which is why some presenter callbacks check _binding or isVisible first.
     */
    private var _binding: FragmentHomeScreenBinding? = null
    private val binding get() = _binding!!

    /**
     * Created in onCreate rather than with the view, so one adapter and its list outlive view
     * recreation and are reattached in initViews.
     */
    private var adapter: EventAdapter? = null
    /**
     * Registered for the "newEvents" action in onResume and unregistered in onPause; broadcasts
     * arriving while the fragment is not visible are dropped instead of queued.
     */
    private val eventsReceiver: BroadcastReceiver =  object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!isVisible) {
                return
            }else{
                refreshData()
            }
        }
    }

    /**
     * Seconds left in the emergency countdown: set to 5 in startCounter and decremented on the
     * Timer's background thread.
     */
    private var counter = 0
    /**
     * The countdown currently running; any earlier one is cancelled before this is replaced, so at
     * most one timer ticks at a time.
     */
    private var timerCallTo112: Timer? = null
    private var emergencyCallCounterTextView: TextView? = null
    private var emergencyCallLayout: ViewGroup? = null
    /**
     * Set on the first tryLoadData call and never reset here, so visibility changes do not trigger
     * a second initial load.
     */
    private var isDataLoaded = false
    /**
     * Can be null when PermissionController builds no request; it is still passed as is to every
     * permissionController check.
     */
    private var permissionRequest: PermissionRequest? = null
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Kept so onStop can dismiss the comparison dialog.
     */
    private var diffDialog: AlertDialog? = null

    /**
     * True while a finger is down on the title container; the delayed check posted on ACTION_DOWN
     * starts the countdown only if this is still true 150 ms later, so short taps do nothing.
     */
    @Volatile
    private var isActionDown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is built before any view exists; initViews attaches it to each new
        // RecyclerView.
        initAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        _binding = FragmentHomeScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view hierarchy; late presenter callbacks then see null
        // instead of detached views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // checkWhiteList returns true only when it actually showed its dialog, so the
        // profile-comparison dialog appears only on starts where the autostart prompt did not.
        if(!checkWhiteList()){
            checkDiffESIACompared()
        }
        // Permission, location and weather requests start before the views are wired; their
        // results come back later through presenter callbacks that write into the binding.
        initLocation()
        initViews()
        initListeners()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Loads only when the page is visible to the user; otherwise setUserVisibleHint triggers
        // the load once the page becomes visible while resumed.
        if (userVisibleHint) {
            tryLoadData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with unRegisterEventsReceiver in onPause, so broadcasts are only handled while
        // resumed.
        registerEventsReceiver()
        // Show bottom app bar if was hidden when opened detail event
        (activity as MainActivity?)?.showBottomAppBar()

        // The presenter keeps the last weather, which is re-bound here because the views may have
        // been recreated since it arrived.
        val weatherData = presenter.weatherData
        if(presenter.isWeatherDataLoaded && weatherData != null){ bindWeather(weatherData) }

        // Levels of 0 or below are not bound here, so the label keeps whatever text the layout or
        // an earlier call set.
        if((presenter.alertLevel) > 0){ showAlertLevel(presenter.alertLevel)}
        // Picks up a reload requested elsewhere through AppState while this screen was in the
        // background.
        refreshIfNeed()
    }

    override fun onPause() {
        super.onPause()
        unRegisterEventsReceiver()
    }

    override fun onStop() {
        super.onStop()
        // Dismissing in onStop keeps the dialog from outliving the visible screen.
        diffDialog?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (REQUEST_FOR_EVENT_DETAIL == requestCode) {
            if (data == null) {
                return
            }
            // -1L stands for "no extra", and in that case nothing is updated.
            val updatedEventId = data.getLongExtra("eventId", -1L)
            if (updatedEventId != -1L) {
                // Only the changed event is re-read from EventsRepository and swapped into the
                // adapter, so the list position is kept.
                val event = EventsRepository().getEvent(updatedEventId)
                adapter?.updateEvent(event)
            }
        }else if(REQUEST_FILTER == requestCode){
            refreshIfNeed()
        }else if (requestCode == LOCATION_DIALOG_REQUEST_CODE) {
            // Returning from the enable-location prompt retries the lookup, and
            // getUserLocationAndUpdateData checks provider availability again.
            getUserLocationAndUpdateData()
        }
    }

    override fun showProgress(){
        showLoading()
        // Swipe-to-refresh stays disabled while the full-screen progress shows; hideProgress
        // re-enables it and stops the spinner.
        binding.swipeRefreshLayout.isEnabled = false
    }

    override fun hideProgress(){
        hideLoading()
        binding.swipeRefreshLayout.isEnabled = true
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun getRootView(): View? {
        // Falls back to the base class when the view has been destroyed.
        return if (_binding != null) {
            _binding!!.root
        } else {
            super.getRootView()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The load needs both conditions; onActivityCreated covers the case where the hint was
        // already true before the fragment was resumed.
        if (isVisibleToUser && isResumed) {
            tryLoadData()
        }
    }

    override fun loadData() {
        // Each call asks the presenter for a new paged list and replaces the adapter's list. The
        // repeat button calls this directly, bypassing the isDataLoaded guard.
        presenter.checkChatState()
        adapter?.submitList(presenter.generatePagedList())
    }

    override fun showChatNewMessagesAlarm() {
        // Presenter callbacks can arrive after onDestroyView, and this guard turns them into
        // no-ops.
        if (_binding == null) {
            return
        }
        binding.chatAlarmView.visibility = View.VISIBLE
    }

    override fun hideChatNewMessagesAlarm() {
        if (_binding == null) {
            return
        }
        binding.chatAlarmView.visibility = View.GONE
    }

    override fun openDiffESIAFlow(diffData: ESIAProfileDiffResponse) {
        runDiffSelectFlow(diffData)
    }

    override fun showAlertLevel(alertLevel: Int) {
        setAlertLevel(alertLevel)
    }

    override fun showWeather(weatherData: WeatherData?) {
        if (weatherData == null) {
            return
        }
        bindWeather(weatherData)
    }

    override fun onInitListSuccess(isEmpty: Boolean) {
        // Exactly one of the list or the empty placeholder is visible after the first page result.
        if (isEmpty) {
            binding.eventsRecyclerView.visibility = View.GONE
            binding.emptyListLayout.visibility = View.VISIBLE
        } else {
            binding.eventsRecyclerView.visibility = View.VISIBLE
            binding.emptyListLayout.visibility = View.GONE
        }
    }

    override fun onSetBottomState(state: ListBottomState) {
        // post defers the adapter change to a later main-thread message, outside any RecyclerView
        // layout or scroll pass in progress.
        binding.eventsRecyclerView.post { adapter?.setListBottomState(state) }
    }

    override fun addInquirySuccessful(inquiryId: Long) {
        if (isVisible && activity != null) {
            // The registered-inquiry screen reads the shared InquiryRegisteredState singleton. The
            // flag is the string "true", and contact is cleared so a previous inquiry's contact is
            // not reused. The id is also passed as the "inquiry_id" argument.
            InquiryRegisteredState.get().inquiryId = inquiryId
            InquiryRegisteredState.get().isNeedInitCallTo112 = "true"
            InquiryRegisteredState.get().contact = null
            val fragment: Fragment = InquiryRegisteredFragment()
            val bundle = Bundle()
            bundle.putLong("inquiry_id", inquiryId)
            fragment.arguments = bundle
            (activity as MainActivity?)?.hideBottomAppBar()
            (activity as MainActivity?)?.setFragmentChild(fragment)
        }
    }

    override fun onCancelCallSuccess() {
        // Reached after the user chose to cancel in showCancelCallDialog and the presenter
        // reported success.
        showDialogMessage(getString(R.string.request_was_canceled))
    }

    override fun showCounty(countyTitle: String) {
        val countyTitleTextView =
            (binding.root.findViewById<View>(R.id.countyTitleTextView) as TextView)
        countyTitleTextView.text = countyTitle
    }

    override fun getUserLocationAndUpdateData() {
        // Returns early unless the fragment is visible, location permission is held and some
        // provider is enabled; only then is a one-shot fix requested.
        if (!isVisible || activity == null) {
            return
        }
        if(! permissionController
                .isExistPermissions(permissionRequest,PermissionMode.LOCATION)){
            return
        }

        if(!isLocationAvailable()){
            return
        }

        // One fix feeds both the municipality lookup (result in showCounty) and the weather
        // request (result in showWeather). A provider error is only logged, so the screen keeps
        // its previous values.
        LocationTracker.get().oneSearch(requireActivity(),object : SearchLocationListener {

            override fun onLocationFound(location: Location) {
                presenter.findMunicipality(location)
                presenter.loadWeatherData(location)
            }

            override fun onProviderError(providerError: ProviderError) {
                Timber.d("getUserLocationAndUpdateData() LocationTracker onProviderError() message = %s",
                    providerError.detailMessage)
            }
        })
    }

    override fun showCancelCallDialog(inquiryId: Long) {
        if (activity == null || !isVisible) {
            return
        }
        // OK opens the registered-inquiry screen for this id; the negative button asks the
        // presenter to cancel it, and success comes back through onCancelCallSuccess.
        androidx.appcompat.app.AlertDialog.Builder(requireActivity())
            .setTitle(R.string.request_was_sended)
            .setCancelable(true)
            .setPositiveButton(R.string.ok) { _, _ ->
                addInquirySuccessful(inquiryId)
            }
            .setNegativeButton(R.string.cancel_request) { _, _ ->
                presenter.cancelCall(inquiryId) }
            .show()
    }

    override fun addInquiryError(errorMessage: String) {
        if (isVisible && activity != null) {
            (activity as MainActivity?)?.startCallTo112(true, errorMessage)
        }
    }

    override fun showErrorDialogMessage(message: String) {
        // The error state hides both progress and the empty placeholder; the retry button bound in
        // initViews calls loadData.
        binding.loadEventsProgress.visibility = View.GONE
        binding.emptyListLayout.visibility = View.GONE
        binding.errorTryAgain.visibility = View.VISIBLE
        binding.errorLoadEventsTextView.text = message
    }

    private fun initViews() {
        initToolBar()
        // A new layout manager is created for each new view, and scrollToTop uses the latest one.
        binding.eventsRecyclerView.adapter = adapter

        binding.swipeRefreshLayout.setOnRefreshListener { refreshData() }
        layoutManager = LinearLayoutManager(activity)
        binding.eventsRecyclerView.layoutManager = layoutManager

        initRecyclerViewHeader()
        binding.repeatLoadEventsButton.setOnClickListener { loadData() }
        // The alert-level area opens its info screen and hides the bottom bar while it is shown.
        binding.root.findViewById<View>(R.id.alertLevelLayout).setOnClickListener {
            val fragment: Fragment = AlertLevelInfoFragment()
            if (isVisible && activity != null) {
                (activity as MainActivity?)?.hideBottomAppBar()
                (activity as MainActivity?)?.setFragmentChild(fragment)
            }
        }
    }

    private fun initListeners() {
        binding.chatButtonLayout.setOnClickListener {
            openChat()
        }
    }

    private fun initLocation (){
        initPermissionRequest()
        checkPermissions()
        updateWeatherDataForLastKnownLocation()
    }

    private fun initPermissionRequest(){
        // Both location permissions are always requested; POST_NOTIFICATIONS is added only on API
        // 33+, where it is a runtime permission.
        val listPerm: MutableList<String> = mutableListOf(permission.ACCESS_FINE_LOCATION,
            permission.ACCESS_COARSE_LOCATION)
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            listPerm.add(permission.POST_NOTIFICATIONS)
        }
        val request  =
            PermissionController.getPermissionRequest(this, listPerm)
        permissionRequest = request
        // Without a request nothing is registered, and later checks receive null.
        if (request == null) {
            return
        }
        permissionController.registerPermissions(listOf(request))
    }

    private fun initToolBar() {
        // The same vector logo is used for the toolbar and for the emergency-call panel.
        val logo =
            VectorDrawableCompat.create(resources, R.drawable.ic_112_logo_toolbar, null)
        binding.mainScreenToolbar.customToolbarLogo.setImageDrawable(logo)
        binding.mainScreenToolbar.searchButton.setOnClickListener {
            val fragment: Fragment = AppSearchFragment()
            (activity as MainActivity?)?.setFragmentChild(fragment)
        }
        binding.mainScreenToolbar.profileButton.setOnClickListener {
            val fragment: Fragment = ProfileFragment()
            (activity as MainActivity?)?.setFragmentChild(fragment)
        }
        (binding.root.findViewById<View>(R.id.emergencyCallLogoImageView) as ImageView)
                .setImageDrawable(logo)
        // Needs the binding, so it can only run after onCreateView.
        setEmergencyCallListeners()
    }

    private fun initRecyclerViewHeader() {
        binding.recyclerViewHeader.findViewById<ImageButton>(R.id.events_settings_button)
            .setOnClickListener {
                if (isVisible && activity != null) {

                    val fragment = EventFilterFragment()
                    // The target fragment lets the filter screen return its result to
                    // onActivityResult as REQUEST_FILTER.
                    fragment.setTargetFragment(this,REQUEST_FILTER)

                    (activity as MainActivity?)?.setFragmentChild(fragment)
                }
            }
        binding.recyclerViewHeader.findViewById<View>(R.id.eventAddButtonLayout)
            .setOnClickListener {
                if (isVisible && activity != null) {
                    (activity as MainActivity?)?.closeEmergencyPanel()
                    (activity as MainActivity?)?.setFragmentChild(NewEventFragment())
                }
            }
        binding.recyclerViewHeader.findViewById<View>(R.id.parkingViolationButtonLayout)
            .setOnClickListener {
                if (isVisible && activity != null) {
                    val fragment: Fragment = ParkingViolationFragment()
                    (activity as BaseActivity?)?.setFragmentChild(fragment)
                }
            }
        // The header is attached to the events RecyclerView after the list's adapter and layout
        // manager are set in initViews.
        binding.recyclerViewHeader.attachTo(binding.eventsRecyclerView)
    }

    private fun checkWhiteList(): Boolean {
        //for chinese
        val intent = Intent()
        val manufacturer = Build.MANUFACTURER
        return when {
            "Xiaomi".equals(manufacturer, ignoreCase = true) -> {
                showAddWhiteListDialog({
                    showAddWhiteListSettings(
                        intent.setComponent(
                            ComponentName(
                                "com.miui.securitycenter",
                                "com.miui.permcenter.autostart.AutoStartManagementActivity"
                            )
                        )
                    )
                }, { saveAddWhiteListResult() })
            }

            "Oppo".equals(manufacturer, ignoreCase = true) -> {
                showAddWhiteListDialog({
                    showAddWhiteListSettings(
                        intent.setComponent(
                            ComponentName(
                                "com.coloros.safecenter",
                                "com.coloros.safecenter.permission.startup.StartupAppListActivity"
                            )
                        )
                    )
                }, { saveAddWhiteListResult() })
            }
            "Vivo".equals(manufacturer, ignoreCase = true) -> {
                showAddWhiteListDialog({
                    showAddWhiteListSettings(
                        intent.setComponent(
                            ComponentName(
                                "com.vivo.permissionmanager",
                                "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
                            )
                        )
                    )
                }, { saveAddWhiteListResult() })
            }
            "Letv".equals(manufacturer, ignoreCase = true) -> {
                showAddWhiteListDialog({
                    showAddWhiteListSettings(
                        intent.setComponent(
                            ComponentName(
                                "com.letv.android.letvsafe",
                                "com.letv.android.letvsafe.AutobootManageActivity"
                            )
                        )
                    )
                }, { saveAddWhiteListResult() })
            }
            "Honor".equals(manufacturer, ignoreCase = true) -> {
                showAddWhiteListDialog({
                    showAddWhiteListSettings(
                        intent.setComponent(
                            ComponentName(
                                "com.huawei.systemmanager",
                                "com.huawei.systemmanager.optimize.process.ProtectActivity"
                            )
                        )
                    )
                }, { saveAddWhiteListResult() })
            }
            else -> false
        }
    }

    private fun showAddWhiteListDialog(runnableRedButton: Runnable, runnableWhiteButton: Runnable): Boolean {
        // Only the "don't show again" button saves the flag (saveAddWhiteListResult); pressing
        // "add" leaves it unset, so the prompt returns the next time the view is created.
        if (!Prefs.isAddWhiteListResultSaved) {
            Dialogs.showErrorDialog(activity, getString(R.string.attention),
                    getString(R.string.add_the_app_to_the_white_list),
                    getString(R.string.add), getString(R.string.dont_show_again), true, true,
                    runnableRedButton, runnableWhiteButton)
            return true
        }
        return false
    }

    private fun checkDiffESIACompared() {
        // The flag lives in AuthManagerImpl and is flipped by the dialog's checkbox through
        // setDoNotShowAgain.
        if (AuthManagerImpl.get().isNeedShowESIACompareDialog) {
            showDiffNotComparedDialog()
        }
    }

    private fun showDiffNotComparedDialog() {
        val inflater: LayoutInflater = LayoutInflater.from(activity) ?: return
        // The dialog's action calls getESIAProfileDiff; the presenter then delivers the diff to
        // openDiffESIAFlow. The checkbox state goes to setDoNotShowAgain.
        diffDialog = Dialogs.showEISADiffDialog(inflater, ::getESIAProfileDiff) { isChecked: Boolean ->
            setDoNotShowAgain(isChecked)
        }
    }

    fun getESIAProfileDiff() {
        presenter.getESIAProfileDiff()
    }

    fun setDoNotShowAgain(isChecked: Boolean) {
        Timber.d("esia_data_diff setDoNotShowAgain() isChecked = $isChecked")
        // A checked box suppresses future comparison dialogs, and an unchecked one turns them back
        // on.
        if (isChecked) {
            AuthManagerImpl.get().isNeedShowESIACompareDialog = false
        } else {
            AuthManagerImpl.get().isNeedShowESIACompareDialog = true
        }
    }

    private fun showAddWhiteListSettings(intent: Intent) {
        if(activity != null){
            val manager = (activity as Activity).packageManager
            // Checking for a resolving activity first avoids ActivityNotFoundException on devices
            // without that settings screen; with no match, or with no activity, the fallback
            // message is shown.
            val list = manager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            if (list.size > 0) {
                startActivity(intent)
                return
            }
        }

        showDialogMessage(R.string.unfortunately_could_not_open_the_white_list_settings)
    }

    private fun saveAddWhiteListResult() {
        Prefs.isAddWhiteListResultSaved = true
    }

    private fun refreshIfNeed() {
        if (AppState.get().isNeedUpdateEvents) {
            // The flag is cleared before reloading, so one request causes exactly one refresh.
            AppState.get().isNeedUpdateEvents = false
            showProgress()
            refreshData()
        }
    }

    private fun tryLoadData() {
        if (!isDataLoaded) {
            isDataLoaded = true
            loadData()
        }
    }

    private fun refreshData() {
        // Marks the presenter as refreshing, then renews municipality and weather from a new fix,
        // reloads events, and requests weather again from the cached last-known location.
        presenter.setRefresh(true)
        adapter?.notifyDataSetChanged()
        getUserLocationAndUpdateData()
        loadData()
        updateWeatherDataForLastKnownLocation()
    }

    fun scrollToTop(){
        // Offset 0 puts the first item flush with the top edge; this is a no-op before the first
        // view has been created.
        layoutManager?.scrollToPositionWithOffset(0,0) ?: return
    }

    private fun onEventClick(event: Event?) {
        if (event == null) {
            return
        }
        val args = Bundle()
        // The "eventId" key matches the extra read back in onActivityResult.
        args.putLong("eventId", event.id)
        args.putBoolean("isRecentEvents", false)
        val fragment: Fragment =
            instantiate(
                requireActivity(),
                EventDetailFragment::class.java.name, args
            )
        fragment.arguments = args
        // The detail screen's result returns to onActivityResult under REQUEST_FOR_EVENT_DETAIL.
        fragment.setTargetFragment(this, REQUEST_FOR_EVENT_DETAIL)
        (activity as MainActivity?)?.hideBottomAppBar()
        (activity as MainActivity?)?.setFragmentChild(fragment)
    }

    private fun showLoading() {
        binding.errorTryAgain.visibility = View.GONE
        binding.emptyListLayout.visibility = View.GONE
        binding.loadEventsProgress.visibility = View.VISIBLE
        // INVISIBLE instead of GONE keeps the list's layout space while loading.
        binding.eventsRecyclerView.visibility = View.INVISIBLE
    }

    private fun hideLoading() {
        binding.loadEventsProgress.visibility = View.GONE
        binding.errorTryAgain.visibility = View.GONE
        binding.emptyListLayout.visibility = View.GONE
        binding.eventsRecyclerView.visibility = View.VISIBLE
    }

    private fun initAdapter() {
        // The row tap opens event details, and the photo tap opens the gallery at position 0 with
        // main_image set. The third argument lets the adapter ask the presenter to retry loading a
        // range.
        adapter = EventAdapter(activity, object : EventAdapter.OnEventClickListener {
            override fun onEventClick(event: Event, pos: Int) {
                this@HomeScreenFragment.onEventClick(event)
            }

            override fun onPhotoClick(event: Event, pos: Int) {
                val activity = activity
                if (activity == null || event == null) {
                    return
                }
                val args = Bundle()
                args.putLong("event_id", event.id)
                args.putInt("position", 0)
                args.putBoolean("main_image", true)
                val fragment: Fragment = instantiate(
                    activity, GalleryFragment::class.java.name, args)
                fragment.arguments = args
                (activity as BaseActivity).setFragmentChild(fragment)
            }
        }, { presenter.retryLoadRange() }, false)
    }

    private fun bindWeather(weatherData: WeatherData) {
        val temperatureTextView = binding.root
            .findViewById<View>(R.id.temperatureTextView) as TextView
        val weatherDescribeTextView = (binding.root
            .findViewById<View>(R.id.weatherDescribeTextView) as TextView)
        val wetTextView = (binding.root
            .findViewById<View>(R.id.wetTextView) as TextView)
        val windTextView = (binding.root
            .findViewById<View>(R.id.windTextView) as TextView)
        val weatherImageView = (binding.root
            .findViewById<View>(R.id.weatherImageView) as ImageView)

        // Each part of the response is bound only when present; for example, if wind is null, the
        // wind text keeps its previous value.
        if (weatherData.main != null) {
            temperatureTextView.text = weatherData.main.temp.toString() + "℃"
            wetTextView.text = weatherData.main.humidity.toString() + " %"
        }
        if (weatherData.wind != null) {
            windTextView.text = (weatherData.wind.speed.toString() + " "
                + getString(R.string.metr_per_seconds))
        }
        if (weatherData.weather != null
            && weatherData.weather.isNotEmpty()) {
            var weatherDescription = weatherData.weather[0].description
            // This single description string is replaced by a localized resource; all other
            // descriptions are shown as received.
            if ("light shower snow".equals(weatherData.weather[0].description, ignoreCase = true)) {
                weatherDescription = getString(R.string.light_snow)
            }
            weatherDescribeTextView.text = weatherDescription
            val weatherCondLocalizationId = weatherData.weather[0].id
            // An id of -1 hides the icon; any other id is mapped to a drawable by
            // Utils.getIconForWeather.
            if (weatherCondLocalizationId != -1L) {
                weatherImageView.visibility = View.VISIBLE
                weatherImageView.setImageResource(
                    Utils.getIconForWeather(weatherCondLocalizationId))
            } else {
                weatherImageView.visibility = View.GONE
            }
        }
    }

    private fun setAlertLevel(level: Int) {
        val alertLevelTextView =
            (binding.root.findViewById<View>(R.id.alertLevelTextView) as TextView)
        val defaultColor = ContextCompat.getColor(App.context, R.color.green)
        // Levels 1 to 4 map to low/green, average/yellow, high/orange and critical/red; any other
        // value clears the text and resets it to green.
        when (level) {
            1 -> {
                alertLevelTextView.setText(R.string.alert_level_low)
                alertLevelTextView.setTextColor(defaultColor)
            }
            2 -> {
                alertLevelTextView.setText(R.string.alert_level_average)
                alertLevelTextView.setTextColor(
                    ContextCompat.getColor(App.context, R.color.yellow)
                )
            }
            3 -> {
                alertLevelTextView.setText(R.string.alert_level_hi)
                alertLevelTextView.setTextColor(
                    ContextCompat.getColor(
                        App.context, R.color.orange)
                )
            }
            4 -> {
                alertLevelTextView.setText(R.string.critical)
                alertLevelTextView.setTextColor(ContextCompat.getColor(App.context, R.color.red))
            }
            else -> {
                alertLevelTextView.text = ""
                alertLevelTextView.setTextColor(defaultColor)
            }
        }
    }

    private fun registerEventsReceiver() {
        if (activity == null) {
            return
        }
        // LocalBroadcastManager delivers only inside this process, and the sender must use the
        // same "newEvents" action.
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(eventsReceiver, IntentFilter("newEvents"))
    }

    private fun unRegisterEventsReceiver() {
        if (activity == null) {
            return
        }
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(eventsReceiver)
    }

    private fun setEmergencyCallListeners() {
        emergencyCallCounterTextView =
            binding.root.findViewById<View>(R.id.emergencyCallCounterTextView) as TextView
        emergencyCallLayout = binding.root.findViewById<View>(R.id.emergencyCallLayout) as ViewGroup
        val titleContainer = binding.root.findViewById<View>(R.id.titleContainer)
        // ACTION_DOWN raises the flag and schedules a 150 ms check; ACTION_UP or ACTION_CANCEL
        // lowers it and stops any running countdown. Returning true consumes the gesture so the UP
        // event reaches this listener.
        titleContainer.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isActionDown = true
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        if (isActionDown) {
                            // Cancels a countdown left over from an earlier press before starting
                            // a new one.
                            timerCallTo112?.cancel()
                            val timer = Timer()
                            timerCallTo112 = timer
                            startCounter(timer)
                        }
                    }, 150)
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isActionDown = false
                    stopCount(timerCallTo112)
                    return@setOnTouchListener true
                }
            }
            // Other actions, such as moves, are not consumed.
            false
        }
    }

    private fun startCounter(timer: Timer) {
        if (!isVisible) {
            return
        }
        showEmergencyCallPanel()
        if (emergencyCallCounterTextView != null) {
            emergencyCallCounterTextView!!.text = 5.toString()
        }
        counter = 5
        // The first tick comes 1 s after scheduling and then every second, on the Timer's thread.
        // The counter goes 5, 4, 3, 2, 1, 0, so the inquiry is sent about 5.15 s after the press.
        timer.scheduleAtFixedRate(getTimerTask(timer), 1000, 1000)
    }

    private fun getTimerTask(timer: Timer): TimerTask {
        return object : TimerTask() {
            override fun run() {
                // Runs off the main thread; the text is captured before posting so each UI update
                // shows the value of its own tick.
                counter -= 1
                val counterText = counter.toString()
                if (activity != null) {
                    activity?.runOnUiThread { emergencyCallCounterTextView?.text = counterText }
                }
                // At zero the timer is cancelled (which also posts the panel hiding), and the
                // inquiry is sent on the UI thread.
                if (counter == 0) {
                    stopCount(timer)
                    if (activity != null) {
                        activity?.runOnUiThread { runAction() }
                    }
                }
            }
        }
    }

    private fun runAction() {
        if (activity != null && isVisible) {
            // The result comes back through addInquirySuccessful, showCancelCallDialog or
            // addInquiryError.
            presenter.addInquiry()
            hideEmergencyCallPanel()
        }
    }

    private fun stopCount(timer: Timer?) {
        // Called from both the touch handler and the Timer thread, so the panel change is always
        // posted to the UI thread.
        timer?.cancel()
        if (activity != null) {
            requireActivity().runOnUiThread { hideEmergencyCallPanel() }
        }
    }

    private fun hideEmergencyCallPanel() {
        // Reverses showEmergencyCallPanel: the bottom bar and alert card come back and the
        // countdown layout is hidden.
        if (activity != null && isVisible) {
            (activity as MainActivity?)?.showBottomAppBar()
            (binding.root.findViewById<View>(R.id.alertLevelCardView) as CardView).visibility = View.VISIBLE
            emergencyCallLayout?.visibility = View.GONE
        }
    }

    private fun showEmergencyCallPanel() {
        if (activity != null && isVisible) {
            (activity as MainActivity?)?.hideBottomAppBar()
            (binding.root.findViewById<View>(R.id.alertLevelCardView) as CardView).visibility = View.GONE
            emergencyCallLayout?.visibility = View.VISIBLE
        }
    }

    private fun runDiffSelectFlow(diff: ESIAProfileDiffResponse) {
        val activity = activity ?: return
        // The app-wide flag is set before launching the comparison activity with the received
        // diff.
        App.ESIADataComparedWasRun = true
        startActivity(ESIADiffUserDataActivity.getIntentFlow(activity, diff))
    }

    private fun updateWeatherDataForLastKnownLocation() {
        // The cached fix is used without waiting, so weather can appear before oneSearch returns a
        // fresh location.
        val lastLocation = LocationTracker.get().getLastKnownLocation()
        presenter.loadWeatherData(lastLocation)
    }

    private fun isLocationAvailable(): Boolean {
        if (!isVisible || activity == null) {
            return false
        }

        val manager = LocationTracker.get()
        val isLocationAvailable = manager.isAnyProviderAvailable(requireActivity())
        // The enable-location prompt is shown at most once while the AppState flag stays set; its
        // result returns to onActivityResult under LOCATION_DIALOG_REQUEST_CODE, which retries.
        if (!isLocationAvailable && AppState.get().isNeedShowAlertAboutLocationDisabled) {
            AppState.get().isNeedShowAlertAboutLocationDisabled = false
            Dialogs.displayPromptForEnablingGPS(requireActivity(), LOCATION_DIALOG_REQUEST_CODE)
        }
        return isLocationAvailable
    }


    private fun checkPermissions(){
        // With permission already held, the location lookup runs at once; otherwise the presenter
        // is notified after a grant. Notification permission is requested only in this branch, and
        // only on API 33+.
        if(permissionController.isExistPermissions(permissionRequest,PermissionMode.LOCATION)){
            getUserLocationAndUpdateData()
        }else{
            permissionController.check(
                permissionRequest,
                { presenter.afterUserHasGrantedPermissionLocation()},
                PermissionMode.LOCATION)
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                permissionController.check(
                    permissionRequest,
                    null,
                    PermissionMode.NOTIFICATION)
            }
        }
    }

    private fun openChat(){
        // The chat screen opens only while this fragment is visible and attached.
        if (isVisible && activity != null) {
            val fragment: Fragment = ChatFragment()
            (activity as MainActivity?)?.setFragmentChild(fragment)
        }
    }
}
