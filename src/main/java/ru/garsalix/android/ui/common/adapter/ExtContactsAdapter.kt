/*
 * Binds a list of Contact values to rows that show the name and the phone, and reports a tapped
 * row's contact to the listener. setContactList swaps the list and redraws all rows. Each
 * ViewHolder sets its click handler once, when created, and looks the contact up by its current
 * adapter position at tap time.
 */
package ru.garsalix.android.ui.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.garsalix.android.databinding.RowExtContactBinding
import ru.garsalix.android.domain.model.realm.Contact

/**
 * Rows of the emergency (ICE) contacts: the contact's name and phone. The list is the
 * caller's own, so removals there show after the caller notifies the adapter.
 */
class ExtContactsAdapter : RecyclerView.Adapter<ExtContactsAdapter.ViewHolder>() {

    interface OnItemSelected {
        fun itemSelected(contact: Contact?)
    }

    /**
     * Starts empty, so getItemCount is 0 until setContactList is called.
     */
    private var contacts: List<Contact> = emptyList()
    /**
     * Optional; a tap with no listener set does nothing.
     */
    private var onItemSelected: OnItemSelected? = null

    fun setContactList(contacts: List<Contact>) {
        this.contacts = contacts
        // Redraws every row, since the adapter is not told which items changed.
        notifyDataSetChanged()
    }

    fun setOnItemSelected(onItemSelected: OnItemSelected?) {
        this.onItemSelected = onItemSelected
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(RowExtContactBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contact = contacts[position]
        holder.binding.extNameTextView.text = contact.name
        holder.binding.extPhoneTextView.text = contact.phone
    }

    override fun getItemCount() = contacts.size

    inner class ViewHolder(val binding: RowExtContactBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.clickableLayout.setOnClickListener {
                // adapterPosition is NO_POSITION (-1) while a row is being removed or not yet laid
                // out; the check skips such taps instead of indexing contacts with -1.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) onItemSelected?.itemSelected(contacts[position])
            }
        }
    }
}
