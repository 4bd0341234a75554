/*
 * Shows a filter list of SortType rows whose first row is a built-in "all publications" entry, and
 * keeps a multi-selection in selectedSortTypeList. setSortTypes must be called first, because it
 * builds the list that puts that entry at index 0. A tap on a row changes the selection inside the
 * holder, reports the tapped item to the listener and then redraws every row. bind then shows or
 * hides each row's check indicator, and an empty selection counts as the first row being chosen.
 */
package ru.garsalix.android.ui.common.adapter.event

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.databinding.RowEventTypeFilterItemBinding
import ru.garsalix.android.domain.model.realm.SortType

class EventTypeFilterAdapter : RecyclerView.Adapter<EventTypeFilterAdapter.ViewHolder>() {

    private var listener: PickSubjectListener? = null
    /**
     * Index 0 holds the built-in "all" entry after each setSortTypes call, and the tap and bind
     * logic rely on that.
     */
    private val sortTypes: MutableList<SortType> = ArrayList()

    /**
     * Holds the picked specific types; empty means "all" is active, so the first row gets the
     * indicator.
     */
    var selectedSortTypeList: MutableList<SortType> =
        ArrayList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            RowEventTypeFilterItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        holder.bind(sortTypes[position], position)
    }

    override fun getItemCount(): Int {
        return sortTypes.size
    }

    /**
     * Passing a null list throws at the !! after the list has already been reset to only the
     * default entry.
     */
    fun setSortTypes(sortTypes: List<SortType>?) {
        val defaultType = SortType()
        defaultType.id = "allSort"
        defaultType.name = App.getContext().getString(R.string.all_publications)
        this.sortTypes.clear()
        this.sortTypes.add(defaultType)
        this.sortTypes.addAll(sortTypes!!)
    }

    fun setOnPickSubjectListener(pickSubjectListener: PickSubjectListener?) {
        listener = pickSubjectListener
    }

    interface PickSubjectListener {
        fun onSortTypePick(sortType: SortType, pos: Int)
    }

    inner class ViewHolder(private val binding: RowEventTypeFilterItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener { onCheckChanged() }
        }

        private fun onCheckChanged() {
            // A holder with no adapter position, for example during a pending layout, ignores the
            // tap.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val pickedSortType = sortTypes[adapterPosition]
            // Tapping the first row clears the selection, which bind reads as "all" being picked.
            if (adapterPosition == 0) {
                selectedSortTypeList.clear()
            } else {
                val defaultType = sortTypes[0]
                // Removes the default entry in case the list holds it, so "all" and a specific
                // type are never selected together.
                selectedSortTypeList.remove(
                    defaultType
                )
                // Toggles the type, e.g. rows [all, A, B]: tap A gives [A], tap B gives [A, B],
                // tap A again gives [B].
                if (selectedSortTypeList.contains(pickedSortType)) {
                    selectedSortTypeList.remove(
                        pickedSortType
                    )
                } else {
                    selectedSortTypeList.add(
                        pickedSortType
                    )
                }
            }
            if (listener != null) {
                listener!!.onSortTypePick(sortTypes[adapterPosition], adapterPosition)
            }
            // Every row is redrawn because one tap can move the indicator on other rows, such as
            // the first row.
            notifyDataSetChanged()
        }

        fun bind(sortType: SortType?, position: Int) {
            if (sortType == null) return
            binding.eventTypeFilterTextView.text = sortType.name
            // With an empty selection only position 0 shows the indicator; otherwise rows whose
            // type is in the list show it.
            val isIndicatorHidden = if (selectedSortTypeList.isEmpty()) {
                position != 0
            } else {
                !selectedSortTypeList.contains(sortType)
            }
            if (!isIndicatorHidden) {
                binding.pickedIndicatorImageView.visibility = View.VISIBLE
            } else {
                binding.pickedIndicatorImageView.visibility = View.GONE
            }
        }

    }
}
