/*
 * Shows one checklist question whose answer is picked from a bottom dialog instead of typed, and
 * returns that answer keyed by its view id. The constructor sets the label, makes a click on the
 * answer field open the dialog and registers a text watcher. After that the owner can call
 * isValid, showError and collectAnswer. The watcher and isValid both read the answer field's
 * current text, so any text that reaches a required field clears its error.
 */
package ru.garsalix.android.ui.mvvm.fragment.checklist.checklist_custom_views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.databinding.ItemChecklistSelectBinding
import ru.garsalix.android.domain.model.response.user.QuestionChecklist
import ru.garsalix.android.utils.Dialogs
import ru.garsalix.android.utils.clearError
import ru.garsalix.android.utils.requestFocusWithError

class ChecklistSelectorView(title: String,
                            viewId: String,
                            val isRequired: Boolean,
                            question: QuestionChecklist,
                            fragmentManager: FragmentManager,
                            @LayoutRes resource: Int,
                            context: Context) :
        BaseChecklistView(title, viewId, resource, context) {
    /**
     * A required question gets a trailing asterisk, e.g. title "Type" is shown as "Type*".
     */
    init {
        when (isRequired) {
            true -> binding.inputSelectQuestionTextView.text = title + "*"
            false -> binding.inputSelectQuestionTextView.text = title
        }
        // The clicked view is the answer field itself, so findViewById resolves to that same
        // EditText, which is handed to the dialog together with the question.
        binding.inputSelectAnswerEditText.setOnClickListener {
            val text = it?.findViewById<EditText>(R.id.inputSelectAnswerEditText)
            Dialogs.showSelectAnswerBottomDialog(question, fragmentManager, text)
        }
        initClearErrorListener()
    }

    /**
     * Each read binds afresh to this view's children, so callers get a new binding object that
     * points at the same widgets.
     */
    override val binding: ItemChecklistSelectBinding
        get() = ItemChecklistSelectBinding.bind(this)

    /**
     * An optional question always passes; a required one fails while the field is empty or its
     * text is null.
     */
    override fun isValid(): Boolean {
        return if (isRequired) {
            binding.inputSelectAnswerEditText.text?.isNotEmpty() ?: false
        } else {
            true
        }
    }

    override fun showError() {
        val error = App.getContext().getString(R.string.required_field)
        binding.inputSelectAnswerEditText.requestFocusWithError(error)
        // Turning focus off after the error is set lets the next tap reach the click listener that
        // opens the dialog.
        binding.inputSelectAnswerEditText.isFocusable = false
    }

    override fun initClearErrorListener() {
        binding.inputSelectAnswerEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // This only clears the error; an empty required field is flagged only when showError
            // is called.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (isValid())
                    binding.inputSelectAnswerEditText.clearError()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * The result has one entry, viewId mapped to the field text, e.g. id to "Yes"; an empty field
     * gives an empty string.
     */
    override fun collectAnswer(): Map<String, Any> {
        val selectAnswer = binding.inputSelectAnswerEditText.text.toString()
        return mapOf(viewId to selectAnswer)
    }
}
