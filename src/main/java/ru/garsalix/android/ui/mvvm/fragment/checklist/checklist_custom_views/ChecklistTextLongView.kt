/*
 * Shows a multi-line free-text checklist question and validates it live as the user types. The
 * constructor sets the label, applies the hint if it is not empty and registers a watcher. On each
 * edit the watcher calls isValid, then either clears the error or calls showError. collectAnswer
 * reads the same field and returns its text keyed by viewId.
 */
package ru.garsalix.android.ui.mvvm.fragment.checklist.checklist_custom_views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.annotation.LayoutRes
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.databinding.ItemChecklistTextLongBinding
import ru.garsalix.android.utils.clearError
import ru.garsalix.android.utils.requestFocusWithError

class ChecklistTextLongView(title: String,
                            viewId: String,
                            val isRequired: Boolean,
                            hint: String,
                            @LayoutRes resource: Int,
                            context: Context) :
        BaseChecklistView(title, viewId, resource, context) {
    /**
     * A required question gets an asterisk after its title, e.g. "Comment" becomes "Comment*".
     */
    init {
        when (isRequired) {
            true -> binding.inputTextLongTextView.text = title + "*"
            false -> binding.inputTextLongTextView.text = title
        }

        // With an empty hint the field keeps whatever hint the layout already defines.
        if (hint.isNotEmpty())
            binding.inputTextLongEditText.hint = hint

        initClearErrorListener()
    }

    override val binding: ItemChecklistTextLongBinding
        get() = ItemChecklistTextLongBinding.bind(this)

    /**
     * An optional field always passes; a required one needs at least one character.
     */
    override fun isValid(): Boolean {
        return if (isRequired) {
            binding.inputTextLongEditText.text?.isNotEmpty() ?: false
        } else {
            true
        }
    }

    override fun showError() {
        val error = App.getContext().getString(R.string.required_field)
        binding.inputTextLongEditText.requestFocusWithError(error)
    }

    override fun initClearErrorListener() {
        binding.inputTextLongEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Validation runs on every edit, so erasing the last character of a required field
            // flags it at once, and typing one character clears the flag again.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (isValid())
                    binding.inputTextLongEditText.clearError()
                else
                    showError()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * The map has one entry, viewId mapped to the raw text, which is empty if nothing was typed.
     */
    override fun collectAnswer(): Map<String, Any> {
        val inputTextLong = binding.inputTextLongEditText.text.toString()
        return mapOf(viewId to inputTextLong)
    }
}
