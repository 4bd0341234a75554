package ru.garsalix.android.ui.mvvm.fragment.tasks

import androidx.recyclerview.widget.DiffUtil
import ru.garsalix.android.domain.model.response.user.ChecklistResponse

/**
 * A checklist is identified by its id; a row shows only the title, so that is the content.
 */
class SearchChecklistDiffCallback : DiffUtil.ItemCallback<ChecklistResponse>() {

    override fun areItemsTheSame(oldItem: ChecklistResponse, newItem: ChecklistResponse) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ChecklistResponse, newItem: ChecklistResponse) = oldItem.title == newItem.title
}
