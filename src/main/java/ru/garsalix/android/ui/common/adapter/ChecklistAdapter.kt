/*
 * Shows checklist titles in a RecyclerView and reports taps on a row to the click callback given
 * to the constructor. Assigning `data` replaces the whole list and redraws every row;
 * `onBindViewHolder` reads rows by position from that list, so `getItemCount` follows it too.
 */
package ru.garsalix.android.ui.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.garsalix.android.databinding.ItemChecklistBinding
import ru.garsalix.android.domain.model.response.user.ChecklistResponse

class ChecklistAdapter(private val onChecklistClick: (ChecklistResponse) -> Unit) :
    RecyclerView.Adapter<ChecklistAdapter.ViewHolder>() {

    /**
     * Содержит список чек-листов,
     * При передачи данных обновляется RecyclerView
     */
    var data: List<ChecklistResponse> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder = ViewHolder(
        ItemChecklistBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ), onChecklistClick
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int = data.size

    inner class ViewHolder(
        private val binding: ItemChecklistBinding,
        private val onChecklistClick: (ChecklistResponse) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Заполняет холдер данными о чек-листе
         */
        fun bind(checklist: ChecklistResponse) {
            binding.checkListTitleTextView.text = checklist.title
            // The listener captures this bind's checklist, so a recycled holder reports the item
            // it was last bound to, not an earlier one.
            binding.checkListItemLayout.setOnClickListener { onChecklistClick(checklist) }
        }
    }
}
