/*
 * Shows a task participant's name in a search result row and passes the bound participant to the
 * callback when that name is tapped.
 */
package ru.garsalix.android.ui.mvvm.fragment.tasks

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.garsalix.android.R
import ru.garsalix.android.domain.model.tasks.TaskParticipant

class SearchExecutorViewHolder(
    view: View,
    private val onClick: (TaskParticipant) -> Unit
) : RecyclerView.ViewHolder(view) {
    private val executorNameTextView: TextView = view.findViewById(R.id.itemTextView1)
    fun bind(executor: TaskParticipant) {
        executorNameTextView.text = executor.name
        // The listener is replaced on each bind, so a recycled row reports only its current
        // participant.
        executorNameTextView.setOnClickListener {
            onClick.invoke(executor)
        }
    }
}
