/*
 * Displays a list of task participants in a RecyclerView, with each row inflated from the simple
 * search item layout and paired with the shared click callback in its view holder. Lists passed to
 * submitList are diffed with SearchExecutorDiffCallback, and rows are rebound from getItem.
 */
package ru.garsalix.android.ui.mvvm.fragment.tasks

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import ru.garsalix.android.R
import ru.garsalix.android.domain.model.tasks.TaskParticipant

class SearchExecutorAdapter(private val onClick: (TaskParticipant) -> Unit) :
    ListAdapter<TaskParticipant, SearchExecutorViewHolder>(SearchExecutorDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchExecutorViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_simple_search_item, parent, false)
        return SearchExecutorViewHolder(inflate, onClick)
    }

    override fun onBindViewHolder(holder: SearchExecutorViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
