package ru.garsalix.android.ui.mvvm.fragment.tasks

import androidx.recyclerview.widget.DiffUtil
import ru.garsalix.android.domain.model.tasks.TaskParticipant

/**
 * An executor is identified by its id; TaskParticipant is a data class, so contents compare by
 * value.
 */
class SearchExecutorDiffCallback : DiffUtil.ItemCallback<TaskParticipant>() {

    override fun areItemsTheSame(oldItem: TaskParticipant, newItem: TaskParticipant) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: TaskParticipant, newItem: TaskParticipant) = oldItem == newItem
}
