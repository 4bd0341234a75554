package ru.garsalix.android.ui.mvvm.fragment.tasks

import androidx.recyclerview.widget.DiffUtil

/**
 * A task is identified by its id; Task is a data class, so contents compare by value.
 */
class TaskItemDiffCallback : DiffUtil.ItemCallback<Task>() {

    override fun areItemsTheSame(oldItem: Task, newItem: Task) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Task, newItem: Task) = oldItem == newItem
}
