/*
 * Feeds TaskParticipant items into a RecyclerView, inflating a row_simple_search_item row for each
 * AuthorViewHolder and passing the click callback to it. When a new list is submitted,
 * AuthorDiffCallback decides which rows changed.
 */
package ru.garsalix.android.ui.mvvm.fragment.tasks

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import ru.garsalix.android.R
import ru.garsalix.android.domain.model.tasks.TaskParticipant

class SelectorAdapter(private val onClick: (TaskParticipant) -> Unit) :
    ListAdapter<TaskParticipant, AuthorViewHolder>(AuthorDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_simple_search_item, parent, false)
        return AuthorViewHolder(view, onClick)
    }

    override fun onBindViewHolder(holder: AuthorViewHolder, position: Int) {
        // getItem reads from the list most recently submitted through submitList.
        val item = getItem(position)
        holder.bind(item)
    }
}
