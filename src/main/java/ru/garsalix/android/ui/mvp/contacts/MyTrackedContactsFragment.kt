/*
 * Shows the user's tracked contacts in a list with pull-to-refresh, a retry button,
 * swipe-to-delete and tap-to-open-location, with the actual loading and deleting delegated to
 * MyTrackedContactsPresenter. Control flows from onResume and the listeners into loadContacts,
 * which asks the presenter to load and installs a fresh adapter. The presenter answers through the
 * MyTrackedContactsView methods, which fill associatedContacts and toggle the list, empty and
 * error layouts. The same list instance is handed to every adapter, so it is cleared, refilled and
 * trimmed in place, with the adapter notified after each change. The binding exists only between
 * onCreateView and onDestroyView, and callbacks that can arrive later check _binding before
 * touching views.
 */
package ru.garsalix.android.ui.mvp.contacts

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentMyTrackedContactsBinding
import ru.garsalix.android.domain.model.response.AssociatedContact
import ru.garsalix.android.ui.common.adapter.associated_contacts.AssociatedContactsAdapter
import ru.garsalix.android.ui.mvp.associated_contacts.AssociatedContactsSliderActivity
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.contacts.location.AssociatedContactLocationFragment
import ru.garsalix.android.ui.mvp.main.MainActivity

class MyTrackedContactsFragment : BaseFragment(), MyTrackedContactsView {

    /**
     *  avoid View memory leak
     *
     *  The lifecycle of Fragment instances are different than those of its View:
     *  - during onDestroy, Fragment instances can be retained,
     *  the Views are destroyed and later recreated with same Fragment instances (for which onCreateView() will be called).
     *
     *  In onDestroyView(), we cleanup the binding object references.
     *
     *  Wrapping variable with a backing property
     */
    private var _binding: FragmentMyTrackedContactsBinding? = null

    /**
     * Assigned by MyTrackedContactsFragment$$PresentersBinder, which casts the presenter Moxy
     * hands it and stores it in this field.
     */
    @InjectPresenter
    lateinit var presenter: MyTrackedContactsPresenter

    private val binding get() = _binding!! // only valid between onCreateView and onDestroyView.

    /**
     * Shared by the fragment and every adapter it creates; it is never reassigned, so the adapters
     * and the fragment always see the same contents.
     */
    private val associatedContacts: MutableList<AssociatedContact> = ArrayList()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyTrackedContactsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null     // avoid View memory leak -> nullify binding references
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()
        initListeners()
    }

    /**
     * Contacts are reloaded as a non-refresh load every time the fragment resumes, including on
     * its first display.
     */
    override fun onResume() {
        super.onResume()
        loadContacts(false)
    }

    override fun showProgress() {
        binding.loadingUiLayout.visibility = View.VISIBLE
    }

    /**
     * Also stops the swipe indicator, so a single hideProgress call from the presenter ends both
     * loading visuals.
     */
    override fun hideProgress() {
        binding.loadingUiLayout.visibility = View.GONE
        hideSwipeRefresh()
    }

    override fun showAssociatedContacts(contacts: List<AssociatedContact>) {

        // prevent crash
        if (!isVisible || activity == null || _binding == null)
            // Presenter commands can arrive after the view is destroyed; reading binding with a
            // null _binding would throw, so such results are dropped.
            return

        // update contacts list data
        associatedContacts.clear()
        // The list is refilled in place rather than replaced, because the adapters were given this
        // exact instance.
        associatedContacts.addAll(contacts)
        // notify changes to adapter
        if (binding.contactsRecyclerView.adapter != null) {
            binding.contactsRecyclerView.adapter!!.notifyItemRangeInserted(0, associatedContacts.size)
            binding.contactsRecyclerView.adapter!!.notifyDataSetChanged()
        }

        binding.errorUiLayout.visibility = View.GONE
        // An empty result shows the no-data layout instead of an empty list.
        if (associatedContacts.isEmpty()) {
            binding.contactsRecyclerView.visibility = View.GONE
            binding.noDataLayout.visibility = View.VISIBLE
        } else {
            binding.contactsRecyclerView.visibility = View.VISIBLE
            binding.noDataLayout.visibility = View.GONE
        }
    }

    override fun hideSwipeRefresh() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun showErrorLayout(message: String) {
        binding.noDataLayout.visibility = View.GONE

        // if some wrong on first load - show error message layout with tryAgain button
        // if on update - show just a Toast
        if (associatedContacts.isEmpty()) {
            binding.errorUiLayout.visibility = View.VISIBLE
            // An empty message keeps whatever text the error view already holds.
            if (message.isNotEmpty())
                binding.errorUiTextView.text = message
        } else {
            showToastMessage(message)
        }
    }

    override fun showErrorLayout(messageId: Int) {
        // Resolves the string resource and reuses the String overload, so both overloads follow
        // the same layout rule.
        showErrorLayout(getString(messageId))
    }

    override fun hideInfoLayouts() {
        binding.errorUiLayout.visibility = View.GONE
        binding.noDataLayout.visibility = View.GONE
    }

    private fun initListeners() {
        /**
         * pull to update logic
         */
        binding.swipeRefreshLayout.setOnRefreshListener { loadContacts(true) }

        /**
         * if error already happened - handle try again action
         */
        binding.errorUiTryAgainButton.setOnClickListener { loadContacts(false) }

        // The reference text opens AssociatedContactsSliderActivity.
        binding.refTextView.setOnClickListener { startActivity(Intent(activity, AssociatedContactsSliderActivity::class.java)) }
    }

    private fun initRecyclerView() {
        // The adapter set below is in place only until the first loadContacts call installs its
        // own.
        binding.contactsRecyclerView.layoutManager = LinearLayoutManager(activity)

        // this adapter is replaced in loadContacts()
        binding.contactsRecyclerView.adapter = AssociatedContactsAdapter(associatedContacts, false,
            object : AssociatedContactsAdapter.OnAssociatedContactClick {
                override fun onClickAssociatedContact(position: Int, associatedContact: AssociatedContact) {
                    onClickAssociatedContact(position, associatedContact)
                }
            })

        /**
         * swipe to delete
         */
        val swipeCallback = object : ItemTouchHelper.SimpleCallback(
            0,
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        ) {
            /** dont want to move
             * so
             * return false
             */
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return false
            }

            override fun isItemViewSwipeEnabled(): Boolean {
                return true
            }

            // The position is read when the swipe completes; the row stays swiped out until the
            // dialog's yes or no handler updates the adapter.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
                val position = viewHolder.adapterPosition
                showDeleteAlert(position)
            }
        }
        ItemTouchHelper(swipeCallback).attachToRecyclerView(binding.contactsRecyclerView)
    }

    private fun showDeleteAlert(position: Int) {

        // prevent crash when come back and alert showed
        if (!isVisible || activity == null)
            // Skips the dialog when the fragment is no longer visible or detached, since
            // requireActivity below would throw without an activity.
            return

        // setCancelable(false) means the dialog can only be closed with yes or no, and each of
        // those handlers deals with the swiped row.
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.deleting)
            .setMessage(R.string.want_delete_contact)
            .setPositiveButton(R.string.yes) { dialog, which ->

                // no need to update - we already nullify it
                if (_binding == null) {
                    // The view was destroyed while the dialog was open, so there is nothing left
                    // to update.
                    return@setPositiveButton
                }

                if (binding.contactsRecyclerView.adapter != null) {
                    // The contact is read from the list for the server request before it is
                    // removed, so the index still points to the swiped item.
                    binding.contactsRecyclerView.adapter!!.notifyItemRemoved(position)
                }

                // delete contact on the server
                presenter.deleteAssociatedContact(associatedContacts[position])
                // update data
                associatedContacts.removeAt(position)
                // refresh the following items
                if (binding.contactsRecyclerView.adapter != null) {
                    // Rebinds the rows after the removed one so their positions match the
                    // shortened list.
                    binding.contactsRecyclerView.adapter!!.notifyItemRangeChanged(position, binding.contactsRecyclerView.adapter!!.itemCount)
                }
            }
            .setNegativeButton(R.string.no) { dialog, which ->
                if (_binding == null) {
                    // Without a binding there is no list to restore.
                    return@setNegativeButton
                }

                val adapter = binding.contactsRecyclerView.adapter
                if (adapter != null) {
                    // Redraws the swiped row in its place, cancelling the swipe visually while the
                    // data stays unchanged.
                    adapter.notifyItemChanged(position)
                    // refresh same representation of the item
                    adapter.notifyItemRangeChanged(position, adapter.itemCount)
                }
            }
            .setCancelable(false)
            .show()
    }

    private fun loadContacts(isRefresh: Boolean) {
        // The request is started before the adapter is swapped; the new adapter reads the same
        // shared list, so results that arrive later still reach it.
        presenter.loadAssociatedContacts(isRefresh)

        // Each load installs a new adapter whose click handler opens the contact's location
        // screen.
        binding.contactsRecyclerView.adapter = AssociatedContactsAdapter(associatedContacts, false,
            object : AssociatedContactsAdapter.OnAssociatedContactClick {
                override fun onClickAssociatedContact(position: Int, associatedContact: AssociatedContact) {
                    openAssociatedContact(position, associatedContact)
                }
            })
    }

    /**
     * Handling contact click
     * showing contact detailed location
     */
    private fun openAssociatedContact(position: Int, associatedContact: AssociatedContact) {

        // prevent crash
        if (!isVisible || activity == null)
            // Guards against a click arriving while the fragment is hidden or detached.
            return

        val fragment: Fragment = AssociatedContactLocationFragment()
        val args = Bundle()
        // The contact travels to the location fragment as a Serializable under the key
        // extras_associated_contact.
        args.putSerializable("extras_associated_contact", associatedContact)
        fragment.arguments = args

        (activity as MainActivity?)?.setFragmentChild(fragment)
    }
}
