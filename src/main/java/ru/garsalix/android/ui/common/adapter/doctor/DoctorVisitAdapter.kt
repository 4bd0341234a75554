/*
 * Shows a list of doctor visit calls. Each row gives the call's status as a colored badge, a
 * comment that depends on the status, the call date, the doctor, the clinic and the department,
 * and a cancel button for the two earliest statuses. Data comes in through update, which stamps
 * each item with a parsed call date, sorts and reverses the list in place, then redraws every row.
 * ViewHolder.bind maps one item onto its row and sends card and cancel taps to the shared
 * onDoctorVisitClick listener. Rows are recycled, so bind sets or resets every view whose state
 * depends on the item.
 */
package ru.garsalix.android.ui.common.adapter.doctor

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import ru.garsalix.android.R
import ru.garsalix.android.databinding.RowDoctorVisitBinding
import ru.garsalix.android.domain.model.response.doctor.DoctorVisitDoctorResponse
import ru.garsalix.android.domain.model.response.doctor.DoctorVisitItemResponse
import ru.garsalix.android.utils.Utils

class DoctorVisitAdapter : RecyclerView.Adapter<DoctorVisitAdapter.ViewHolder>() {

    /**
     * onItemClick fires on a tap anywhere on the card, while onCancelCallClick fires only from the
     * cancel button, which bind shows just for statuses 0 and 1.
     */
    interface OnDoctorVisitClick {
        fun onItemClick(item: DoctorVisitItemResponse)
        fun onCancelCallClick(item: DoctorVisitItemResponse)
    }

    /**
     * The listener is read at tap time, not at bind time, so assigning it later also affects rows
     * that are already bound.
     */
    var onDoctorVisitClick: OnDoctorVisitClick? = null

    /**
     * The list starts empty, so getItemCount is 0 until the first non-null update.
     */
    private var doctorVisitList: MutableList<DoctorVisitItemResponse> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemViewBinding = RowDoctorVisitBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemViewBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(doctorVisitList[position])
    }

    override fun getItemCount() = doctorVisitList.size

    /**
     * A null list is ignored and the current rows stay. Otherwise the given list itself becomes
     * the backing store without a copy, so the sort and reverse below also reorder the caller's
     * list.
     */
    fun update(list: List<DoctorVisitItemResponse>?) {
        if (list == null) return
        doctorVisitList = list as MutableList<DoctorVisitItemResponse>
        // Every item gets its parsed call date before sorting, so the value is already in place
        // when items are compared.
        for (item in list) {
            item.dateCallTimeToSort = Utils.convertISO8601DateToDate(item.dateCall)
        }
        // The sort uses the items' own Comparable order, and the reverse then makes it descending:
        // items comparing A < B < C are shown as C, B, A.
        Collections.sort(doctorVisitList)
        Collections.reverse(doctorVisitList)
        // This is a full refresh, with no per-item change notifications.
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: RowDoctorVisitBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The colors, drawables and fallback text are resolved once per holder and reused on every
         * bind.
         */
        private val whiteColor = ContextCompat.getColor(binding.root.context, R.color.white)
        private val blackColor = ContextCompat.getColor(binding.root.context, R.color.black)

        private val drawableStatusNew = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_doctor_call_status_new)
        private val drawableStatusActive = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_doctor_call_status_active)
        private val drawableStatusDone = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_doctor_call_status_done)
        private val drawableStatusCancelled = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_doctor_call_status_cancelled)
        private val drawableStatusTransmitted = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_doctor_call_status_transmitted)
        private val drawableStatusServed = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_doctor_call_status_served)

        /**
         * This fallback text is shown for an empty status name, an empty formatted call date, a
         * blank doctor name, a missing clinic or an empty department.
         */
        private val noDataText = binding.root.context.getString(R.string.no_data)

        fun bind(item: DoctorVisitItemResponse?) {
            if (item == null || binding == null) return

            val nameStatus = if (TextUtils.isEmpty(item.statusName)) {
                noDataText
            } else {
                item.statusName
            }
            binding.statusCallTextView.text = nameStatus

            // Badge style by status code: 0 is new, 1 active, 2 done, 3 cancelled (the only one
            // with white text), 4 transmitted and 5 served. Any other code falls back to the new
            // style with black text.
            when(item.status) {
                0 -> {
                    binding.statusCallTextView.background = drawableStatusNew
                    binding.statusCallTextView.setTextColor(blackColor)
                }
                1 -> {
                    binding.statusCallTextView.background = drawableStatusActive
                    binding.statusCallTextView.setTextColor(blackColor)
                }
                2 -> {
                    binding.statusCallTextView.background = drawableStatusDone
                    binding.statusCallTextView.setTextColor(blackColor)
                }
                3 -> {
                    binding.statusCallTextView.background = drawableStatusCancelled
                    binding.statusCallTextView.setTextColor(whiteColor)
                }
                4 -> {
                    binding.statusCallTextView.background = drawableStatusTransmitted
                    binding.statusCallTextView.setTextColor(blackColor)
                }
                5 -> {
                    binding.statusCallTextView.background = drawableStatusServed
                    binding.statusCallTextView.setTextColor(blackColor)
                }
                else -> {
                    binding.statusCallTextView.background = drawableStatusNew
                    binding.statusCallTextView.setTextColor(blackColor)
                }
            }

            // Both comment views are hidden first so that a comment from a previously bound item
            // never carries over. The blocks below show them again only for the matching status.
            binding.doctorCallStatusCommentTitleTextView.visibility = View.GONE
            binding.doctorCallStatusCommentTextView.visibility = View.GONE

            // Врач еще не назначен.
            if (item.status == 0) {
                binding.doctorCallStatusCommentTitleTextView.visibility = View.VISIBLE
                binding.doctorCallStatusCommentTitleTextView.text =
                    binding.rootLayout.context.getString(R.string.doctor_call_status_description)

                binding.doctorCallStatusCommentTextView.visibility = View.VISIBLE
                binding.doctorCallStatusCommentTextView.text =
                    binding.rootLayout.context.getString(R.string.doctor_has_not_yet_been_appointed)
            }

            // The arrival date is formatted once and shared by statuses 1, 2, 4 and 5. When it is
            // empty, statuses 1 and 2 still show their comment without the date line, while
            // statuses 4 and 5 show no comment at all.
            val dateArrival = Utils.convertISO8601DateToFormatForDoctorVisit(item.dateArrival)
            if (item.status == 1) {
                binding.doctorCallStatusCommentTitleTextView.visibility = View.VISIBLE
                binding.doctorCallStatusCommentTitleTextView.text =
                    binding.rootLayout.context.getString(R.string.doctor_call_status_description)

                binding.doctorCallStatusCommentTextView.visibility = View.VISIBLE
                // With a date, this gives two lines, for example "<appointed text>\n<arrival
                // label> D.", where D is the formatted arrival date.
                binding.doctorCallStatusCommentTextView.text =
                    if (dateArrival.isEmpty()) {
                        binding.rootLayout.context.getString(R.string.doctor_has_been_appointed)
                    } else {
                        binding.rootLayout.context.getString(R.string.doctor_has_been_appointed) + "\n" +
                                binding.rootLayout.context.getString(R.string.date_of_arrival_on_call) + " " +
                                dateArrival + "."
                    }
            }

            if (item.status == 2) {
                binding.doctorCallStatusCommentTitleTextView.visibility = View.VISIBLE
                binding.doctorCallStatusCommentTitleTextView.text =
                    binding.rootLayout.context.getString(R.string.doctor_call_status_description)

                binding.doctorCallStatusCommentTextView.visibility = View.VISIBLE
                // This has the same shape as status 1, but the date from dateArrival is labeled as
                // the completion date.
                binding.doctorCallStatusCommentTextView.text =
                    if (dateArrival.isEmpty()) {
                        binding.rootLayout.context.getString(R.string.call_ended)
                    } else {
                        binding.rootLayout.context.getString(R.string.call_ended) + "\n" +
                                binding.rootLayout.context.getString(R.string.date_of_completion) + " " +
                                dateArrival + "."
                    }
            }

            // Вызов отменен.
            if (item.status == 3 && item.cancelReasonText != null) {
                // This is reached only for status 3 with a non-null reason. An empty reason leaves
                // both comment views hidden; otherwise the reason is shown verbatim under its own
                // title.
                if (item.cancelReasonText.isNotEmpty()) {
                    binding.doctorCallStatusCommentTitleTextView.visibility = View.VISIBLE
                    binding.doctorCallStatusCommentTitleTextView.text =
                        binding.rootLayout.context.getString(R.string.doctor_call_cancel_reason_title)

                    binding.doctorCallStatusCommentTextView.visibility = View.VISIBLE
                    binding.doctorCallStatusCommentTextView.text = item.cancelReasonText
                }
            }

            // Врач передан.
            if (item.status == 4 && dateArrival.isNotEmpty()) {
                binding.doctorCallStatusCommentTitleTextView.visibility = View.VISIBLE
                binding.doctorCallStatusCommentTitleTextView.text =
                    binding.rootLayout.context.getString(R.string.doctor_call_status_description)

                binding.doctorCallStatusCommentTextView.visibility = View.VISIBLE
                // The text matches status 1 with a date, but there is no dateless variant, because
                // the condition above requires a date.
                binding.doctorCallStatusCommentTextView.text =
                    binding.rootLayout.context.getString(R.string.doctor_has_been_appointed) +
                            "\n" +
                            binding.rootLayout.context.getString(R.string.date_of_arrival_on_call) + " " +
                            dateArrival + "."
            }

            // Вызов обслужен.
            if (item.status == 5 && dateArrival.isNotEmpty()) {
                binding.doctorCallStatusCommentTitleTextView.visibility = View.VISIBLE
                binding.doctorCallStatusCommentTitleTextView.text =
                    binding.rootLayout.context.getString(R.string.doctor_call_status_description)

                binding.doctorCallStatusCommentTextView.visibility = View.VISIBLE
                // Unlike statuses 1 and 4, there is no first line here; the result is only
                // "<service date label> D.".
                binding.doctorCallStatusCommentTextView.text =
                    binding.rootLayout.context.getString(R.string.service_date) + " " +
                    dateArrival + "."
            }

            // The note block appears only for status 1 with a non-empty message. Every other case
            // hides both note views, so recycled rows never keep an old note.
            if (item.status == 1 && item.message != null) {
                if (item.message.isNotEmpty()) {
                    binding.callNoteTitleTextView.visibility = View.VISIBLE
                    binding.callNoteMessageTextView.visibility = View.VISIBLE
                    binding.callNoteMessageTextView.text = item.message
                } else {
                    binding.callNoteTitleTextView.visibility = View.GONE
                    binding.callNoteMessageTextView.visibility = View.GONE
                }
            } else {
                binding.callNoteTitleTextView.visibility = View.GONE
                binding.callNoteMessageTextView.visibility = View.GONE
            }

            // An empty formatted result from dateCall shows the fallback text instead.
            val dateCall = Utils.convertISO8601DateToFormatForDoctorVisit(item.dateCall)
            binding.dateCallTextView.text = if (TextUtils.isEmpty(dateCall)) {
                noDataText
            } else {
                    dateCall
            }

            // имя доктора сливаем из 3 полей - фамилии, имени и отчество
            val doctorName = getDoctorName(item.doctor)
            // isBlank is used instead of isEmpty because getDoctorName returns two spaces when all
            // three name parts are empty.
            binding.doctorNameTextView.text = if (doctorName.isBlank()) {
                noDataText
            } else {
                doctorName
            }

            // Each clinic field starts at the fallback. A present lpu replaces all three with its
            // own values and there is no per-field fallback, so each field is shown exactly as the
            // lpu holds it.
            var lpuName: String? = noDataText
            var lpuAddress: String? = noDataText
            var lpuPhone: String? = noDataText

            if (item.lpu != null) {
                lpuName = item.lpu.name
                lpuAddress = item.lpu.address
                lpuPhone = item.lpu.phone
            }

            binding.lpuNameTextView.text = lpuName
            binding.lpuAddressTextView.text = lpuAddress
            binding.lpuPhoneTextView.text = lpuPhone

            // Специализация доктора.
            var doctorDepartment = if (item.doctor != null) {
                item.doctor.department
            } else {
                ""
            }
            // doctorDepartment is an empty string when doctor is null, so this one check covers
            // both a missing doctor and an empty department.
            binding.doctorDepartmentTextView.text = if (TextUtils.isEmpty(doctorDepartment)) {
                noDataText
            } else {
                doctorDepartment
            }


            // A new listener capturing this item is installed on every bind, so a tap reports the
            // item currently bound to the reused holder.
            binding.doctorVisitCardView.setOnClickListener {
                onDoctorVisitClick?.onItemClick(item)
            }

            // Cancel is offered only for statuses 0 and 1, and the button is hidden for every
            // other status.
            if (item.status == 0 || item.status == 1) {
                // Показываем кнопку.
                binding.cancelCallDoctorButton.visibility = View.VISIBLE
                binding.cancelCallDoctorButton.setOnClickListener {
                    onDoctorVisitClick?.onCancelCallClick(item)
                }
            } else {
                // Убираем кнопку.
                binding.cancelCallDoctorButton.visibility = View.GONE
            }
        }

        // помошник для получения имени доктора
        private fun getDoctorName(doctor: DoctorVisitDoctorResponse?) : String {
            if (doctor == null) return ""

            var name = if (!TextUtils.isEmpty(doctor.name)) {
                doctor.name
            } else {
                ""
            }
            var surname = if (!TextUtils.isEmpty(doctor.surname)) {
                doctor.surname
            } else {
                ""
            }
            val family = if (!TextUtils.isEmpty(doctor.family)) {
                doctor.family
            } else {
                ""
            }
            // Each missing part becomes an empty string and the separators stay in place. For
            // example, family "F", no name and surname "S" give "F  S", a doctor with no parts
            // gives two spaces, and a null doctor gives "".
            return "$family $name $surname"
        }
    }
}
