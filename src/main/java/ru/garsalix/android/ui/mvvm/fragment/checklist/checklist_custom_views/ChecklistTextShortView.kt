/*
 * Shows a single-line free-text checklist question whose required state is checked on every
 * keystroke. The constructor sets the label and the optional hint, then registers a watcher. The
 * watcher calls isValid after each change and either clears the field error or calls showError.
 * collectAnswer returns the field text under viewId for the owner to merge with other answers.
 */
package ru.garsalix.android.ui.mvvm.fragment.checklist.checklist_custom_views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.annotation.LayoutRes
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.databinding.ItemChecklistTextShortBinding
import ru.garsalix.android.utils.clearError
import ru.garsalix.android.utils.requestFocusWithError

class ChecklistTextShortView(title: String,
                             viewId: String,
                             val isRequired: Boolean,
                             hint: String,
                             @LayoutRes resource: Int,
                             context: Context) :
        BaseChecklistView(title, viewId, resource, context) {

    /**
     * When the question is required, an asterisk is appended to the title, e.g. "Name" is shown as
     * "Name*".
     */
    init {
        when (isRequired) {
            true -> binding.inputTextShortTextView.text = title + "*"
            false -> binding.inputTextShortTextView.text = title
        }

        // The hint is replaced only when a non-empty one is given, so the layout's own hint stays
        // otherwise.
        if (hint.isNotEmpty())
            binding.inputTextShortEditText.hint = hint

        initClearErrorListener()
    }

    override val binding: ItemChecklistTextShortBinding
        get() = ItemChecklistTextShortBinding.bind(this)

    /**
     * A required field is valid once it has any text; an optional field is always valid.
     */
    override fun isValid(): Boolean {
        return if (isRequired) {
            binding.inputTextShortEditText.text?.isNotEmpty() ?: false
        } else {
            true
        }
    }

    /**
     * Loads the required-field message through the App context and passes it to
     * requestFocusWithError on the input.
     */
    override fun showError() {
        val error = App.getContext().getString(R.string.required_field)
        binding.inputTextShortEditText.requestFocusWithError(error)
    }

    override fun initClearErrorListener() {
        binding.inputTextShortEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Because this runs on every edit, clearing a required field shows the error at once,
            // and the next typed character removes it.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (isValid())
                    binding.inputTextShortEditText.clearError()
                else
                    showError()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * An empty field still yields an entry, viewId mapped to an empty string.
     */
    override fun collectAnswer(): Map<String, Any> {
        val inputTextShort = binding.inputTextShortEditText.text.toString()
        return mapOf(viewId to inputTextShort)
    }
}
