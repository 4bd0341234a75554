/*
 * Lists EventSubject names for a single choice, showing a premoderation marker and a picked
 * indicator on the row whose id equals the selected subject's id. The setters only store values
 * and do not notify the RecyclerView, so the caller must refresh it after changing the list or the
 * selection. A tap passes the subject to the listener; the adapter itself does not change the
 * selection.
 */
package ru.garsalix.android.ui.common.adapter.subject

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.garsalix.android.databinding.RowPickSomethingBinding
import ru.garsalix.android.domain.model.response.event.EventSubject

class SubjectAdapter : RecyclerView.Adapter<SubjectAdapter.ViewHolder>() {

    private var subjectList: List<EventSubject> = arrayListOf()
    /**
     * Matched against rows by id only.
     */
    private var selectedSubject: EventSubject? = null
    private var pickSubjectListener: PickSubjectListener? = null

    fun setSelectedSubject(selectedSubject: EventSubject?) {
        this.selectedSubject = selectedSubject
    }

    fun setSubjectList(subjectList: List<EventSubject>) {
        this.subjectList = subjectList
    }

    fun setOnPickSubjectListener(pickSubjectListener: PickSubjectListener?) {
        this.pickSubjectListener = pickSubjectListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowPickSomethingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(subjectList[position])
    }

    override fun getItemCount(): Int {
        return subjectList.size
    }

    inner class ViewHolder(private val binding: RowPickSomethingBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                // The layout position is used directly as an index into subjectList.
                val position = layoutPosition
                pickSubjectListener?.onSubjectPick(subjectList[position])
            }
        }

        fun bind(subject: EventSubject?) {
            if (subject == null) {
                return
            }

            // Strips leading and trailing whitespace and control characters before display.
            binding.nameTextView.text = subject.name.trim { it <= ' ' }

            if (subject.isPremoderated) {
                binding.eventSubjectIsPremoderated.visibility = View.VISIBLE
            } else {
                binding.eventSubjectIsPremoderated.visibility = View.GONE
            }

            // With no selected subject, the picked indicator keeps whatever visibility the layout
            // or an earlier bind of this holder gave it.
            if (selectedSubject != null) {
                if (subject.id == selectedSubject!!.id) {
                    binding.pickedIndicatorImageView.visibility = View.VISIBLE
                } else {
                    binding.pickedIndicatorImageView.visibility = View.GONE
                }
            }
        }
    }

    interface PickSubjectListener {
        fun onSubjectPick(subject: EventSubject)
    }
}
