/*
 * Shows relative-search results as expandable cards, one per SearchRelativeData entry. Assigning
 * data replaces the whole list and redraws every row. Each bind fills the card's text fields from
 * the entry, converts its ISO 8601 dates through DateUtils, and wires the call button to the
 * callback passed into the adapter. Tapping a card shows or hides its block of extra details.
 */
package ru.garsalix.android.ui.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.search_relative.SearchRelativeData
import ru.garsalix.android.databinding.ItemRelativeSearchResultBinding
import ru.garsalix.android.utils.DateUtils

class SearchRelativeAdapter(
    private val onCallHospitalClick: (data: SearchRelativeData) -> Unit
) :
    RecyclerView.Adapter<SearchRelativeAdapter.ViewHolder>() {

    /**
     * The setter reports a full data change, so any new list, even one that differs in a single
     * entry, rebinds every visible row.
     */
    var data: List<SearchRelativeData> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class ViewHolder(
        private val binding: ItemRelativeSearchResultBinding,
        private val onCallHospitalClick: (data: SearchRelativeData) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(searchItem: SearchRelativeData) {
            binding.fullNameInput.setText(searchItem.fullName)
            binding.birthdateInput.setText(
                DateUtils.getDateStringFromISO8601DateString(
                    searchItem.dateOfBirth
                )
            )
            binding.admittedHospitalDateInput.setText(
                DateUtils.getDateTimeStringFromISO8601DateString(
                    searchItem.hospitalAdmittanceDate
                )
            )

            // Only "male" and "female" set a gender text. Any other value clears the field.
            when (searchItem.gender) {
                "male" -> binding.genderInput.setText(App.context.getString(R.string.male))
                "female" -> binding.genderInput.setText(App.context.getString(R.string.female))
                else -> binding.genderInput.setText("")
            }

            binding.hospitalNameInput.setText(searchItem.hospitalName)
            binding.hospitalAddressInput.setText(searchItem.hospitalAddress)
            binding.hospitalPhoneInput.setText(searchItem.hospitalPhone)
            // Listeners are set on every bind and replace those from the entry this recycled
            // holder showed before, so the callback receives the entry currently shown.
            binding.callHospitalButton.setOnClickListener {
                onCallHospitalClick.invoke(searchItem)
            }
            // Switches additionalInfoLayout between gone and visible. That state lives on the view
            // and bind does not reset it, so a recycled holder keeps the expansion of the entry it
            // showed before.
            binding.searchRelativeCardView.setOnClickListener {
                if (binding.additionalInfoLayout.isGone) {
                    binding.additionalInfoLayout.isVisible = true
                } else {
                    binding.additionalInfoLayout.isGone = true
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemRelativeSearchResultBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding, onCallHospitalClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
