/*
 * Shows the associated contacts passed in the fragment arguments as a selectable list and lets the
 * user send a help request for the chosen one. The contact list is read in onCreate, before any
 * view exists, so the adapter built in onViewCreated already has it. Tapping a row stores that
 * contact in the presenter, which holds the one selection shared by the call button and the
 * dialogs. The presenter answers through the view interface. A successful request opens a dialog
 * that either moves on to the registered-inquiry screen or asks the presenter to cancel the same
 * inquiry.
 */
package ru.garsalix.android.ui.mvp.emergency.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentEmergencyContactBinding
import ru.garsalix.android.domain.cache.inquiry.InquiryRegisteredState
import ru.garsalix.android.domain.model.response.AssociatedContact
import ru.garsalix.android.domain.model.ui.AssociatedContactList
import ru.garsalix.android.ui.common.adapter.associated_contacts.AssociatedContactsAdapter
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.emergency.inquiry.InquiryRegisteredFragment
import ru.garsalix.android.ui.mvp.main.MainActivity

class EmergencyContactFragment : BaseFragment(), EmergencyContactView {
    /**
     * Backing field for view binding: it is non-null only between onCreateView and onDestroyView,
     * and reading binding outside that window throws.
     */
    private var _binding: FragmentEmergencyContactBinding? = null
    private val binding get() = _binding!!

    private var adapter: AssociatedContactsAdapter? = null
    /**
     * Starts empty, so the adapter still gets a list when no arguments or no contact list were
     * passed.
     */
    private var associatedContactList: List<AssociatedContact> = ArrayList()

    @InjectPresenter
    lateinit var presenter: EmergencyContactPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initParams()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEmergencyContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding because the fragment can outlive its view, and it must not keep a
        // reference to the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast is to a nullable type, so a detached fragment gives null and the app bar call
        // is skipped.
        val activity = activity as MainActivity?
        activity?.hideBottomAppBar()
        initToolbarWithName(view, R.string.linked_contacts)
        initRecyclerView()
        initListeners()
    }

    override fun addInquirySuccessful(inquiryId: Int) {
        showCancelCallDialog(inquiryId)
    }

    override fun showCall112Error(message: String) {
        showDialogMessage(message)
    }

    override fun onCancelCallSuccess() {
        val message = getString(R.string.request_was_canceled)
        showDialogMessage(message)
    }

    private fun initParams() {
        val arguments = this.arguments
        if (arguments != null) {
            // The list arrives as a Serializable wrapper under this key; a missing wrapper or a
            // null contactList keeps the empty default.
            val associatedContactList =
                arguments.getSerializable("extras_associated_contact_list") as AssociatedContactList?
            if (associatedContactList != null && associatedContactList.contactList != null) {
                this.associatedContactList = associatedContactList.contactList
            }
        }
    }

    private fun initRecyclerView() {
        adapter = AssociatedContactsAdapter(associatedContactList, true, object :
            AssociatedContactsAdapter.OnAssociatedContactClick {
            override fun onClickAssociatedContact(
                position: Int,
                associatedContact: AssociatedContact
            ) {
                // The selection lives in the presenter rather than the adapter, so the request and
                // the registered-inquiry screen read the same contact; the adapter only highlights
                // the row.
                presenter.contact = associatedContact
                adapter!!.selectItem(position)
            }
        })
        binding.contactsRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.contactsRecyclerView.adapter = adapter
    }

    private fun initListeners() {
        binding.callForHelpButton.setOnClickListener {
            // With no selection the dialog appears, and addInquiryToContact returns at once on its
            // own null check, so no request is sent.
            if (presenter.contact == null) {
                showNoSelectedContact()
            }
            presenter.addInquiryToContact()
        }
    }

    private fun showNoSelectedContact() {
        // Skips the dialog when the fragment is detached or not visible, since requireActivity
        // throws when there is no activity.
        if (activity == null || !isVisible) {
            return
        }
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.contact_not_selected)
            .setCancelable(true)
            .setPositiveButton(R.string.ok) { dialog, i -> }
            .show()
    }

    private fun showCancelCallDialog(inquiryId: Int) {
        if (activity == null || !isVisible) {
            return
        }
        // OK opens the registered-inquiry screen. The negative button asks the presenter to cancel
        // the same inquiry id, and the result comes back through onCancelCallSuccess or a message
        // dialog.
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.request_was_sended)
            .setCancelable(true)
            .setPositiveButton(R.string.ok) { dialog, i -> runInquiryRegisteredInfo(inquiryId) }
            .setNegativeButton(R.string.cancel_request) { dialog, i -> presenter.cancelCall(inquiryId) }
            .show()
    }

    private fun runInquiryRegisteredInfo(inquiryId: Int) {
        if (activity == null || !isVisible) {
            return
        }
        val activity = activity as MainActivity?
        if (activity != null) {
            // The same id, call flag and contact are written both to the shared
            // InquiryRegisteredState and to the new fragment's arguments; the flag is the string
            // "false" in both places, not a boolean.
            InquiryRegisteredState.get().inquiryId = inquiryId.toLong()
            InquiryRegisteredState.get().isNeedInitCallTo112 = "false"
            InquiryRegisteredState.get().contact = presenter.contact
            val fragment = InquiryRegisteredFragment()
            val bundle = Bundle()
            bundle.putLong("inquiry_id", inquiryId.toLong())
            bundle.putString("is_need_init_call_to_112", "false")
            bundle.putSerializable("extras_associated_contact", presenter.contact)
            fragment.arguments = bundle
            activity.setFragmentChild(fragment)
        }
    }
}
