/*
 * Shows SearchItem titles in a RecyclerView, narrows them by a case-insensitive substring filter,
 * and paints the matched part of each shown title red and bold. updateList stores the full list
 * and shows all of it. The filter from getFilter scans that full list; its publishResults then
 * replaces the shown rows and records the query, which highlightQuery reads during binding. A tap
 * hands the tapped row's item to the listener.
 */
package ru.garsalix.android.ui.common.adapter.search

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.databinding.RowSearchUniversalBinding
import ru.garsalix.android.domain.model.search.SearchItem

/**
 * Универсальный адаптер для поиска.
 */
class SearchUniversalAdapter(
    private var onSearchItemClickListener: OnSearchItemClickListener?
) : RecyclerView.Adapter<SearchUniversalAdapter.ViewHolder>(), Filterable {

    /**
     * Full list from updateList; each filter pass scans this rather than the current result, so
     * typing a new query starts from every item again.
     */
    private var list: List<SearchItem> = arrayListOf()
    /**
     * Rows actually displayed; binding, item count and click positions all index this list.
     */
    private var filteredList: MutableList<SearchItem> = arrayListOf()
    /**
     * Normalized text of the last published filter, null until a filter publishes; while null or
     * empty, titles are shown without highlighting.
     */
    private var query: String? = null
    private val redColor: Int = ContextCompat.getColor(App.context, R.color.red)

    fun setOnSearchItemClickListener(onSearchItemClickListener: OnSearchItemClickListener?) {
        this.onSearchItemClickListener = onSearchItemClickListener
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                // Lower-cases and strips leading and trailing characters up to a space, so "  Mos
                // " becomes "mos"; an empty query matches every title because contains("") is
                // true.
                val filterQuery = charSequence.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
                val results: MutableList<SearchItem> = arrayListOf()

                for (oldListItem in list) {
                    val title = oldListItem.title
                        .lowercase(Locale.getDefault())
                        .trim { it <= ' ' }
                    // Plain substring test, so "mos" matches both "Moscow" and "Kosmos".
                    if (title.contains(filterQuery)) {
                        results.add(oldListItem)
                    }
                }
                val filterResults = FilterResults()
                filterResults.count = results.size
                filterResults.values = results

                return filterResults
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // Stored in the same normalized form the filter used, so the highlight searches
                // for exactly the text that matched.
                query = charSequence.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
                filteredList.clear()
                // Copies the list built in performFiltering into the existing filteredList instead
                // of taking its reference.
                filteredList.addAll(filterResults.values as List<SearchItem>)
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowSearchUniversalBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(filteredList[position])
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(list: List<SearchItem>) {
        this.list = list
        // A fresh list, so later filter results never write into the caller's list; query is kept,
        // so new rows still highlight the last filter text.
        filteredList = arrayListOf()
        filteredList.addAll(this.list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: RowSearchUniversalBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {

        init {
            itemView.setOnClickListener {
                // adapterPosition indexes filteredList, the list the rows were bound from.
                val position = adapterPosition
                // Skips taps on a row that is no longer laid out or whose position is past the
                // current filtered list.
                if (position != RecyclerView.NO_POSITION && position < filteredList.size) {
                    onSearchItemClickListener?.onSelect(filteredList[position])
                }
            }
        }

        fun bind(item: SearchItem?) {
            if (item == null) {
                return
            }
            highlightQuery(binding.searchTitleTextView, item.title)
        }

        private fun highlightQuery(textView: TextView, text: String) {
            val spannableText = SpannableString(text)

            // The text is set even without a query, so a recycled row drops any highlight from its
            // previous item.
            if (!TextUtils.isEmpty(query)) {
                val isContains = text
                    .lowercase(Locale.getDefault())
                    .trim { it <= ' ' }
                    .contains(query!!.lowercase(Locale.getDefault()).trim { it <= ' ' })

                if (isContains) {
                    // Finds the first occurrence only, e.g. title "Kosmos Moscow" with query "mos"
                    // gives startPos 3 and endPos 6, marking the "mos" inside "Kosmos".
                    val startPos = text
                        .lowercase(Locale.getDefault())
                        .indexOf(query!!.lowercase(Locale.getDefault()))
                    val endPos = startPos + query!!.length

                    spannableText.setSpan(
                        ForegroundColorSpan(redColor),
                        startPos,
                        endPos,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Same range as the color span, so the match is both red and bold.
                    spannableText.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startPos,
                        endPos,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            textView.text = spannableText
        }
    }

    /**
     * Called with the item of the tapped row.
     */
    interface OnSearchItemClickListener {
        fun onSelect(item: SearchItem)
    }
}
