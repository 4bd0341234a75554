/*
 * Shows the user's stored contact inquiries in a list and lets a swipe-to-refresh query their
 * statuses again. onViewCreated must call initViews before checkInquiryStatuses, because
 * initUserInquiryList is what fills the presenter's list that the status check iterates over.
 * Status results arrive through updateInquiryStatus, which needs the adapter created in initViews.
 * hideSwipeRefreshProgress stops the spinner.
 */
package ru.garsalix.android.ui.mvp.profile.inquiries.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import moxy.presenter.InjectPresenter
import ru.garsalix.android.databinding.FragmentContactInquiryBinding
import ru.garsalix.android.domain.model.realm.Inquiry
import ru.garsalix.android.domain.model.realm.UserInquiry
import ru.garsalix.android.ui.common.adapter.inquiry.InquiryAdapter
import ru.garsalix.android.ui.mvp.base.BaseFragment

class ContactInquiryFragment : BaseFragment(), ContactInquiryView {
    @InjectPresenter
    lateinit var presenter: ContactInquiryPresenter

    private var adapter: InquiryAdapter? = null

    private var _binding: FragmentContactInquiryBinding? = null
    private val binding: FragmentContactInquiryBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentContactInquiryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
        // Passing false makes a presenter that has already checked its list skip the network
        // calls, so recreating the view does not repeat them.
        presenter.checkInquiryStatuses(false)
    }

    override fun updateInquiryStatus(inquiry: Inquiry) {
        adapter!!.updateInquiry(inquiry)
    }

    override fun hideSwipeRefreshProgress() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun initViews() {
        adapter = InquiryAdapter()
        val inquiries = presenter.initUserInquiryList()
        adapter!!.setUserInquiries(inquiries)
        binding.contactInquiryListRecyclerView.adapter = adapter

        // Empty-state visibility is decided once, here, from the initial list; later status
        // updates do not re-run this check.
        checkEmpty(inquiries)
    }

    private fun initListeners() {
        // Passing true clears the presenter's checked flag so every inquiry is queried again.
        binding.swipeRefreshLayout.setOnRefreshListener { presenter.checkInquiryStatuses(true) }
    }

    private fun checkEmpty(userInquiries: List<UserInquiry>) {
        if (userInquiries.isEmpty()) {
            binding.emptyListTextView.visibility = View.VISIBLE
            binding.contactInquiryListRecyclerView.visibility = View.GONE
        } else {
            binding.emptyListTextView.visibility = View.GONE
            binding.contactInquiryListRecyclerView.visibility = View.VISIBLE
        }
    }

}
