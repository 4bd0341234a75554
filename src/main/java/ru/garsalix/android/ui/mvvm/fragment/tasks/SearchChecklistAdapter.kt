/*
 * Adapter for checklist search results. ListAdapter diffs each submitted list against the previous
 * one with SearchChecklistDiffCallback. Every row is inflated from row_simple_search_item and
 * shares one onClick callback, which receives the tapped ChecklistResponse.
 */
package ru.garsalix.android.ui.mvvm.fragment.tasks

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import ru.garsalix.android.R
import ru.garsalix.android.domain.model.response.user.ChecklistResponse

class SearchChecklistAdapter(private val onClick: (ChecklistResponse) -> Unit) :
    ListAdapter<ChecklistResponse, SearchChecklistViewHolder> (SearchChecklistDiffCallback()){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchChecklistViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_simple_search_item, parent, false)
        return SearchChecklistViewHolder(view, onClick)
    }

    override fun onBindViewHolder(holder: SearchChecklistViewHolder, position: Int) {
        val item = getItem(position)
        // getItem reads from the list most recently submitted through submitList.
        return holder.bind(item)
    }
}
