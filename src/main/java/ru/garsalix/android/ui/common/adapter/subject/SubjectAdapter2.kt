/*
 * Lists FeedbackTheme names for multiple choice, with the choice held in a mutable list that each
 * tap toggles. getSelectedSubjectList returns that same list object, and setSelectedSubjectList
 * adopts the caller's list, so both sides see every change. After each toggle the listener is
 * called with no arguments and only the tapped row is rebound. setSubjectList does not notify the
 * RecyclerView.
 */
package ru.garsalix.android.ui.common.adapter.subject

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.garsalix.android.databinding.RowPickSomethingBinding
import ru.garsalix.android.domain.model.response.feedback.FeedbackTheme

class SubjectAdapter2 : RecyclerView.Adapter<SubjectAdapter2.ViewHolder>() {

    private var feedbackThemeList: List<FeedbackTheme> = arrayListOf()
    /**
     * Membership is checked with FeedbackTheme equality through contains and remove.
     */
    private var selectedFeedbackThemeList: MutableList<FeedbackTheme> = arrayListOf()
    private var pickSubjectListener: PickSubjectListener? = null

    fun getSelectedSubjectList(): MutableList<FeedbackTheme> {
        return selectedFeedbackThemeList
    }

    fun setSelectedSubjectList(selectedFeedbackThemeList: MutableList<FeedbackTheme>) {
        this.selectedFeedbackThemeList = selectedFeedbackThemeList
    }

    fun setSubjectList(feedbackThemeList: List<FeedbackTheme>) {
        this.feedbackThemeList = feedbackThemeList
    }

    fun setOnPickSubjectListener(pickSubjectListener: PickSubjectListener?) {
        this.pickSubjectListener = pickSubjectListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowPickSomethingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(feedbackThemeList[position])
    }

    override fun getItemCount(): Int {
        return feedbackThemeList.size
    }

    inner class ViewHolder(private val binding: RowPickSomethingBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                val position = layoutPosition
                val theme = feedbackThemeList[position]

                // Tapping a selected theme removes it, tapping an unselected one adds it; remove
                // drops only the first equal element.
                if (selectedFeedbackThemeList.contains(theme)) {
                    selectedFeedbackThemeList.remove(theme)
                } else {
                    selectedFeedbackThemeList.add(theme)
                }

                // The listener runs after the list has changed, so it can read the new selection
                // through getSelectedSubjectList.
                pickSubjectListener?.onSubjectPick()
                // Rebinding only this row updates its indicator without redrawing the rest.
                notifyItemChanged(position)
            }
        }

        fun bind(feedbackTheme: FeedbackTheme?) {
            if (feedbackTheme == null) {
                return
            }

            binding.nameTextView.text = feedbackTheme.name

            // Visibility is set in both branches, so a recycled row never keeps an indicator from
            // its previous theme.
            if (selectedFeedbackThemeList.contains(feedbackTheme)) {
                binding.pickedIndicatorImageView.visibility = View.VISIBLE
            } else {
                binding.pickedIndicatorImageView.visibility = View.GONE
            }
        }
    }

    interface PickSubjectListener {
        fun onSubjectPick()
    }
}
