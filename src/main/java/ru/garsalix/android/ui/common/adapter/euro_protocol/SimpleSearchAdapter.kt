/*
 * Backs a searchable list in which a Filter narrows the shown rows to titles containing the typed
 * text. Each row bolds the selected item and highlights the matched part of its title in red. Two
 * lists are kept: fullList, which filtering always starts from, and the shown list that binding
 * reads. The publish step also stores the query used for highlighting, and row taps go to an
 * optional listener.
 */
package ru.garsalix.android.ui.common.adapter.euro_protocol

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import ru.garsalix.android.R
import ru.garsalix.android.databinding.RowSimpleSearchItemBinding
import ru.garsalix.android.domain.model.search.SimpleSearchItem

import timber.log.Timber

class SimpleSearchAdapter(list: List<SimpleSearchItem>, selectedItemId: String?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    private var list: List<SimpleSearchItem> = list

    /**
     * Holds every item regardless of filtering. Its initializer runs before the init block below
     * because Kotlin runs property initializers and init blocks in declaration order.
     */
    var fullList: MutableList<SimpleSearchItem> = ArrayList()

    private var onItemClickListener: OnItemClickListener? = null

    init {
        fullList.addAll(this.list)
    }

    private var selectedItemId = selectedItemId

    var query: String = ""

    /**
     * Replaces both lists with the new items and rebinds, so rows appear unfiltered even if a
     * query was active. fullList gets its own copy while list refers to newList directly.
     */
    fun updateList(newList: List<SimpleSearchItem>) {
        this.list = ArrayList()
        fullList = ArrayList()
        this.list = newList
        fullList.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * Only stores the text; rows pick it up the next time they are bound.
     */
    fun setQueryText(queryText: String) {
        query = queryText
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            RowSimpleSearchItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        return ViewHolder(binding, parent.context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(position)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults? {

                val query = constraint?.toString()?.lowercase(Locale.getDefault()) ?: ""

                val tempList: MutableList<SimpleSearchItem> = ArrayList()
                if (query.isEmpty()) {
                    tempList.addAll(fullList)
                } else {
                    for (item: SimpleSearchItem in fullList) {
                        // Matching is a case-insensitive substring test: query "ow" keeps "Moscow"
                        // and drops "Kazan".
                        if (item.title.lowercase(Locale.getDefault()).contains(query)) {
                            tempList.add(item)
                        }
                    }
                }
                val filterResults = FilterResults()
                filterResults.values = tempList
                filterResults.count = tempList.size

                return filterResults
            }

            override fun publishResults(query: CharSequence?, filterResults: FilterResults?) {
                // The constraint is lowercased here too, so the highlight search in bind looks for
                // the same text the filter matched.
                this@SimpleSearchAdapter.query = query?.toString()?.lowercase(Locale.getDefault()) ?: ""
                list = filterResults?.values as List<SimpleSearchItem>
                notifyDataSetChanged()
            }
        }
    }

    inner class ViewHolder(
        private val binding: RowSimpleSearchItemBinding,
        private val context: Context
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val item = list[position]
            val name = item.title

            binding.itemTextView1.text = item.title

            // A null or empty selectedItemId never bolds any row. Otherwise only the row with the
            // equal id is bold, and other rows are reset to normal for recycled views.
            if (!selectedItemId.isNullOrEmpty() && selectedItemId == item.id) {
                binding.itemTextView1.setTypeface(null, Typeface.BOLD)
            } else {
                binding.itemTextView1.setTypeface(null, Typeface.NORMAL)
            }

            // When this block is skipped, the plain title set above stays, so a recycled row loses
            // any old highlight. Example: title "Moscow" with query "sc" gives startPos 2, so the
            // spans cover indices 2 and 3.
            if (query.isNotEmpty() && name.trim().contains(
                    query.trim(), ignoreCase = true
                )
            ) {

                // Highlight the part of the title that matches the query
                val span: Spannable = SpannableString(name)
                // If indexOf finds nothing it returns -1 and setSpan then throws. The error is
                // logged and the title is shown without highlighting.
                try {
                    val startPos = name.indexOf(query, 0, ignoreCase = true)
                    span.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)),
                        startPos, startPos + query.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    span.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startPos,
                        startPos + query.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } catch (ex: Exception) {
                    Timber.e(ex)
                }

                binding.itemTextView1.text = span
            }


            // The listener is set on every bind and captures this row's item, so a tap reports the
            // item currently shown.
            binding.itemLayout.setOnClickListener {
                onItemClickListener?.onItemClick(item)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: SimpleSearchItem)
    }
}
