/*
 * Shows a fixed list of linked contacts taken from the fragment arguments, and opens a detail
 * screen for the contact that is tapped. The list is read once in onCreate, before any view
 * exists. It is then handed to the adapter when onViewCreated builds the recycler view. A tap
 * highlights the row through the adapter and pushes RelativeContactDetailFragment onto
 * MainActivity, with the chosen contact stored under the key relativeContact.
 */
package ru.garsalix.android.ui.mvvm.fragment.search_relative

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentEmergencyContactBinding
import ru.garsalix.android.domain.model.response.AssociatedContact
import ru.garsalix.android.domain.model.ui.AssociatedContactList
import ru.garsalix.android.ui.common.adapter.associated_contacts.AssociatedContactsAdapter
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.utils.extention.viewBinding

class RelativeContactsFragment : BaseKtxFragment(R.layout.fragment_emergency_contact) {
    private val binding: FragmentEmergencyContactBinding by viewBinding(FragmentEmergencyContactBinding::bind)

    private var adapter: AssociatedContactsAdapter? = null
    /**
     * This stays an empty list when the arguments have no wrapper or the wrapper holds a null
     * list, so the recycler then shows no rows.
     */
    private var associatedContactList: List<AssociatedContact> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initParams()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity?)?.hideBottomAppBar()
        initToolbarWithName(view, R.string.linked_contacts)

        // Only the contact list is shown on this screen, so the layout's call-for-help button is
        // hidden.
        binding.callForHelpButton.visibility = View.GONE

        initRecyclerView()
    }

    private fun initParams() {
        // With no arguments at all, nothing is read and the default empty list remains.
        arguments?.apply {
            val associatedContactListWrapper: AssociatedContactList? =
                getSerializable("extras_associated_contact_list") as AssociatedContactList?
                    ?: return
            val contactList: List<AssociatedContact>? = associatedContactListWrapper?.contactList
            if (contactList != null) {
                associatedContactList = contactList
            }
        }
    }

    private fun initRecyclerView() {
        adapter = AssociatedContactsAdapter(
            associatedContactList,
            true,
            object : AssociatedContactsAdapter.OnAssociatedContactClick {
                override fun onClickAssociatedContact(
                    position: Int,
                    associatedContact: AssociatedContact
                ) {
                    // adapter is assigned before it is bound to the recycler view, so it is set by
                    // the time any row can be clicked.
                    adapter!!.selectItem(position)
                    val fragment = RelativeContactDetailFragment()
                    fragment.arguments =
                        bundleOf("relativeContact" to associatedContact)
                    (activity as MainActivity?)?.setFragmentChild(fragment)
                }
            })
        binding.contactsRecyclerView.adapter = adapter
    }
}
