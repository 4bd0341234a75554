/*
 * Base InputFilter that keeps only the characters a subclass accepts. It reports every accepted or
 * rejected character through the two callbacks, so a screen can show or clear an error.
 */
package ru.garsalix.android.ui.common.component

import android.text.InputFilter
import android.text.Spanned
import androidx.annotation.StringRes

abstract class ExtraInputFilter : InputFilter {

    var onShowError: (Int) -> Unit = { }
    var onClearError: () -> Unit = { }

    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned?,
        dstart: Int, dend: Int
    ): CharSequence? {
        val sb = StringBuilder(end - start)
        var isValid = true

        for (i in start until end) {
            val c = source[i]

            // The callbacks fire once per character, in input order, so a mixed paste calls both.
            if (isValidChar(c)) {
                sb.append(c)
                onClearError()
            } else {
                isValid = false
                onShowError(getErrorId())
            }
        }

        // Null tells the framework to keep the input unchanged. Otherwise only the valid
        // characters go in, so a1 pasted into a digits-only filter inserts 1.
        if (isValid) {
            return null
        }

        return sb
    }

    protected abstract fun isValidChar(c: Char): Boolean

    @StringRes
    protected abstract fun getErrorId(): Int
}
