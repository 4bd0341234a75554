/*
 * Shows an archive of past push notifications in three tabs: all, emergency and vehicle
 * evacuation. PushArchivePresenter drives the screen through the PushArchiveView callbacks.
 * onViewCreated sets up the toolbar, creates the three adapters before wiring the listeners, then
 * asks the presenter for history with false. Swipe-to-refresh asks again with true. The presenter
 * switches between the progress, error, empty and history layouts and passes all three lists at
 * once to showHistory. News item clicks go back to the presenter, which answers through openEvent
 * to show the event detail screen. Each tab handler shows one RecyclerView, hides the other two
 * and recolours the three tab buttons.
 */
package ru.garsalix.android.ui.mvp.profile.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import moxy.presenter.InjectPresenter

import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentPushArchiveBinding
import ru.garsalix.android.domain.model.realm.Event
import ru.garsalix.android.domain.model.response.content.PushNotificationHistoryItem
import ru.garsalix.android.ui.common.adapter.PushNotificationHistoryAdapter
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.home.eventDetail.EventDetailFragment
import ru.garsalix.android.ui.mvp.main.MainActivity

import timber.log.Timber

class PushArchiveFragment : BaseFragment(), PushArchiveView {

    /**
     * Assigned by PushArchiveFragment$$PresentersBinder, not by this class, so reading it before
     * binding throws UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: PushArchivePresenter

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws NullPointerException, which is why the tab handlers check _binding first.
     */
    private var _binding: FragmentPushArchiveBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPushArchiveBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference so the fragment, which can outlive its view (for example on the
        // back stack), does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    /**
     * Created in initRecyclerViews; showHistory dereferences them with !!, so it needs
     * onViewCreated to have run first.
     */
    private var adapterAll: PushNotificationHistoryAdapter? = null
    private var adapterEmergency: PushNotificationHistoryAdapter? = null
    private var adapterVehicleEvacuation: PushNotificationHistoryAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbarWithName(view, R.string.push_archive)
        initRecyclerViews()
        initListeners()
        // Initial load; the false flag separates it from the swipe-to-refresh reload, which passes
        // true.
        presenter.getPushNotificationHistory(false)
    }

    override fun showProgress() {
        // The list container stays hidden after loading until showHistory makes it visible again.
        binding.historyLayout.visibility = View.GONE
        binding.viewLoading.loadingUiLayout.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.viewLoading.loadingUiLayout.visibility = View.GONE
        // Also stops the swipe spinner, so one call ends either kind of load.
        hideSwipeRefresh()
    }

    /**
     * Replaces all three lists together; an empty list only clears that tab's adapter, since only
     * showEmptyLayout shows the empty layout.
     */
    override fun showHistory(
        historyAll: List<PushNotificationHistoryItem>,
        historyEmergency: List<PushNotificationHistoryItem>,
        historyEvacuation: List<PushNotificationHistoryItem>
    ) {
        binding.historyLayout.visibility = View.VISIBLE
        adapterAll!!.updateList(historyAll)
        adapterEmergency!!.updateList(historyEmergency)
        adapterVehicleEvacuation!!.updateList(historyEvacuation)
    }

    override fun openEvent(event: Event) {
        // Skips navigation when the presenter answers after the fragment is hidden or detached
        // from its activity.
        if (!isVisible || activity == null) return
        val fragment = EventDetailFragment().apply {
            // Passes only the event id, not the Event object, plus two fixed flags under string
            // keys.
            arguments = Bundle().apply {
                putLong("eventId", event.id)
                putBoolean("isRecentEvents", false)
                putBoolean("isNewUserEvent", true)
            }
        }
        (activity as MainActivity?)?.setFragmentChild(fragment)
    }

    /**
     * The error and empty layouts exclude each other: showing one hides the other and the list
     * container.
     */
    override fun showErrorLayout(message: String) {
        binding.historyLayout.visibility = View.GONE
        binding.viewLoading.emptyUiLayout.visibility = View.GONE
        binding.viewLoading.errorUiLayout.visibility = View.VISIBLE
        binding.viewLoading.errorUiTextView.text = message
    }

    override fun showErrorLayout(messageId: Int) {
        // Resolves the resource to text and reuses the String overload.
        showErrorLayout(getString(messageId))
    }

    override fun hideSwipeRefresh() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun showEmptyLayout() {
        binding.historyLayout.visibility = View.GONE
        binding.viewLoading.errorUiLayout.visibility = View.GONE
        binding.viewLoading.emptyUiLayout.visibility = View.VISIBLE
    }

    /**
     * Hides only the info layouts; the list container keeps whatever visibility it had.
     */
    override fun hideInfoLayouts() {
        binding.viewLoading.errorUiLayout.visibility = View.GONE
        binding.viewLoading.emptyUiLayout.visibility = View.GONE
    }

    /**
     * Each tab gets its own adapter and listener. Clicks in the all and emergency tabs ask the
     * presenter for an event, while evacuation clicks are only logged. For example, an item with
     * eventId 42 and pushType News calls getEventById(42); the same item with another pushType, or
     * with a null eventId, is only logged.
     */
    private fun initRecyclerViews() {
        adapterAll = PushNotificationHistoryAdapter(
            object : PushNotificationHistoryAdapter.OnHistoryItemListener {
                override fun onItemClick(item: PushNotificationHistoryItem) {
                    Timber.d("all item click: item.eventId = ${item.eventId} id = ${item.id}type = ${item.pushType} title = ${item.title}")
                    // Only news pushes link to an event
                    item.eventId?.let {
                        if (item.pushType == "News") {
                            presenter.getEventById(
                                it
                            )
                        }
                    }
                }
            }
        )
        binding.historyAllRecyclerView.adapter = adapterAll

        adapterEmergency = PushNotificationHistoryAdapter(
            object : PushNotificationHistoryAdapter.OnHistoryItemListener {
                override fun onItemClick(item: PushNotificationHistoryItem) {
                    Timber.d("emergency item click: id = ${item.id}type = ${item.pushType} title = ${item.title}")
                    item.eventId?.let {
                        if (item.pushType == "News") presenter.getEventById(
                            it
                        )
                    }
                }
            }
        )
        binding.historyEmergencyRecyclerView.adapter = adapterEmergency

        adapterVehicleEvacuation = PushNotificationHistoryAdapter(
            object : PushNotificationHistoryAdapter.OnHistoryItemListener {
                override fun onItemClick(item: PushNotificationHistoryItem) {
                    Timber.d("vehicle evacuation item click: id = ${item.id}type = ${item.pushType} title = ${item.title}")
                }
            }
        )
        binding.historyEvacuationRecyclerView.adapter = adapterVehicleEvacuation
    }

    /**
     * The tab buttons only change visibility and styling; they never reload data.
     */
    private fun initListeners() {
        binding.allItemsButton.setOnClickListener {
            onAllItemsClick()
        }
        binding.emergencyItemsButton.setOnClickListener {
            onEmergencyItemsClick()
        }
        binding.parkingFineButton.setOnClickListener {
            onParkingFineClick()
        }
        binding.swipeRefreshLayout.setOnRefreshListener { presenter.getPushNotificationHistory(true) }
        // Retry after an error repeats the initial load, with false rather than the refresh flag.
        binding.viewLoading.errorUiTryAgainButton.setOnClickListener { presenter.getPushNotificationHistory(false) }
    }

    private fun onAllItemsClick() {
        // Ignores a click delivered after onDestroyView, when binding would throw.
        if (_binding == null) return
        binding.historyAllRecyclerView.visibility = View.VISIBLE
        binding.historyEmergencyRecyclerView.visibility = View.GONE
        binding.historyEvacuationRecyclerView.visibility = View.GONE

        val grayLayout =
            ContextCompat.getDrawable(binding.root.context, R.drawable.bg_content_switcher_gray_layout)
        val redLayout =
            ContextCompat.getDrawable(binding.root.context, R.drawable.bg_content_switcher_red_layout)

        val colorWhite = ContextCompat.getColor(binding.root.context, R.color.white)
        val colorBlack = ContextCompat.getColor(binding.root.context, R.color.black)

        // The selected tab gets the red background and white text, the others gray with black; the
        // other two handlers repeat this pattern with a different selected tab.
        binding.allItemsButtonLayout.background = redLayout
        binding.allItemsTextView.setTextColor(colorWhite)
        binding.emergencyItemsButtonLayout.background = grayLayout
        binding.emergencyItemsTextView.setTextColor(colorBlack)
        binding.parkingFineButtonLayout.background = grayLayout
        binding.parkingFineTextView.setTextColor(colorBlack)
    }

    private fun onEmergencyItemsClick() {
        if (_binding == null) return
        binding.historyAllRecyclerView.visibility = View.GONE
        binding.historyEmergencyRecyclerView.visibility = View.VISIBLE
        binding.historyEvacuationRecyclerView.visibility = View.GONE

        val grayLayout =
            ContextCompat.getDrawable(binding.root.context, R.drawable.bg_content_switcher_gray_layout)
        val redLayout =
            ContextCompat.getDrawable(binding.root.context, R.drawable.bg_content_switcher_red_layout)

        val colorWhite = ContextCompat.getColor(binding.root.context, R.color.white)
        val colorBlack = ContextCompat.getColor(binding.root.context, R.color.black)

        binding.allItemsButtonLayout.background = grayLayout
        binding.allItemsTextView.setTextColor(colorBlack)
        binding.emergencyItemsButtonLayout.background = redLayout
        binding.emergencyItemsTextView.setTextColor(colorWhite)
        binding.parkingFineButtonLayout.background = grayLayout
        binding.parkingFineTextView.setTextColor(colorBlack)
    }

    /**
     * The parking fine button selects the vehicle-evacuation list.
     */
    private fun onParkingFineClick() {
        if (_binding == null) return
        binding.historyAllRecyclerView.visibility = View.GONE
        binding.historyEmergencyRecyclerView.visibility = View.GONE
        binding.historyEvacuationRecyclerView.visibility = View.VISIBLE

        val grayLayout =
            ContextCompat.getDrawable(binding.root.context, R.drawable.bg_content_switcher_gray_layout)
        val redLayout =
            ContextCompat.getDrawable(binding.root.context, R.drawable.bg_content_switcher_red_layout)

        val colorWhite = ContextCompat.getColor(binding.root.context, R.color.white)
        val colorBlack = ContextCompat.getColor(binding.root.context, R.color.black)

        binding.allItemsButtonLayout.background = grayLayout
        binding.allItemsTextView.setTextColor(colorBlack)
        binding.emergencyItemsButtonLayout.background = grayLayout
        binding.emergencyItemsTextView.setTextColor(colorBlack)
        binding.parkingFineButtonLayout.background = redLayout
        binding.parkingFineTextView.setTextColor(colorWhite)
    }
}
