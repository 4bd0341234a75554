/*
 * Shows the user's test events in a paged list backed by MyTestsPresenter. The adapter is created
 * once in onCreate and outlives view recreation, while the binding exists only between
 * onCreateView and onDestroyView. Each onResume submits a new paged list from the presenter, and
 * swipe-to-refresh first sets the presenter's refresh flag. Clicking an event opens
 * EventDetailFragment with this fragment as its target. Its result reloads that one event from
 * EventsRepository into the adapter.
 */
package ru.garsalix.android.ui.mvp.profile.tests

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import moxy.presenter.InjectPresenter

import ru.garsalix.android.R
import ru.garsalix.android.data.realm.EventsRepository
import ru.garsalix.android.databinding.FragmentMyTestsBinding
import ru.garsalix.android.domain.model.realm.Event
import ru.garsalix.android.ui.common.adapter.event.EventAdapter
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.home.eventDetail.EventDetailFragment
import ru.garsalix.android.ui.mvp.main.MainActivity

class MyTestsFragment : BaseFragment(), MyTestsView {

    /**
     * Set as the detail screen's target request code and matched in onActivityResult.
     */
    companion object { private const val REQUEST_EVENT_DETAIL = 1 }

    private var _binding: FragmentMyTestsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    @InjectPresenter lateinit var presenter: MyTestsPresenter

    private var adapter: EventAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = EventAdapter(
            activity, object : EventAdapter.OnEventClickListener {
                override fun onEventClick(event: Event, pos: Int) {
                    this@MyTestsFragment.onEventClick(event)
                }
                override fun onPhotoClick(event: Event, pos: Int) {}
            }, {
                // The adapter's retry callback hands off to the presenter's range reload.
                presenter.retryLoadRange()
            }, true
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyTestsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references while the adapter, created in onCreate, stays with the fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.hideBottomAppBar()
        initToolbarWithName(view, R.string.my_test)
        binding.eventsRecyclerView.adapter = adapter
        // A pull gesture goes through refreshData, which sets the presenter's refresh flag before
        // reloading.
        binding.swipeRefreshLayout.setOnRefreshListener { refreshData() }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the return from the detail screen.
        loadData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is not checked. A missing eventId extra reads as -1, and the list is then
        // left as it is.
        if (requestCode == REQUEST_EVENT_DETAIL) {
            val eventId = data!!.getLongExtra("eventId", -1L)
            if (eventId != -1L) {
                val updatedEvent = EventsRepository().getEvent(eventId)
                adapter!!.updateEvent(updatedEvent)
            }
        }
    }

    override fun onInitListSuccess(isEmpty: Boolean) {
        if (isEmpty) {
            binding.eventsRecyclerView.visibility = View.GONE
            binding.emptyListLayout.visibility = View.VISIBLE
        } else {
            binding.eventsRecyclerView.visibility = View.VISIBLE
            binding.emptyListLayout.visibility = View.GONE
        }
    }

    override fun showProgress() {
        binding.emptyListLayout.visibility = View.GONE
        binding.loadEventsProgress.visibility = View.VISIBLE
        // Disabling the swipe layout prevents a pull-to-refresh from starting while a load is
        // shown.
        binding.swipeRefreshLayout.isEnabled = false
    }

    override fun hideProgress() {
        binding.loadEventsProgress.visibility = View.GONE
        binding.emptyListLayout.visibility = View.GONE
        binding.swipeRefreshLayout.isEnabled = true
        // Also stops the spinner that a pull gesture started.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun loadData() {
        // Replaces the adapter's list with a new paged list built by the presenter.
        adapter!!.submitList(presenter.generatePagedList())
    }

    private fun refreshData() {
        presenter.setRefresh(true)
        loadData()
    }

    private fun onEventClick(event: Event?) {
        val targetFragment: Fragment = EventDetailFragment()
        val args = Bundle()
        // The event id goes under "eventId", the same key that onActivityResult reads back.
        args.putLong("eventId", event!!.id)
        args.putBoolean("isRecentEvents", false)
        targetFragment.arguments = args
        // This target link is what routes the detail screen's result to onActivityResult with
        // REQUEST_EVENT_DETAIL.
        targetFragment.setTargetFragment(this@MyTestsFragment, REQUEST_EVENT_DETAIL)
        (activity as MainActivity?)?.setFragmentChild(targetFragment)
    }
}
