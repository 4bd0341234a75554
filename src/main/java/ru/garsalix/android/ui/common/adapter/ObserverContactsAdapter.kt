/*
 * Shows the given list of ObserverContact entries, one row per entry, and reports a tapped row's
 * contact to the listener. onBindViewHolder fills a row from the entry at its position, and the
 * holder's click handler looks the entry up again by the holder's current adapter position.
 */
package ru.garsalix.android.ui.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.garsalix.android.databinding.RowAssociatedContactBinding
import ru.garsalix.android.domain.model.response.ObserverContact

/**
 * Rows of the contacts who watch the user: name and phone, in the contact row layout without its
 * location line. The list is the caller's own.
 */
class ObserverContactsAdapter(
    private val observerContacts: List<ObserverContact>,
    private val onObserverContactClick: OnObserverContactClick
) : RecyclerView.Adapter<ObserverContactsAdapter.ViewHolder>() {

    interface OnObserverContactClick {
        fun onClickObserverContact(observerContact: ObserverContact?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(RowAssociatedContactBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val observerContact = observerContacts[position]
        holder.binding.contactNameTextView.text = observerContact.name
        holder.binding.contactPhoneTextView.text = observerContact.phone
        // Set on each bind, so every row hides the last-location block whatever the layout's
        // default.
        holder.binding.lastLocationLayout.visibility = View.GONE
    }

    override fun getItemCount() = observerContacts.size

    inner class ViewHolder(val binding: RowAssociatedContactBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.clickableLayout.setOnClickListener {
                val position = adapterPosition
                // NO_POSITION comes while a row is being removed or is not yet laid out; the tap
                // is then dropped rather than indexing the list with -1.
                if (position != RecyclerView.NO_POSITION) onObserverContactClick.onClickObserverContact(observerContacts[position])
            }
        }
    }
}
