/*
 * Runs one date field inside a TextInputLayout: the user types the date through a mask or picks it
 * in a DatePickerDialog opened by the end icon, and it is checked as dd.MM.yyyy. init must run
 * first, because every other method returns early or does nothing while the activity, layout or
 * edit text is still null. year, month and day hold the date the picker opens on. dateText follows
 * the field's text through a text watcher. checkVehicleDateCommon parses and range-checks the text
 * for both check and the end icon, and on success writes the date back in dd.MM.yyyy form.
 */
package ru.garsalix.android.ui.common.component

import android.app.DatePickerDialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import com.google.android.material.textfield.TextInputLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.domain.model.ui.vehicle.VehicleCommonDate
import ru.garsalix.android.utils.MaskUtils
import ru.garsalix.android.utils.Utils

class DateInputComponent : LifecycleObserver {

    private var rootView: View? = null
    private var editText: EditText? = null
    private var textInputLayout: TextInputLayout? = null
    private var targetActivity: FragmentActivity? = null
    private var editTextTextWatcher: TextWatcher? = null

    var dateText: String = ""
    /**
     * The month is zero-based, as in Calendar, so March is 2. initDefaultValues sets today's date;
     * a valid typed date or a picked date replaces it.
     */
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0

    /**
     * rootView is only ever tested for null, by resetError and onDateSelected, so those two do
     * nothing when it is null.
     */
    fun init(
        activity: FragmentActivity?,
        rootView: View?,
        textInputLayout: TextInputLayout
    ) {
        targetActivity = activity

        this.rootView = rootView
        editText = textInputLayout.editText
        this.textInputLayout = textInputLayout

        initMask()
        initListeners()
        initDefaultValues()
    }

    /**
     * With no activity set this returns false and shows nothing. Otherwise an invalid date focuses
     * the field, opens the keyboard and shows the error. An empty field gets the required-field
     * text.
     */
    fun check(): Boolean {
        val activity = targetActivity ?: return false
        val vehicleDateCommon = checkVehicleDateCommon(editText)

        if (vehicleDateCommon.isCorrect.not()) {
            editText?.requestFocus()
            Utils.showSoftKeyboard(activity, editText)
            textInputLayout?.error = vehicleDateCommon.errorText
        }

        return vehicleDateCommon.isCorrect
    }

    private fun initMask() {
        val editText = editText ?: return
        MaskUtils.initMask(editText, MaskUtils.Mask.DATE)
    }

    private fun getFocusListener(): View.OnFocusChangeListener {
        return View.OnFocusChangeListener { v, hasFocus ->
            val activity = targetActivity ?: return@OnFocusChangeListener

            if (hasFocus) {
                Utils.showSoftKeyboard(activity, v)
            } else {
                // On losing focus the keyboard is hidden.
                v.clearFocus()
                Utils.hideSoftKeyboard(activity, v)
            }
        }
    }

    private fun initListeners() {
        textInputLayout?.setEndIconOnClickListener {
            onEndIconOnClick()
        }

        editText?.onFocusChangeListener = getFocusListener()

        editTextTextWatcher = object : TextWatcher
            {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Any edit clears a shown error, including the setText calls in onDateSelected and
                // checkVehicleDateCommon.
                resetError()
            }

            override fun afterTextChanged(s: Editable) {
                dateText = editText?.text.toString()
            }
        }

        editText?.addTextChangedListener(editTextTextWatcher)
    }

    private fun initDefaultValues() {
        val calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * A valid typed date becomes the dialog's start date. Otherwise the dialog opens on the last
     * kept date, which is today at first.
     */
    private fun onEndIconOnClick() {
        val editText = editText ?: return
        val vehicleDateCommon = checkVehicleDateCommon(editText)

        if (vehicleDateCommon.isCorrect) {
            year = vehicleDateCommon.year
            month = vehicleDateCommon.month
            day = vehicleDateCommon.day
            dateText = vehicleDateCommon.dateText ?: ""
        }

        showSelectDateDialog()
    }

    private fun showSelectDateDialog() {
        val activity = targetActivity ?: return

        DatePickerDialog(
            activity,
            { _, y, m, d -> onDateSelected(y, m, d) },
            year, month, day
        ).apply {
            setTitle(App.getContext().getString(R.string.choose_date))
        }.show()
    }

    /**
     * The dialog gives a zero-based month and GregorianCalendar takes the same, so 2021, 2, 5 is
     * written as 05.03.2021.
     */
    private fun onDateSelected(year: Int, month: Int, day: Int) {
        if ((targetActivity != null) && (rootView != null)) {
            this.year = year
            this.month = month
            this.day = day

            val calendar = GregorianCalendar(year, month, day)
            this.dateText = DateFormat.format("dd.MM.yyyy", calendar.time).toString()
            editText?.setText(this.dateText)

            resetError()
        }
    }

    private fun resetError() {
        if ((targetActivity != null) && (rootView != null)) {
            textInputLayout?.isErrorEnabled = false
            textInputLayout?.error = null
        }
    }

    /**
     * isCorrect is set only after every check and the parse succeed. An empty field gets the
     * required-field text and any other failure the incorrect-date text.
     */
    private fun checkVehicleDateCommon(editText: EditText?): VehicleCommonDate {
        if (editText == null) {
            return VehicleCommonDate.empty
        }

        val error = editText.context.getString(R.string.required_field)
        val dateError = editText.context.getString(R.string.date_incorrect)
        val vehicleDateCommon = VehicleCommonDate.empty
        val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val text = if (TextUtils.isEmpty(editText.text)) "" else editText.text.toString()

        if (TextUtils.isEmpty(text).not()) {
            vehicleDateCommon.errorText = dateError
            // Non-digits are stripped, so 05.03.2021 gives 05032021, read as day 5, month 3, year
            // 2021. Four digits or fewer skip parsing. Five to seven make substring(4, 8) throw,
            // and the catch keeps the incorrect-date text.
            val digits = text.replace("\\D".toRegex(), "")
            if (digits.length > 4) {
                try {
                    val day = digits.substring(0, 2).toInt()
                    val month = digits.substring(2, 4).toInt()
                    val year = digits.substring(4, 8).toInt()

                    if ((day < 1) or (day > 31)) {
                        return vehicleDateCommon
                    }

                    if ((month < 1) or (month > 12)) {
                        return vehicleDateCommon
                    }

                    // Accepted years run from 1900 to the current year plus 100.
                    val countYearsAfterNow =
                        Calendar.getInstance().get(Calendar.YEAR) + COUNT_YEARS_UPPER_BOUND

                    if ((year < 1900) or (year > countYearsAfterNow)) {
                        return vehicleDateCommon
                    }

                    // The day check allows 31 in any month. The default lenient parser turns
                    // 31.02.2021 into 03.03.2021, and that form is written back.
                    val d = sdf.parse(text)
                    val calendar = Calendar.getInstance()
                    calendar.time = d

                    val formattedDate = DateFormat.format("dd.MM.yyyy", d).toString()
                    vehicleDateCommon.dateTimestamp = calendar.timeInMillis
                    vehicleDateCommon.year = calendar.get(Calendar.YEAR)
                    // Calendar.MONTH is zero-based, so March is stored as 2, which matches the
                    // picker.
                    vehicleDateCommon.month = calendar.get(Calendar.MONTH)
                    vehicleDateCommon.day = calendar.get(Calendar.DAY_OF_MONTH)
                    vehicleDateCommon.isCorrect = true
                    vehicleDateCommon.dateText = formattedDate
                    vehicleDateCommon.errorText = ""

                    // Writing back fires the text watcher, which updates dateText and clears the
                    // error.
                    editText.setText(vehicleDateCommon.dateText)
                } catch (e: Exception) {
                    vehicleDateCommon.errorText = dateError
                }

            }
        } else {
            vehicleDateCommon.errorText = error
        }

        return vehicleDateCommon
    }

    companion object {
        const val COUNT_YEARS_UPPER_BOUND = 100
    }
}
