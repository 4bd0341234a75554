/*
 * Ties a TextInputLayout to date input. Construction applies the date mask to its edit text.
 * isValid() reads the typed text and checks it through the DateValidate that Validate is delegated
 * to; on an error it focuses the field and shows the message under it.
 */
package ru.garsalix.android.data

import com.google.android.material.textfield.TextInputLayout

import ru.garsalix.android.utils.MaskUtils

class NewDateComponent(
    private val textInputLayout: TextInputLayout,
    private val isCalendarRestriction: Boolean,
    private val minimumYears: Int
) : Validate by DateValidate(isCalendarRestriction, minimumYears) {

    init {
        initMask()
    }

    private fun initMask() {
        // Construction fails with an exception when the layout has no edit text, so the mask is
        // never left unapplied.
        MaskUtils.initMask(textInputLayout.editText
            ?: throw Exception("TextInputLayout.editText can't be null"), MaskUtils.Mask.DATE)
    }

    fun isValid(): Boolean {
        val result: ValidationResult = isValid(
            date = textInputLayout.editText!!.text.toString()
        )
        when (result) {
            is ValidationResult.Successful -> {
                return true
            }
            is ValidationResult.Error -> {
                // Focus comes first so the user lands on the field that shows the error.
                textInputLayout.editText?.requestFocus()
                textInputLayout.error = result.error
                return false
            }
        }

    }

    private fun initOnIconClickListener() {
    }
}
