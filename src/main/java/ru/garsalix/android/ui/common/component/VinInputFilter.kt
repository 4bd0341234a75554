package ru.garsalix.android.ui.common.component

import android.text.InputFilter
import android.text.Spanned
import ru.garsalix.android.R

/**
 * A VIN holds Latin capitals and digits, without I, O and Q. Lower-case letters are raised; any
 * other character is dropped and reported through setOnShowError.
 */
class VinInputFilter : InputFilter {

    private var onShowError: ((Int?) -> Unit)? = null

    fun setOnShowError(onShowError: (Int?) -> Unit) {
        this.onShowError = onShowError
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(end - start)
        for (i in start until end) {
            val c = source[i].uppercaseChar()
            if (c in '0'..'9' || (c in 'A'..'Z' && c !in "IOQ")) {
                result.append(c)
            } else {
                onShowError?.invoke(R.string.vehicle_number_format_incorrect)
            }
        }
        // Null keeps the input as it is.
        return if (result.contentEquals(source.subSequence(start, end))) null else result
    }
}
