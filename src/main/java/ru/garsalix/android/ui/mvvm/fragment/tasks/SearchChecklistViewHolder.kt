/*
 * Shows a checklist's title in a list row and, when that title is tapped, passes the bound
 * checklist to the callback supplied at construction.
 */
package ru.garsalix.android.ui.mvvm.fragment.tasks

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.garsalix.android.R
import ru.garsalix.android.domain.model.response.user.ChecklistResponse

class SearchChecklistViewHolder(
    view: View,
    private val onClick: (ChecklistResponse) -> Unit
) : RecyclerView.ViewHolder(view) {
    private val checklistTitleTextView: TextView = view.findViewById(R.id.itemTextView1)
    fun bind(checklist: ChecklistResponse) {
        checklistTitleTextView.text = checklist.title
        // Each bind replaces the listener, so a recycled row reports only the checklist it
        // currently shows.
        checklistTitleTextView.setOnClickListener {
            onClick.invoke(checklist)
        }
    }
}
