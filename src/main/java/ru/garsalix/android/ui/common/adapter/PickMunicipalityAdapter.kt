/*
 * Shows LocationName rows for picking one, with substring search and a coloured match.
 * setMunicipality stores the full list and copies it into the shown list. The Filter from
 * getFilter narrows the shown list and records the normalized query, which bind later uses to
 * colour the matching part of each name. A row click stores the picked item and passes it to the
 * listener, and bind reads that stored pick to show the indicator.
 */
package ru.garsalix.android.ui.common.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.databinding.RowPickSomethingBinding
import ru.garsalix.android.domain.model.realm.LocationName

class PickMunicipalityAdapter : RecyclerView.Adapter<PickMunicipalityAdapter.ViewHolder>(), Filterable {

    /**
     * Full source list. Filtering always reads from it, never from the shown list, so widening a
     * query brings rows back.
     */
    private var municipalities: List<LocationName> = arrayListOf()
    /**
     * Rows actually shown. Positions in onBindViewHolder and in the click handler index into this
     * list, not into municipalities.
     */
    private val filteredMunicipality = mutableListOf<LocationName>()
    private var onPickMunicipalityListener: OnPickMunicipalityListener? = null
    private var selectedMunicipality: LocationName? = null
    /**
     * Last normalized query from performFiltering. setMunicipality does not reset it, so
     * highlighting carries over to a newly set list.
     */
    private var query: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            RowPickSomethingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(filteredMunicipality[position])
    }

    override fun getItemCount() = filteredMunicipality.size

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val results = FilterResults()
                val filtered = arrayListOf<LocationName>()
                // Lowercases with the default locale and strips leading and trailing characters
                // with code 32 or below. For example, "  Mos " becomes "mos". An empty result
                // matches every name, because contains("") is true.
                val normalizedQuery = constraint.toString().lowercase(Locale.getDefault())
                    .trim { it.code <= 32 }
                query = normalizedQuery
                municipalities.forEach {
                    if (it.name.lowercase(Locale.getDefault())
                            .trim { it.code <= 32 }
                            .contains(normalizedQuery)
                    ) {
                        filtered.add(it)
                    }
                }
                results.count = filtered.size
                results.values = filtered
                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                filteredMunicipality.clear()
                // Replaces the shown rows with the matched copy and redraws them all. The cast
                // relies on performFiltering putting an ArrayList into values.
                filteredMunicipality.addAll(results.values as MutableList<LocationName>)
                notifyDataSetChanged()
            }

        }
    }

    fun setMunicipality(municipalities: List<LocationName>) {
        this.municipalities = municipalities
        filteredMunicipality.clear()
        filteredMunicipality.addAll(municipalities)
        notifyDataSetChanged()
    }

    fun setSelectedMunicipality(selectedMunicipality: LocationName?) {
        this.selectedMunicipality = selectedMunicipality
        notifyDataSetChanged()
    }

    fun setOnPickMunicipalityListener(onPickMunicipalityListener: OnPickMunicipalityListener?) {
        this.onPickMunicipalityListener = onPickMunicipalityListener
    }

    interface OnPickMunicipalityListener {
        fun onMunicipalityPick(municipality: LocationName)
    }

    inner class ViewHolder(private val binding: RowPickSomethingBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // A row that is not laid out or is being removed has no position, and indexing
                // with it would fail, so the click is dropped.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // The pick is stored only when a listener is set, and nothing is redrawn here. The
                // indicator changes on the next bind or on a setSelectedMunicipality call.
                onPickMunicipalityListener?.apply {
                    selectedMunicipality = filteredMunicipality[position]
                    onMunicipalityPick(selectedMunicipality!!)
                }
            }
        }

        fun bind(municipality: LocationName?) {
            if (municipality == null) {
                return
            }
            binding.nameTextView.text = municipality.name
            // The indicator is only updated while a selection exists
            if (selectedMunicipality != null) {
                if (municipality.id == selectedMunicipality!!.id) {
                    binding.pickedIndicatorImageView.visibility = View.VISIBLE
                } else {
                    binding.pickedIndicatorImageView.visibility = View.GONE
                }
            }
            // Copied into a local so the null check smart-casts it. The field is also written by
            // performFiltering.
            val currentQuery = query
            if (!currentQuery.isNullOrEmpty()) {
                val municipalityName = municipality.name.lowercase(Locale.getDefault())
                    .trim { it.code <= 32 }
                val normalizedQuery = currentQuery.lowercase(Locale.getDefault())
                    .trim { it.code <= 32 }
                // Rows whose name does not contain the query keep the plain text set above.
                if (municipalityName.contains(normalizedQuery)) {
                    // The index is found in the untrimmed lowercase name, so the span lines up
                    // with the original text. For example, name "Moscow" and query "mos" give
                    // start 0, and characters 0 to 3 are coloured.
                    val startIndex =
                        municipality.name.lowercase(Locale.getDefault()).indexOf(currentQuery.lowercase(Locale.getDefault()))
                    val spannableString = SpannableString(municipality.name)
                    val foregroundSpan =
                        ForegroundColorSpan(ContextCompat.getColor(App.context, R.color.red))
                    spannableString.setSpan(
                        foregroundSpan,
                        startIndex,
                        startIndex + currentQuery.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.nameTextView.text = spannableString
                }
            }
        }

    }
}
