/*
 * Screen listing emergency contacts from AllExtContactsPresenter, with a toolbar add button,
 * tap-to-edit and swipe-to-delete. The fragment keeps a local list and feeds it to
 * ExtContactsAdapter. The presenter refreshes that list through showContactsFromServer. A swipe
 * only opens a confirmation dialog: confirming removes the row and asks the presenter to delete it
 * on the server, and cancelling rebinds the row so it slides back.
 */
package ru.garsalix.android.ui.mvp.profile.contacts.ext

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentAllExtContactsBinding
import ru.garsalix.android.domain.model.realm.Contact
import ru.garsalix.android.ui.common.adapter.ExtContactsAdapter
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.profile.contacts.ext.edit.EditExtContactFragment
import ru.garsalix.android.utils.Dialogs

class AllExtContactsFragment : BaseFragment(), AllExtContactsView {

    @InjectPresenter
    lateinit var presenter: AllExtContactsPresenter

    /**
     * Replaced on each showAllContacts and shortened by deleteContact.
     */
    private var contacts: MutableList<Contact> = ArrayList()
    /**
     * Null until initRecycleView runs in onViewCreated.
     */
    private var adapter: ExtContactsAdapter? = null

    private var _binding: FragmentAllExtContactsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAllExtContactsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            (it as MainActivity).hideBottomAppBar()
        }

        // The adapter must exist before showAllContacts fills it. The contacts the presenter
        // already holds are shown before getEmergencyContacts is called.
        initToolbar(view)
        initRecycleView()
        showAllContacts()
        presenter.getEmergencyContacts()
    }

    private fun initToolbar(view: View) {
        initToolbarWithName(view, R.string.emergency_contacts)

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.inflateMenu(R.menu.menu_associated_contacts)
        // Only the add item is consumed; returning false leaves other items to default menu
        // handling.
        toolbar.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == R.id.add) {
                openEditContactFragment()
                return@setOnMenuItemClickListener true
            } else return@setOnMenuItemClickListener false
        }
    }

    /** Инициализируем RecycleView,
     * задаем слушатель нажатия на элемент списка,
     * Слушаем свайпы на элементах списка
     */
    private fun initRecycleView() {
        adapter = ExtContactsAdapter()
        // Taps that deliver a null contact are ignored; any other tap opens the editor for that
        // contact's id.
        adapter?.setOnItemSelected(object : ExtContactsAdapter.OnItemSelected {
            override fun itemSelected(contact: Contact?) {
                if (contact != null) {
                    openEditContactFragment(contact.id)
                }
            }
        })
        binding.contactListRecycleView.layoutManager = LinearLayoutManager(activity)
        binding.contactListRecycleView.adapter = adapter

        // Drag flags are 0, so only swipes are handled, in both horizontal directions.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Reordering is not supported.
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Captured once so both dialog callbacks act on the same row.
                val position = viewHolder.adapterPosition
                // The swiped row stays off screen until one of the two callbacks runs; confirming
                // deletes it, cancelling restores it.
                Dialogs.showErrorDialog(activity as Activity?,
                    resources.getString(R.string.attention),
                    resources.getString(R.string.want_delete_contact),
                    resources.getString(R.string.yes),
                    resources.getString(R.string.cancel),
                    true, true,
                    { deleteContact(position) },
                    { cancelDeleteContact(position) })
            }

            override fun isItemViewSwipeEnabled(): Boolean {
                return true
            }
        }).attachToRecyclerView(binding.contactListRecycleView)
    }

    /** Удаляем контакт */
    private fun deleteContact(position: Int) {
        // The contact is looked up in the presenter's list by the adapter position, so that list
        // must be in the same order as the one shown.
        val allContacts = presenter.getAllContacts()
        if (binding.contactListRecycleView.adapter != null) {
            binding.contactListRecycleView.adapter!!.notifyItemRemoved(position)
        }
        // Server deletion is requested through the presenter; the local list is trimmed next
        // without waiting for a reply.
        presenter.deleteContactFromServer(allContacts[position])
        contacts.removeAt(position)
        if (binding.contactListRecycleView.adapter != null) {
            val count = binding.contactListRecycleView.adapter!!.itemCount
            binding.contactListRecycleView.adapter!!.notifyItemRangeChanged(position, count)
        }
    }

    /** Отменяем удаление контакта */
    private fun cancelDeleteContact(position: Int) {
        if (binding.contactListRecycleView.adapter != null) {
            // Rebinding the swiped row brings it back after ItemTouchHelper moved it off screen.
            binding.contactListRecycleView.adapter!!.notifyItemChanged(position)
            val count = binding.contactListRecycleView.adapter!!.itemCount
            binding.contactListRecycleView.adapter!!.notifyItemRangeChanged(position, count)
        }
    }

    /** Получаем все контакты */
    private fun showAllContacts() {
        // Re-reads the whole list from the presenter on each call.
        contacts = presenter.getAllContacts() as MutableList<Contact>
        // For an empty list the empty-state text replaces the recycler, and the adapter keeps
        // whatever list it was given before.
        if (contacts.isEmpty()) {
            binding.emptyListTextView.visibility = View.VISIBLE
            binding.contactListRecycleView.visibility = View.GONE
        } else {
            // Null only if this runs before initRecycleView; onViewCreated calls that first.
            if (adapter != null) {
                adapter!!.setContactList(contacts)
            }
            binding.contactListRecycleView.visibility = View.VISIBLE
            binding.emptyListTextView.visibility = View.GONE
        }
    }

    /**
     * Refreshes the screen from the presenter's current list whenever the view interface asks for
     * it.
     */
    override fun showContactsFromServer() {
        showAllContacts()
    }

    /** Открываем фрагмент добавления контакта */
    private fun openEditContactFragment() {
        // Navigation is skipped while the fragment is hidden or has no activity.
        if (isVisible && activity != null) {
            val newFragment: Fragment = EditExtContactFragment()
            (activity as MainActivity?)?.setFragmentChild(newFragment)
        }
    }

    /** Открываем фрагмент редактирования контакта */
    private fun openEditContactFragment(id: Long) {
        if (isVisible && activity != null) {
            val bundle = Bundle()
            // The id travels under the "contactId" key; the add overload above passes no arguments
            // at all, and that is the only difference between the two paths on this side.
            bundle.putLong("contactId", id)

            val newFragment: Fragment = EditExtContactFragment()
            newFragment.arguments = bundle

            (activity as MainActivity?)?.setFragmentChild(newFragment)
        }
    }

}
