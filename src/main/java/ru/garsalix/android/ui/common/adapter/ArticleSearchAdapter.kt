/*
 * Shows a list of articles and narrows it to those whose title contains a typed query, coloring
 * the first match in each title red. setArticleList sets the full source list and shows all of it.
 * The Filter from getFilter scans that source on a worker thread, and publishResults replaces
 * filteredList and stores the normalized query on the UI thread. Rows, the item count and click
 * lookups all read filteredList, so a position refers to a row of the current filtered result. A
 * tapped row's article goes to onArticleSearchListener, if one is set.
 */
package ru.garsalix.android.ui.common.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.databinding.RowSearchArticleListBinding
import ru.garsalix.android.domain.model.realm.Article

class ArticleSearchAdapter : RecyclerView.Adapter<ArticleSearchAdapter.ViewHolder>(), Filterable {
    interface OnArticleSearchListener {
        fun onArticleClick(article: Article)
    }

    /**
     * Full source list; filtering only reads it, so each new query is matched against every
     * article again.
     */
    private var articleList: List<Article> = ArrayList()
    /**
     * Rows now shown; it is cleared and refilled in place, so the click handler and bind keep
     * reading the same list object.
     */
    private val filteredList: MutableList<Article> = ArrayList()
    var onArticleSearchListener: OnArticleSearchListener? = null
    /**
     * Lowercased, trimmed query from the last publishResults; it stays null until the first filter
     * runs, so no row is highlighted before that.
     */
    private var query: String? = null
    inner class ViewHolder(private val binding: RowSearchArticleListBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        init {
            // adapterPosition refers to the row in the current filteredList. It is NO_POSITION
            // while a published refilter is not yet laid out, and such a click is ignored.
            itemView.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onArticleSearchListener?.onArticleClick(filteredList[position])
                }
            }
        }
        fun bind(article: Article?) {
            if (article == null) return
            // The plain title is set first, so a recycled row does not keep an old highlight when
            // this title has no match.
            binding.articleSearchTitleTextView.text = article.getTitle()
            if (query != null && !TextUtils.isEmpty(query)) {
                val title = article.getTitle().lowercase(Locale.getDefault()).trim { it <= ' ' }
                val q = query!!.lowercase(Locale.getDefault()).trim { it <= ' ' }
                val contains = title.contains(q)
                if (contains) {
                    // The query was already lowercased and trimmed in publishResults, so this
                    // finds the first match in the lowercased title. Example: title "Fire Safety"
                    // with query "safe" gives index 5, and the span covers 5 up to 9.
                    val finalIndex = article.getTitle().lowercase(Locale.getDefault()).indexOf(
                            query!!.lowercase(Locale.getDefault())
                    )
                    val word = SpannableString(article.getTitle())

                    // Разноцветный текст
                    val colorRed = ForegroundColorSpan(ContextCompat.getColor(App.context!!, R.color.red))
                    word.setSpan(
                            colorRed,
                            finalIndex,
                            finalIndex + query!!.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.articleSearchTitleTextView.text = word
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = RowSearchArticleListBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(filteredList[position])
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val list: MutableList<Article> = ArrayList()
                // Filter runs this on a worker thread. The query is lowercased and trimmed;
                // publishResults stores it on the UI thread for bind's highlighting.
                val filterQuery = constraint.toString()
                    .lowercase(Locale.getDefault()).trim { it <= ' ' }
                // Matching is a case-insensitive substring test; an empty or blank query matches
                // every title, since any string contains the empty string.
                for (article in articleList) {
                    val contains = article.getTitle().lowercase(Locale.getDefault()).trim { it <= ' ' }
                            .contains(filterQuery)
                    if (contains) {
                        list.add(article)
                    }
                }
                val results = FilterResults()
                results.count = list.size
                results.values = list
                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                query = constraint.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
                // The shown list changes only here on the UI thread, where RecyclerView reads it,
                // never in performFiltering.
                filteredList.clear()
                filteredList.addAll((results.values as List<Article>))
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Replaces the source and shows it unfiltered; the stored query is kept, so matching titles
     * stay highlighted until the next filter run.
     */
    fun setArticleList(articleList: List<Article>) {
        this.articleList = articleList
        filteredList.clear()
        filteredList.addAll(this.articleList)
        notifyDataSetChanged()
    }
}
