/*
 * Shows a list of Task items in a RecyclerView, with ListAdapter diffing new lists through
 * TaskItemDiffCallback. Each created holder inflates the task item layout and receives the same
 * click callback.
 */
package ru.garsalix.android.ui.mvvm.fragment.tasks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ru.garsalix.android.R

class TaskListAdapter(
    private val onClick: (Task, Int) -> Unit
) :
    ListAdapter<Task, TaskListViewHolder>(TaskItemDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TaskListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tasks_recycler_view, parent, false)
        // The shared onClick is handed to every holder, which binds it to its card.
        return TaskListViewHolder(view, onClick)
    }

    override fun onBindViewHolder(holder: TaskListViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
