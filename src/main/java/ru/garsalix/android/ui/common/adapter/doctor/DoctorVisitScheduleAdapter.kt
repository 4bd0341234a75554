/*
 * Shows doctor visit schedule entries in a RecyclerView, one row per entry, and reports a tap on a
 * row to one registered listener. The owner replaces the whole list through update, which copies
 * the entries and triggers a full rebind. onBindViewHolder then passes each entry to the holder's
 * bind, which fills the row's text views and falls back to the localized no-data string for most
 * empty fields. The click handler reads the listener field when the tap happens, so the listener
 * can be set before or after update.
 */
package ru.garsalix.android.ui.common.adapter.doctor

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.garsalix.android.R
import ru.garsalix.android.databinding.RowDoctorVisitScheduleBinding
import ru.garsalix.android.domain.model.response.doctor.DoctorVisitCheckDoctorInfoResponse
import ru.garsalix.android.domain.model.response.doctor.DoctorVisitCheckItemResponse
import ru.garsalix.android.utils.Utils

class DoctorVisitScheduleAdapter() : RecyclerView.Adapter<DoctorVisitScheduleAdapter.ViewHolder>() {

    /**
     * Read only at tap time, so setting or clearing it also affects rows that are already bound.
     */
    private var onDoctorVisitScheduleClick: OnDoctorVisitScheduleClick? = null
    private var scheduleList: MutableList<DoctorVisitCheckItemResponse> = mutableListOf()

    interface OnDoctorVisitScheduleClick {
        fun onItemClick(item: DoctorVisitCheckItemResponse?)
    }

    fun setOnDoctorVisitClick(onDoctorVisitScheduleClick: OnDoctorVisitScheduleClick?) {
        this.onDoctorVisitScheduleClick = onDoctorVisitScheduleClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RowDoctorVisitScheduleBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(scheduleList[position])
    }

    override fun getItemCount() = scheduleList.size

    /**
     * A null list is treated as empty, so update(null) clears all rows.
     */
    fun update(list: List<DoctorVisitCheckItemResponse>?) {
        val listSafe = list ?: mutableListOf()
        // Copies into a fresh list, so later changes to the caller's list don't reach the adapter
        // until update is called again.
        scheduleList = mutableListOf()
        scheduleList.addAll(listSafe)
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: RowDoctorVisitScheduleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Looked up once per holder from the row's context and reused for every field that has no
         * value.
         */
        private val noDataText = binding.root.context.getString(R.string.no_data)

        /**
         * Joins family, name and surname in that order, putting one space only between non-empty
         * parts. For example, family "A", an empty name and surname "C" give "A C". A null doctor
         * returns an empty string, while a doctor whose three parts are all empty gets the no-data
         * text.
         */
        private fun getDoctorName(doctor: DoctorVisitCheckDoctorInfoResponse?): String {
            if (doctor == null) return ""

            val name = if (!TextUtils.isEmpty(doctor.name)) doctor.name else ""
            val surname = if (!TextUtils.isEmpty(doctor.surname)) doctor.surname else ""
            val family = if (!TextUtils.isEmpty(doctor.family)) doctor.family else ""

            var doctorWholeName = ""

            if (!TextUtils.isEmpty(family)) {
                doctorWholeName += family
            }

            if (!TextUtils.isEmpty(name)) {
                if (!TextUtils.isEmpty(doctorWholeName)) {
                    doctorWholeName += " "
                }
                doctorWholeName += name
            }

            if (!TextUtils.isEmpty(surname)) {
                if (!TextUtils.isEmpty(doctorWholeName)) {
                    doctorWholeName += " "
                }

                doctorWholeName += surname
            }

            return if (TextUtils.isEmpty(doctorWholeName)) noDataText else doctorWholeName
        }

        fun bind(item: DoctorVisitCheckItemResponse?) {
            // A null item returns before any view is touched, so a recycled row keeps whatever the
            // previous bind set.
            if (item == null)
                return

            binding?.run {
                doctorNameTextView.text = getDoctorName(item.doctor)

                // An empty result from the date conversion is shown as the no-data text.
                val dateArrivalStr = Utils.convertISO8601DateToFormatOnlyDate(item.dateArrival)
                dateArrivalTextView.text = if (TextUtils.isEmpty(dateArrivalStr)) noDataText else dateArrivalStr

                if (item.doctor != null && !TextUtils.isEmpty(item.doctor?.department)) {
                    doctorDepartmentTextView.text = item.doctor?.department!!
                } else {
                    doctorDepartmentTextView.text = noDataText
                }

                if (TextUtils.isEmpty(item.timeArrivalStart)) {
                    timeArrivalStartTextView.text = noDataText
                } else {
                    timeArrivalStartTextView.text = item.timeArrivalStart!!
                }

                if (TextUtils.isEmpty(item.timeArrivalEnd)) {
                    timeArrivalEndTextView.text = noDataText
                } else {
                    timeArrivalEndTextView.text = item.timeArrivalEnd!!
                }

                // freeCount is printed as is, with no no-data fallback.
                numberAvailableCallsTextView.text = item.freeCount.toString()

                // The listener is set again on each bind so the tap reports the item currently
                // shown in this row.
                doctorVisitScheduleClickLayout.setOnClickListener {
                    onDoctorVisitScheduleClick?.onItemClick(item)
                }
            }
        }
    }
}
