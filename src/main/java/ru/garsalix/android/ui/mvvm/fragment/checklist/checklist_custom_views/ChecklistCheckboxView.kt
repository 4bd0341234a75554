/*
 * Renders a checklist question as a list of checkboxes, one per answer, and marks a required
 * question with an asterisk. Each option reports its clicks to onCheckboxClick, which re-checks
 * validity and copies the checkbox state into the option's isAnswer flag. isValid reads the
 * checkboxes directly, while collectAnswer reads those flags and maps the question id to the
 * selected option ids and their labels.
 */
package ru.garsalix.android.ui.mvvm.fragment.checklist.checklist_custom_views

import android.content.Context

import androidx.core.view.children
import androidx.core.view.forEach

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.databinding.ItemCheckboxBinding
import ru.garsalix.android.databinding.ItemChecklistCheckBoxBinding
import ru.garsalix.android.domain.model.response.user.QuestionChecklist
import ru.garsalix.android.utils.clearError
import ru.garsalix.android.utils.requestFocusWithError

class ChecklistCheckboxView(
    title: String,
    viewId: String,
    val isRequired: Boolean,
    question: QuestionChecklist,
    resource: Int,
    context: Context

) : BaseChecklistView(title, viewId, resource, context) {

    /**
     * binding is a getter with no backing field, so init can use it even though it is declared
     * below.
     */
    init {
        if (isRequired) {
            binding.inputCheckBoxTextView.setText("$title*")
        } else {
            binding.inputCheckBoxTextView.setText(title)
        }
        createCheckboxes(question)
    }

    /**
     * Each access binds this view anew rather than reusing a stored binding object.
     */
    override val binding get() = ItemChecklistCheckBoxBinding.bind(this)

    override fun isValid(): Boolean {
        // Every child must be a ChecklistCheckboxOption, which holds as long as only
        // createCheckboxes adds children.
        val hasChecked = binding.inputCheckboxGroup.children.any { checkbox ->
            (checkbox as ChecklistCheckboxOption).binding.checkBoxItem.isChecked
        }
        return !isRequired || hasChecked
    }

    override fun showError() {
        val errorMessage = App.context.getString(R.string.required_field)
        binding.inputCheckBoxTextView.requestFocusWithError(errorMessage)
    }

    override fun initClearErrorListener() {
        if (isValid()) {
            binding.inputCheckBoxTextView.clearError()
        } else {
            showError()
        }
    }

    /**
     * For question q1 with options a1 "Yes" (checked) and a2 "No", the result is {q1: {a1: Yes}};
     * an empty group gives {q1: {}}.
     */
    override fun collectAnswer() = mapOf(
        viewId to buildMap {
            binding.inputCheckboxGroup.run {
                if (childCount > 0) {
                    forEach {
                        val option = it as ChecklistCheckboxOption
                        if (option.isAnswer) {
                            put(option.viewId, option.binding.checkBoxItem.text.toString())
                        }
                    }
                }
            }
        }
    )

    private fun onCheckboxClick(checkbox: ChecklistCheckboxOption) {
        // A CheckBox has already toggled when its click listener runs, so the validity check here
        // sees the new state.
        initClearErrorListener()
        checkbox.isAnswer = checkbox.binding.checkBoxItem.isChecked
    }

    private fun createCheckboxes(question: QuestionChecklist) {
        question.answers.forEach {
            val view = ChecklistCheckboxOption(
                ::onCheckboxClick,
                it.content,
                it.id,
                false,
                R.layout.item_checkbox,
                context
            )
            binding.inputCheckboxGroup.addView(view)
        }
    }

    class ChecklistCheckboxOption(
        private val onClick: (ChecklistCheckboxOption) -> Unit,
        title: String,
        viewId: String,
        var isAnswer: Boolean,
        resource: Int,
        context: Context
    ) : BaseChecklistChildView(title, viewId, resource, context) {
        init {
            binding.checkBoxItem.text = title
            binding.checkBoxItem.setOnClickListener {
                onClick(this)
            }
        }

        override val binding get() = ItemCheckboxBinding.bind(this)

    }
}
