package ru.garsalix.android.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout
import ru.garsalix.android.R

/**
 * Input masks. A format holds fixed characters and, in square brackets, one slot per character:
 * 0 a digit, 9 an optional digit, A a letter, _ a letter or digit. "+7 ([000]) [000]-[00]-[00]"
 * turns the typed "9123456789" into "+7 (912) 345-67-89". Fixed characters are inserted as the
 * user types and are matched when the text already contains them, so formatted text stays as it
 * is. Letters are upper-cased; input beyond the last slot is dropped.
 */
object MaskUtils {

    /**
     * errorId is the text shown when a field is left incomplete (null: no such check).
     */
    enum class Mask(val format: String, @StringRes val errorId: Int?) {
        PHONE_WITH_SEVEN("+7 ([000]) [000]-[00]-[00]", R.string.error_incorrect_phone),
        STATE_REGISTRATION_PLATE("[A][000][AA] [009]", R.string.state_registration_plate_incorrect),
        STATE_REGISTRATION_PLATE_SHORT("[A][000][AA] [00]", R.string.state_registration_plate_incorrect),
        VEHICLE_REGISTRATION_CERTIFICATE("[00] [__] [000000]", R.string.registration_certificate_incorrect),
        INSURANCE_POLICY_SERIES_AND_NUMBER("[AAA] [0000000000]", R.string.insurance_policy_series_and_number_incorrect),
        DRIVERS_LICENSE_SERIES_AND_NUMBER("[00] [__] [000000]", R.string.drivers_license_series_and_number_incorrect),
        DATE("[00].[00].[0000]", R.string.date_incorrect),
        VIN("[_________________]", null)
    }

    /**
     * One position of a format: a fixed character, or a slot of kind 0, 9, A or _.
     */
    private class Slot(val char: Char, val isFixed: Boolean) {
        val isOptional get() = char == '9'

        fun accepts(c: Char) = when (char) {
            '0', '9' -> c.isDigit()
            'A' -> c.isLetter()
            else -> c.isLetterOrDigit()
        }
    }

    private fun parse(format: String): List<Slot> {
        val slots = mutableListOf<Slot>()
        var inBrackets = false
        for (c in format) {
            when {
                c == '[' -> inBrackets = true
                c == ']' -> inBrackets = false
                else -> slots.add(Slot(c, !inBrackets))
            }
        }
        return slots
    }

    /**
     * Formats input with the format. With autocomplete the fixed characters that follow the last
     * filled slot are added too, so "912" gives "+7 (912) " instead of "+7 (912".
     */
    @JvmStatic
    fun format(format: String, input: String, autocomplete: Boolean): String =
        applyMask(parse(format), input, autocomplete).first

    /**
     * True when every required slot of the format is filled.
     */
    @JvmStatic
    fun isComplete(format: String, text: String): Boolean {
        val slots = parse(format)
        return applyMask(slots, text, false).second >= slots.count { !it.isFixed && !it.isOptional }
    }

    /**
     * The formatted text and the number of slots filled.
     */
    private fun applyMask(slots: List<Slot>, input: String, autocomplete: Boolean): Pair<String, Int> {
        val result = StringBuilder()
        var filled = 0
        var i = 0
        var next = 0
        while (next < slots.size && i < input.length) {
            val slot = slots[next++]
            if (slot.isFixed) {
                result.append(slot.char)
                if (input[i] == slot.char) i++
                continue
            }
            while (i < input.length && !slot.accepts(input[i]) && !slot.isOptional) i++
            if (i < input.length && slot.accepts(input[i])) {
                result.append(input[i++].uppercaseChar())
                filled++
            }
        }
        if (autocomplete && result.isNotEmpty()) {
            while (next < slots.size && slots[next].isFixed) result.append(slots[next++].char)
        }
        return Pair(result.toString(), filled)
    }

    @JvmStatic
    fun initMask(editText: EditText, mask: Mask) = initMask(editText, mask.format)

    @JvmStatic
    fun initMask(editText: EditText, maskFormat: String) {
        editText.addTextChangedListener(object : TextWatcher {
            private var isFormatting = false
            private var isDeleting = false

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                isDeleting = count > after
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (isFormatting) return
                val text = s.toString()
                val formatted = format(maskFormat, text, !isDeleting)
                if (formatted == text) return
                val isCursorAtEnd = editText.selectionEnd >= text.length
                isFormatting = true
                s.replace(0, s.length, formatted)
                isFormatting = false
                if (isCursorAtEnd || editText.selectionEnd > formatted.length) {
                    editText.setSelection(formatted.length)
                }
            }
        })
        // Text set before the mask is formatted now.
        if (editText.text.isNotEmpty()) editText.setText(editText.text.toString())
    }

    /**
     * Masks the field's EditText and checks it when the field loses focus: started but incomplete
     * input shows the mask's error on the layout. The error goes as soon as the text changes.
     */
    @JvmStatic
    fun initValidationAndMask(textInputLayout: TextInputLayout, mask: Mask, context: Context) {
        val editText = textInputLayout.editText ?: return
        initMask(editText, mask)
        textInputLayout.addOnClearErrorListener()
        val errorId = mask.errorId ?: return
        val previousListener = editText.onFocusChangeListener
        editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            previousListener?.onFocusChange(v, hasFocus)
            val text = editText.text.toString()
            if (!hasFocus && text.isNotEmpty() && !isComplete(mask.format, text)) {
                textInputLayout.error = context.getString(errorId)
            }
        }
    }

    /**
     * The digits of a masked phone: "+7 (912) 345-67-89" gives "79123456789". Null for no text.
     */
    @JvmStatic
    fun getClearPhone(text: CharSequence?): String? = text?.toString()?.replace(Regex("\\D"), "")
}
