/*
 * Shows the user's inquiries and events in one list and keeps their statuses current through
 * MyInquiryPresenter. When the view is created, it loads the merged list from the presenter into
 * an InquiryAdapter, sets whether the empty message or the list is visible, and asks the presenter
 * to check statuses. Pull-to-refresh forces those checks to run again. The presenter reports back
 * through the MyInquiryView methods to update one inquiry, reload the whole list, show or hide
 * progress, or open an event's detail screen. The view binding exists only between onCreateView
 * and onDestroyView, and every callback that touches it needs the view to be present.
 */
package ru.garsalix.android.ui.mvp.profile.inquiries.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import moxy.presenter.InjectPresenter
import ru.garsalix.android.databinding.FragmentMyInquiryBinding
import ru.garsalix.android.domain.model.realm.Event
import ru.garsalix.android.domain.model.realm.Inquiry
import ru.garsalix.android.domain.model.realm.UserInquiry
import ru.garsalix.android.ui.common.adapter.inquiry.InquiryAdapter
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.home.eventDetail.EventDetailFragment
import ru.garsalix.android.ui.mvp.main.MainActivity

class MyInquiryFragment : BaseFragment(), MyInquiryView {

    private var _binding: FragmentMyInquiryBinding? = null
    /**
     * This non-null accessor works only between onCreateView and onDestroyView; reading it outside
     * that window throws.
     */
    private val binding get() = _binding!!

    /**
     * It is created in initViews, and the update callbacks dereference it, so they depend on
     * initViews having run first.
     */
    private var adapter: InquiryAdapter? = null

    @InjectPresenter
    lateinit var presenter: MyInquiryPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyInquiryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initListeners()

        // Passing false lets the presenter skip checks it has already started, for example when
        // the view is recreated while the same presenter is kept.
        checkStatuses(false)
    }

    override fun updateInquiryStatus(inquiry: Inquiry) {
        // Only the changed inquiry is handed to the adapter; the list is not rebuilt.
        adapter!!.updateInquiry(inquiry)
    }

    override fun updateEventStatuses() {
        // Re-reads the merged list from the repositories after the presenter has stored new event
        // statuses.
        val userInquiries = presenter.initUserInquiryList()
        adapter!!.setUserInquiries(userInquiries)

        checkEmpty(userInquiries)
    }

    override fun openEvent(event: Event) {
        // The event arrives asynchronously, so by then the fragment may be hidden or detached; in
        // that case nothing opens.
        if (isVisible && activity != null) {
            val fragment = EventDetailFragment()
            val bundle = Bundle()
            // The detail screen receives only the event's id under the key eventId, not the event
            // object.
            bundle.putLong("eventId", event.id)
            bundle.putBoolean("isRecentEvents", false)
            bundle.putBoolean("isNewUserEvent", true)
            fragment.arguments = bundle
            (activity as MainActivity).setFragmentChild(fragment)
        }
    }

    override fun hideSwipeRefreshProgress() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    private fun initListeners() {
        // A pull passes true, which clears the presenter's checked flags so both status requests
        // run again.
        binding.swipeRefreshLayout.setOnRefreshListener { checkStatuses(true) }
    }

    private fun initViews() {
        val userInquiries = presenter.initUserInquiryList()
        adapter = InquiryAdapter()
        // Tapping an event asks the presenter to fetch it from the server; the detail screen opens
        // later through openEvent.
        adapter!!.setOnInquiryListListener(object : InquiryAdapter.OnEventListListener {
            override fun onEventClick(event: Event, pos: Int) {
                if (event != null) presenter.getEventById(event.id)
            }
        })

        adapter!!.setUserInquiries(userInquiries)
        binding.myInquiryListRecyclerView.adapter = adapter

        checkEmpty(userInquiries)
    }

    private fun checkEmpty(userInquiries: List<UserInquiry>) {
        // At any moment, exactly one of the empty message and the list is visible.
        if (userInquiries.isEmpty()) {
            binding.emptyListTextView.visibility = View.VISIBLE
            binding.myInquiryListRecyclerView.visibility = View.GONE
        } else {
            binding.emptyListTextView.visibility = View.GONE
            binding.myInquiryListRecyclerView.visibility = View.VISIBLE
        }
    }

    private fun checkStatuses(isRefresh: Boolean) {
        // The two checks run independently, and each hides the refresh spinner on its own paths.
        presenter.checkInquiryStatuses(isRefresh)
        presenter.checkEventStatuses(isRefresh)
    }

}
