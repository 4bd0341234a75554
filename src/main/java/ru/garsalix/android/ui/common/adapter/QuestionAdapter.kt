/*
 * Renders each poll question as a list row and writes the user's choices back into the same
 * Question objects. setData or resetData stores the questions and the poll's voted flag.
 * getItemViewType maps each question's type string to one of three holder classes. Every holder
 * adds its answer views to the row's radioGroup in the order of question.answers, so a child's
 * index in the group is also its index into answers when getAnswers writes the choice back. Once
 * the poll is voted, rows show answer text and rate instead of editable controls.
 */
package ru.garsalix.android.ui.common.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.garsalix.android.R
import ru.garsalix.android.databinding.RowQuestionBinding
import ru.garsalix.android.domain.model.realm.Answer
import ru.garsalix.android.domain.model.realm.Poll
import ru.garsalix.android.domain.model.realm.Question
import ru.garsalix.android.utils.Utils

/**
 * isTest switches how voted rows are colored: test mode marks both the user's answer and the
 * correct answer, while plain poll mode marks only the user's answer.
 */
class QuestionAdapter(private val isTest: Boolean) :
    RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder>() {
    private var questionList: List<Question> = ArrayList()
    /**
     * Shared by all holders and read at bind time to choose between editable controls and
     * read-only results.
     */
    private var isVoted = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val binding =
            RowQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // A type string other than input, radio or check gets -1 from getItemType and ends here in
        // an exception.
        return when (viewType) {
            RADIO_ITEM_TYPE -> RadioGroupViewHolder(binding)
            CHECK_ITEM_TYPE -> CheckBoxGroupViewHolder(binding)
            INPUT_ITEM_TYPE -> InputGroupViewHolder(binding)
            else -> throw IllegalArgumentException("Wrong view type")
        }
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        val question = questionList[position]
        holder.setQuestion(question)
    }

    override fun getItemViewType(position: Int): Int {
        return getItemType(questionList[position])
    }

    override fun getItemCount(): Int {
        return questionList.size
    }

    /**
     * Reports every row as newly inserted from 0 and reports no removal of earlier rows, so it
     * matches an adapter that held no rows before; resetData handles the refill case.
     */
    fun setData(poll: Poll) {
        questionList = poll.questions
        isVoted = poll.isVoted
        notifyItemRangeInserted(0, questionList.size)
    }

    /**
     * Rows up to the smaller count are rebound in place, extra rows are announced as inserted and
     * missing rows as removed. Example: 3 old and 5 new questions give a change on 0..2 and an
     * insert on 3..4; 5 old and 3 new give a change on 0..2 and a removal of 3..4.
     */
    fun resetData(poll: Poll) {
        // Read before questionList is replaced, because itemCount returns the size of that list.
        val currentSize = itemCount
        questionList = poll.questions
        isVoted = poll.isVoted
        notifyItemRangeChanged(0, minOf(currentSize, questionList.size))
        if (questionList.size > currentSize) {
            notifyItemRangeInserted(currentSize, questionList.size - currentSize)
        } else if (questionList.size < currentSize) {
            notifyItemRangeRemoved(questionList.size, currentSize - questionList.size)
        }
    }

    /**
     * binding is open so that InputGroupViewHolder can redeclare it; that holder passes the same
     * binding object up here.
     */
    abstract inner class QuestionViewHolder(protected open var binding: RowQuestionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Kept from the last bind so that getAnswers can write the user's choices into this
         * Question; null until setQuestion runs.
         */
        var quest: Question? = null

        /**
         * Holders are recycled, so the previous question's check and answer views must be removed
         * before a subclass adds new ones. Subclasses call this first.
         */
        open fun setQuestion(question: Question) {
            quest = question
            binding.questionTextView.text = question.question
            binding.radioGroup.clearCheck()
            binding.radioGroup.removeAllViews()
        }

        /**
         * Returns the bound question with the user's input written into its answers, or null when
         * the row has nothing to submit.
         */
        abstract fun getAnswers(): Question?

        protected fun createAnsweredLayout(answer: Answer): LinearLayout {
            val layout = LinearLayout(itemView.context)
            layout.orientation = LinearLayout.HORIZONTAL
            layout.layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

            val textView = TextView(itemView.context)
            textView.text = answer.answer
            var params =
                LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1.0f
                )
            params.marginEnd = Utils.dpToPx(16)
            params.marginStart = Utils.dpToPx(4)
            textView.layoutParams = params

            val rateView = TextView(itemView.context)
            rateView.text = answer.rate
            params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.CENTER_VERTICAL
            rateView.layoutParams = params

            // In test mode the green check runs second, so an answer that is both the user's and
            // the correct one ends up green, and a wrong pick stays red.
            if (isTest) {
                if (answer.isMyAnswer()) {
                    textView.setTextColor(itemView.context.resources.getColor(R.color.red))
                    rateView.setTextColor(itemView.context.resources.getColor(R.color.red))
                }
                if (answer.isCorrectAnswer()) {
                    textView.setTextColor(itemView.context.resources.getColor(R.color.green))
                    rateView.setTextColor(itemView.context.resources.getColor(R.color.green))
                }
            } else {
                if (answer.isMyAnswer()) {
                    textView.setTextColor(itemView.context.resources.getColor(R.color.green))
                    rateView.setTextColor(itemView.context.resources.getColor(R.color.green))
                }
            }

            layout.addView(textView)
            layout.addView(rateView)

            return layout
        }
    }

    /**
     * Single-choice question: unvoted rows add one RadioButton per answer to the RadioGroup, which
     * allows only one of them to be checked.
     */
    inner class RadioGroupViewHolder(binding: RowQuestionBinding) : QuestionViewHolder(binding) {
        override fun setQuestion(question: Question) {
            super.setQuestion(question)
            for (answer in question.answers!!) {
                val view: View
                if (isVoted) {
                    view = createAnsweredLayout(answer)
                } else {
                    val radioButton = RadioButton(itemView.context)
                    radioButton.text = answer.answer
                    view = radioButton
                }
                binding.radioGroup.addView(view)
            }
        }

        override fun getAnswers(): Question? {
            // RadioGroup returns -1 when no button is checked, so an unanswered question yields
            // null.
            val radioButtonID = binding.radioGroup.checkedRadioButtonId
            if (radioButtonID == -1) return null
            val radioButton =
                itemView.findViewById<View>(radioButtonID) as RadioButton
            // The child index equals the answer index because setQuestion added one button per
            // answer in list order; for example, the third button maps to answers[2].
            val answerID = binding.radioGroup.indexOfChild(radioButton)
            // A choice marked by an earlier, refused tap on the poll button is dropped first.
            quest!!.answers!!.forEach { it.setMyAnswer(false) }
            quest!!.answers!![answerID].setMyAnswer(true)
            return quest
        }
    }

    /**
     * Multiple-choice question. checkBoxes holds only the unvoted controls, so getAnswers walks
     * them without touching result layouts.
     */
    inner class CheckBoxGroupViewHolder(binding: RowQuestionBinding) : QuestionViewHolder(binding) {
        var checkBoxes: MutableList<CheckBox> = ArrayList()

        override fun setQuestion(question: Question) {
            super.setQuestion(question)
            // Cleared because the holder is recycled; otherwise getAnswers would also read boxes
            // left over from a previous question.
            checkBoxes.clear()
            for (answer in question.answers!!) {
                val view: View
                if (isVoted) {
                    view = createAnsweredLayout(answer)
                } else {
                    val checkBox = CheckBox(itemView.context)
                    checkBox.text = answer.answer
                    checkBoxes.add(checkBox)
                    view = checkBox
                }
                binding.radioGroup.addView(view)
            }
        }

        override fun getAnswers(): Question? {
            // Every box has its answer flag set or cleared, but the question is returned only if
            // at least one box is ticked. With none ticked, all flags are cleared and the call
            // returns null.
            var isAnswersEmpty = true
            for (checkBox in checkBoxes) {
                if (checkBox.isChecked) {
                    quest!!.answers!![binding.radioGroup.indexOfChild(checkBox)]
                        .setMyAnswer(true)
                    isAnswersEmpty = false
                } else {
                    // A box unticked after an earlier, refused tap on the poll button is unmarked.
                    quest!!.answers!![binding.radioGroup.indexOfChild(checkBox)]
                        .setMyAnswer(false)
                }
            }
            return if (isAnswersEmpty) null else quest
        }
    }

    /**
     * Free-text question: one EditText per answer slot, filled with the stored text and disabled
     * once the poll is voted.
     */
    inner class InputGroupViewHolder(override var binding: RowQuestionBinding) :
        QuestionViewHolder(binding) {
        var editTexts: MutableList<EditText> = ArrayList()

        override fun setQuestion(question: Question) {
            super.setQuestion(question)
            editTexts.clear()
            for (answer in question.answers!!) {
                val editText = EditText(itemView.context)
                editText.layoutParams = RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                editTexts.add(editText)
                binding.radioGroup.addView(editText)
                // Voted fields show the stored answer in black and cannot be edited.
                if (isVoted) {
                    editText.setTextColor(itemView.context.resources.getColor(R.color.black))
                    editText.setText(answer.answer)
                    editText.isEnabled = false
                }
            }
        }

        override fun getAnswers(): Question? {
            // Stops at the first empty field and returns null, but fields before it have already
            // been written. With three fields and the second one empty, answers[0] is updated and
            // the call returns null.
            for (i in editTexts.indices) {
                val answer = editTexts[i].text.toString()
                if (answer.isEmpty()) return null
                quest!!.answers!![i].setAnswer(answer)
            }
            return quest
        }
    }

    /**
     * The string comes straight from Question.type, and the match is exact and case-sensitive.
     */
    private fun getItemType(question: Question): Int {
        return when (question.type) {
            "input" -> INPUT_ITEM_TYPE
            "radio" -> RADIO_ITEM_TYPE
            "check" -> CHECK_ITEM_TYPE
            else -> -1
        }
    }

    /**
     * View type ids shared by getItemViewType and onCreateViewHolder; they only need to differ
     * from one another.
     */
    companion object {
        private const val INPUT_ITEM_TYPE = 0
        private const val CHECK_ITEM_TYPE = 1
        private const val RADIO_ITEM_TYPE = 2
    }
}
