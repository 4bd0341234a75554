/*
 * Renders a checklist question as single-choice buttons, one per answer, each wrapped in its own
 * option view. Because the buttons sit in separate views, onRadioClick keeps at most one checked
 * by clearing every option before checking the clicked one, and keeps the isAnswer flags in step.
 * isValid reads the button states, while collectAnswer reads the flags and maps the question id
 * straight to the selected label.
 */
package ru.garsalix.android.ui.mvvm.fragment.checklist.checklist_custom_views

import android.content.Context

import androidx.core.view.children
import androidx.core.view.forEach

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.databinding.ItemChecklistRadioBttnBinding
import ru.garsalix.android.databinding.ItemRadioButtonBinding
import ru.garsalix.android.domain.model.response.user.QuestionChecklist
import ru.garsalix.android.utils.clearError
import ru.garsalix.android.utils.requestFocusWithError

class ChecklistRadioView(
    title: String,
    viewId: String,
    val isRequired: Boolean,
    question: QuestionChecklist,
    resource: Int,
    context: Context

) : BaseChecklistView(title, viewId, resource, context) {

    /**
     * The asterisk follows question.isRequired, whereas isValid follows the isRequired constructor
     * argument.
     */
    init {
        if (question.isRequired) {
            binding.inputRadioTextView.setText("$title*")
        } else {
            binding.inputRadioTextView.setText(title)
        }
        createRadioButtons(question)
    }

    override val binding get() = ItemChecklistRadioBttnBinding.bind(this)

    override fun isValid(): Boolean {
        // The cast requires every child to be a ChecklistRadioOption; an optional question is
        // valid even with nothing selected.
        val hasChecked = binding.inputRadioGroup.children.any { radio ->
            (radio as ChecklistRadioOption).isChecked()
        }
        return !isRequired || hasChecked
    }

    override fun showError() {
        val errorMessage = App.context.getString(R.string.required_field)
        binding.inputRadioTextView.requestFocusWithError(errorMessage)
    }

    /**
     * Only clears the error once an option is checked; unlike the checkbox view, it never shows
     * the error itself.
     */
    override fun initClearErrorListener() {
        if (isValid()) {
            binding.inputRadioTextView.clearError()
        }
    }

    /**
     * For question q2 with option "Blue" selected, the result is {q2: Blue}; with nothing selected
     * it is empty. If several flags were true, the last one put would win.
     */
    override fun collectAnswer() = buildMap<String, Any> {
        binding.inputRadioGroup.run {
            if (childCount > 0) {
                forEach {
                    val option = it as ChecklistRadioOption
                    if (option.isAnswer) {
                        put(viewId, option.binding.radioButtonItem.text.toString())
                    }
                }
            }
        }
    }

    private fun getOptions(): List<ChecklistRadioOption> {
        // filterIsInstance skips any child that is not an option instead of failing on a cast.
        return binding.inputRadioGroup.children.toList()
            .filterIsInstance(ChecklistRadioOption::class.java)
    }

    private fun onRadioClick(radio: ChecklistRadioOption) {
        // Clearing includes the clicked option, which is then checked again, so exactly one button
        // stays checked after every click.
        getOptions().forEach { option ->
            option.setIsChecked(false)
            option.isAnswer = false
        }
        radio.setIsChecked(true)
        initClearErrorListener()
        // The flags of other options were cleared above; the clicked option's flag follows its
        // button.
        radio.isAnswer = radio.binding.radioButtonItem.isChecked
    }

    private fun createRadioButtons(question: QuestionChecklist) {
        question.answers.forEach {
            val view = ChecklistRadioOption(
                ::onRadioClick,
                it.content,
                it.id,
                false,
                R.layout.item_radio_button,
                context
            )
            binding.inputRadioGroup.addView(view)
        }
    }

    class ChecklistRadioOption(
        private val onClick: (ChecklistRadioOption) -> Unit,
        title: String,
        viewId: String,
        var isAnswer: Boolean,
        resource: Int,
        context: Context
    ) : BaseChecklistChildView(title, viewId, resource, context) {
        init {
            binding.radioButtonItem.text = title
            binding.radioButtonItem.setOnClickListener {
                onClick(this)
            }
        }

        override val binding get() = ItemRadioButtonBinding.bind(this)

        fun isChecked() = this.binding.radioButtonItem.isChecked
        fun setIsChecked(isChecked: Boolean) {
            this.binding.radioButtonItem.isChecked = isChecked
        }
    }
}
