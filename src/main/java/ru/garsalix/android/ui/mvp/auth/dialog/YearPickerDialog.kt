/*
 * Shows a dialog in which the user picks only a year, from 1900 up to the current calendar year.
 * The starting year comes from the YEAR argument and is 1990 if that is absent. On OK, the chosen
 * year goes to a DatePickerDialog.OnDateSetListener with a null view and a fixed month and day of
 * 1. setListener must be called before OK is pressed, because the listener is dereferenced with
 * !!.
 */
package ru.garsalix.android.ui.mvp.auth.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import ru.garsalix.android.R

class YearPickerDialog : DialogFragment() {
    private var listener: DatePickerDialog.OnDateSetListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        val inflater = requireActivity().layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_year_picker, null)

        val calendar = Calendar.getInstance()
        val yearPicker = dialogView.findViewById<NumberPicker>(R.id.yearNumberPicker)
        // Blocking descendant focus keeps the picker's inner text field from taking keyboard
        // input, so the year changes only by scrolling.
        yearPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        // The fallback of 1990 applies both when there are no arguments and when the bundle has no
        // YEAR entry.
        val year = if (arguments != null) requireArguments().getInt(YEAR, 1990) else 1990
        val maxYear = calendar[Calendar.YEAR]
        yearPicker.minValue = 1900
        yearPicker.maxValue = maxYear
        yearPicker.value = year

        builder.setView(dialogView)
            .setPositiveButton(R.string.ok) { _, _ ->
                listener!!.onDateSet(null, yearPicker.value, 1, 1)
            }
            .setNegativeButton(
                R.string.cancel
            ) { _, _ -> dialog!!.cancel() }

        return builder.create()
    }

    fun setListener(listener: DatePickerDialog.OnDateSetListener?) {
        this.listener = listener
    }

    companion object {

        /**
         * The argument key under which callers pass the year to preselect.
         */
        const val YEAR = "year"

    }
}
