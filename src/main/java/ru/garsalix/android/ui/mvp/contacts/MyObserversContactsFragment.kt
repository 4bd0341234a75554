/*
 * Lists observer contacts in a RecyclerView, with pull-to-refresh, swipe-to-delete behind a
 * confirmation dialog, and a tap on a row to open an edit screen. The fragment owns the
 * observerContacts list it hands to the adapter. It asks the presenter to load contacts on resume,
 * on refresh and on retry, and the presenter answers through the view callbacks.
 * showObserverContacts replaces the list contents and switches between the list and the no-data
 * layout. Errors fill the error layout only while no contacts are held, and otherwise appear as a
 * toast. A confirmed delete edits the local list and passes the contact to the presenter.
 */
package ru.garsalix.android.ui.mvp.contacts

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentMyObserversContactsBinding
import ru.garsalix.android.domain.model.response.ObserverContact
import ru.garsalix.android.ui.common.adapter.ObserverContactsAdapter
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.contacts.edit.EditMyObserverContactFragment
import ru.garsalix.android.ui.mvp.main.MainActivity

class MyObserversContactsFragment : BaseFragment(), MyObserversContactsView {

    /**
     * Non-null only from onCreateView to onDestroyView, and cleared there so the fragment does not
     * hold a destroyed view hierarchy.
     */
    private var _binding: FragmentMyObserversContactsBinding? = null
    private val binding get() = _binding!!

    @InjectPresenter
    lateinit var presenter: MyObserversContactsPresenter

    /**
     * A single list object passed to every ObserverContactsAdapter this fragment builds and
     * changed in place by showObserverContacts and the delete dialog. As a fragment field it
     * outlives onDestroyView.
     */
    private val observerContacts: MutableList<ObserverContact> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMyObserversContactsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the fragment resumes; false marks the load as not a pull-to-refresh.
        loadContacts(false)
    }

    override fun showObserverContacts(observerContacts: List<ObserverContact>) {
        // Clears and refills the same list object instead of replacing it, so the list handed to
        // the adapter is still the one being updated.
        this.observerContacts.clear()
        this.observerContacts.addAll(observerContacts)
        val adapter = binding.contactsRecyclerView.adapter
        if (adapter != null) {
            adapter.notifyItemRangeInserted(0, this.observerContacts.size)
            adapter.notifyDataSetChanged()
        }
        binding.errorUiLayout.visibility = View.GONE
        // For example, an empty result hides the list and shows the no-data layout, while the
        // error layout is hidden in both cases.
        if (observerContacts.isEmpty()) {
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
        // With nothing listed, the error layout takes the list's place. With contacts already
        // shown, they stay visible and the message goes to a toast. An empty message keeps
        // whatever text the error view already had.
        if (observerContacts.isEmpty()) {
            binding.errorUiLayout.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(message)) {
                binding.errorUiTextView.text = message
            }
        } else {
            showToastMessage(message)
        }
    }

    override fun showErrorLayout(messageId: Int) {
        // Resolves the string resource, then takes the same path as the text overload.
        showErrorLayout(getString(messageId))
    }

    override fun hideInfoLayouts() {
        binding.errorUiLayout.visibility = View.GONE
        binding.noDataLayout.visibility = View.GONE
    }

    override fun showProgress() {
        binding.loadingUiLayout.visibility = View.VISIBLE
    }

    /**
     * Also stops the pull-to-refresh spinner, so one call ends either kind of load.
     */
    override fun hideProgress() {
        binding.loadingUiLayout.visibility = View.GONE
        hideSwipeRefresh()
    }

    private fun initRecyclerView() {
        val recyclerView: RecyclerView = binding.contactsRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = ObserverContactsAdapter(observerContacts, object : ObserverContactsAdapter.OnObserverContactClick {
            override fun onClickObserverContact(observerContact: ObserverContact?) {
                if (observerContact != null) {
                    onObserverContactClick(observerContact)
                }
            }
        })

        // Swipe action
        val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
                0,
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        ) {
            // Drag flags are 0 and onMove returns false, so rows cannot be reordered; only left or
            // right swipes act.
            override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
            ): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // After a swipe, ItemTouchHelper has moved the row off screen, and the dialog
                // buttons decide whether it is removed or redrawn.
                val position = viewHolder.adapterPosition
                showDeleteDialog(position)
            }

            override fun isItemViewSwipeEnabled(): Boolean {
                return true
            }
        })
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    private fun initListeners() {
        // Passes true so the presenter can tell a pull-to-refresh from a resume load or a retry.
        binding.swipeRefreshLayout.setOnRefreshListener { loadContacts(true) }
        binding.errorUiTryAgainButton.setOnClickListener { loadContacts(false) }
    }

    private fun showDeleteDialog(position: Int) {
        if (!isVisible || activity == null) return
        requireActivity().let {
            // Not cancelable, so the user must pick Yes or No, and each button settles the swiped
            // row.
            AlertDialog.Builder(it)
                    .setTitle(R.string.deleting)
                    .setMessage(R.string.want_delete_contact)
                    .setPositiveButton(R.string.yes) { dialog, which ->
                        if (binding.contactsRecyclerView.adapter != null) {
                            // Yes notifies the removal and hands the contact at position to the
                            // presenter. It then removes that contact from the list and rebinds
                            // the rows from position onward, which have moved up by one.
                            binding.contactsRecyclerView.adapter!!.notifyItemRemoved(position)
                        }
                        // Read before removeAt, since afterwards the same index points to the
                        // following contact.
                        presenter.deleteObserverContact(observerContacts[position])
                        observerContacts.removeAt(position)
                        if (binding.contactsRecyclerView.adapter != null) {
                            binding.contactsRecyclerView.adapter!!
                                    .notifyItemRangeChanged(
                                            position,
                                            binding.contactsRecyclerView.adapter!!.itemCount
                                    )
                        }
                    }
                    .setNegativeButton(R.string.no) { dialog, which ->
                        if (binding.contactsRecyclerView.adapter != null) {
                            // No leaves the list unchanged, redraws the swiped row in place and
                            // rebinds the rows after it.
                            binding.contactsRecyclerView.adapter!!
                                    .notifyItemChanged(position)
                            binding.contactsRecyclerView.adapter!!
                                    .notifyItemRangeChanged(
                                            position,
                                            binding.contactsRecyclerView.adapter!!.itemCount
                                    )
                        }
                    }
                    .setCancelable(false)
                    .show()
        }
    }

    private fun loadContacts(isRefresh: Boolean) {
        // Each load also installs a new adapter over the same list, with the same click handling
        // as initRecyclerView.
        presenter.loadObserverContacts(isRefresh)
        binding.contactsRecyclerView.adapter = ObserverContactsAdapter(
            observerContacts,
            object : ObserverContactsAdapter.OnObserverContactClick {
                override fun onClickObserverContact(observerContact: ObserverContact?) {
                    if (observerContact != null) {
                        onObserverContactClick(observerContact)
                    }
                }
            })
    }

    private fun onObserverContactClick(observerContact: ObserverContact) {
        // Opens the editor only when the fragment is shown and attached, passing the contact
        // serialized in the arguments under "extras_associated_contact".
        if (!isVisible || activity == null) return
        val fragment: Fragment = EditMyObserverContactFragment()
        val bundle = Bundle()
        bundle.putSerializable("extras_associated_contact", observerContact)
        fragment.arguments = bundle
        (activity as MainActivity?)!!.setFragmentChild(fragment)
    }
}
