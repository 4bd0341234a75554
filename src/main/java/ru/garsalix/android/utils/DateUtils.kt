/*
 * Converts between the app's date and time text forms: dd.MM.yyyy and HH:mm as typed in fields,
 * yyyy-MM-dd for API dates, and yyyy-MM-dd'T'HH:mm:ss strings read as UTC. It also turns
 * Unix-second timestamps into elapsed counts and localized "time ago" strings. Typed text is
 * either parsed with SimpleDateFormat or split by digit position into ItemDate/ItemDateTime. Those
 * items feed the isValidDateTime → isValidDate / isValidTime chain, which returns a ValidResult
 * holding the string resource of the first rule that fails. Most formatters pick English or
 * Russian locale from App.language, and parse failures are logged through Timber and returned as
 * an empty string or null instead of thrown.
 */
package ru.garsalix.android.utils

import android.text.TextUtils
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.DateValidationMode
import ru.garsalix.android.data.app.euro_protocol.items.ItemDate
import ru.garsalix.android.data.app.euro_protocol.items.ItemDateTime
import ru.garsalix.android.data.app.euro_protocol.items.ItemTime
import ru.garsalix.android.data.app.euro_protocol.items.ValidResult
import timber.log.Timber

object DateUtils {

    /**
     * Carries no zone designator; the readers below parse it as UTC, while
     * getDateTimeISO8601FromEditText writes it from local time.
     */
    private const val ISO_8601_DATE_FORMAT_FOR_EURO_PROTOCOL_V2 =
        "yyyy-MM-dd'T'HH:mm:ss"
    private const val DATE_FORMAT_FOR_EDIT_TEXT = "dd.MM.yyyy"
    private const val TIME_FORMAT_FOR_EDIT_TEXT = "HH:mm"
    private const val DATE_TIME_FORMAT_FOR_EDIT_TEXT = "dd.MM.yyyy HH:mm"
    private const val DATE_FORMAT_FOR_API_EURO_PROTOCOL = "yyyy-MM-dd"
    /**
     * DAYS, HOURS and MINUTES are lengths in seconds, matching the second-based timestamps taken
     * by the getLastUpdate* methods.
     */
    private const val DAYS = 86400L
    private const val HOURS = 3600L
    private const val MINUTES = 60L

    @JvmStatic
    fun getLastUpdateTime(time: Long): String {
        val currentTimeSeconds = System.currentTimeMillis() / 1000
        val timeDiff = currentTimeSeconds - time
        val days = timeDiff / DAYS
        val hours = timeDiff / HOURS
        val minutes = timeDiff / MINUTES

        return when {
            days > 0 -> App.getContext().resources.getString(R.string.days_passed, days)
            hours > 0 -> App.getContext().resources.getString(R.string.hours_passed, hours)
            minutes > 0 -> App.getContext().resources.getString(R.string.minutes_passed, minutes)
            else -> App.getContext().resources.getString(R.string.seconds_passed, timeDiff)
        }
    }

    @JvmStatic
    fun getLastUpdateHours(timestamp: Long): Long {
        val currentTimeSeconds = System.currentTimeMillis() / 1000
        val timeDiff = currentTimeSeconds - timestamp
        return timeDiff / HOURS
    }

    @JvmStatic
    fun getLastUpdateSeconds(timestamp: Long): Long {
        val currentTimeSeconds = System.currentTimeMillis() / 1000
        return currentTimeSeconds - timestamp
    }

    @JvmStatic
    fun getLastUpdateDate(time: Long): String {
        // The seconds value is scaled to milliseconds for the formatter; 0 is treated as "no
        // update" and yields an empty string.
        return if (time != 0L) Utils.convertDateToHumanViewWithLocaleForContacts(time * 1000) else ""
    }

    /**
     * createTime is in milliseconds and is rendered in the device's default time zone.
     */
    fun getDateFromCreateTime(createTime: Long): String {

        val locale = if (App.language == "eng") Locale.ENGLISH else Locale("ru", "RU")

        return SimpleDateFormat(DATE_FORMAT_FOR_EDIT_TEXT, locale)
            .format(Date(createTime))
    }

    /**
     * HH gives 24-hour time, so 2:30 pm renders as "14:30".
     */
    fun getTimeFromCreateTime(createTime: Long): String {

        val locale = if (App.language == "eng") Locale.ENGLISH else Locale("ru", "RU")

        return SimpleDateFormat(TIME_FORMAT_FOR_EDIT_TEXT, locale)
            .format(Date(createTime))
    }

    /**
     * Reads an API date and rewrites it for an edit field: "2020-03-05" becomes "05.03.2020".
     * Parsing and output both use the default time zone, so the day does not shift. Empty or
     * unparseable input gives "".
     */
    fun getFromISO8601BirthDateEdit(dateInISO8601Format: String?): String {

        if (dateInISO8601Format.isNullOrEmpty()) {
            return ""
        }

        val locale = if (App.language == "eng") Locale.ENGLISH else Locale("ru", "RU")

        val format = SimpleDateFormat(DATE_FORMAT_FOR_API_EURO_PROTOCOL, locale)

        var date: Date?

        return try {
            date = format.parse(dateInISO8601Format)
            DateFormat.format(DATE_FORMAT_FOR_EDIT_TEXT, date) as String
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }
    }

    /**
     * Reverse of getFromISO8601BirthDateEdit: "05.03.2020" becomes "2020-03-05", and null is
     * returned for empty or unparseable input.
     */
    fun getDateISO8601FromEditText(dateIn: String?): String? {

        if (dateIn.isNullOrEmpty()) {
            return null
        }

        val locale = if (App.language == "eng") Locale.ENGLISH else Locale("ru", "RU")

        val format = SimpleDateFormat(DATE_FORMAT_FOR_EDIT_TEXT, locale)

        var date: Date?

        return try {
            date = format.parse(dateIn)
            DateFormat.format(DATE_FORMAT_FOR_API_EURO_PROTOCOL, date) as String
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * The year is read through a default-zone Calendar, so "05.03.2020" gives 2020. Empty input, a
     * parse failure or a null Date gives null.
     */
    fun getYearFromEditText(dateIn: String?): Int? {

        if (dateIn.isNullOrEmpty()) {
            return null
        }

        val locale = if (App.language == "eng") Locale.ENGLISH else Locale("ru", "RU")

        val format = SimpleDateFormat(DATE_FORMAT_FOR_EDIT_TEXT, locale)

        try {
            val date = format.parse(dateIn)
            val cal = Calendar.getInstance()
            if (date != null) {
                cal.time = date
                return cal.get(Calendar.YEAR)
            }

        } catch (e: Exception) {
            Timber.e(e)
        }

        return null
    }

    /**
     * "05.03.2020 14:30" becomes "2020-03-05T14:30:00". Seconds are always 00 because the input
     * has none, and the local clock time is written without zone conversion.
     */
    fun getDateTimeISO8601FromEditText(dateIn: String?) : String? {

        if (dateIn.isNullOrEmpty()) {
            return null
        }

        val locale = if (App.language == "eng") Locale.ENGLISH else Locale("ru", "RU")

        val format = SimpleDateFormat(DATE_TIME_FORMAT_FOR_EDIT_TEXT, locale)

        var date: Date?

        return try {
            date = format.parse(dateIn)
            DateFormat.format(ISO_8601_DATE_FORMAT_FOR_EURO_PROTOCOL_V2, date) as String
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }


    /**
     * The input is parsed as UTC but DateFormat.format renders in the device zone, so the result
     * is the local date. For example, "2020-03-05T22:30:00" on a UTC+3 device gives "06.03.2020".
     * formatPattern overrides the dd.MM.yyyy default.
     */
    fun getDateStringFromISO8601DateString(dateInISO8601Format: String?, formatPattern: String? = null): String {
        if (dateInISO8601Format.isNullOrEmpty()) {
            return ""
        }

        val formatResult = if (formatPattern.isNullOrEmpty()) {
            DATE_FORMAT_FOR_EDIT_TEXT // dd.MM.yyyy
        } else {
            formatPattern
        }

        val locale = if (App.language == "eng") Locale.ENGLISH else Locale("ru", "RU")

        val format = SimpleDateFormat(ISO_8601_DATE_FORMAT_FOR_EURO_PROTOCOL_V2, locale)
        format.timeZone = TimeZone.getTimeZone("UTC")

        var date: Date?

        return try {
            date = format.parse(dateInISO8601Format)
            DateFormat.format(formatResult, date) as String
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }
    }

    /**
     * Same UTC-to-local path as the date variant: "2020-03-05T22:30:00" on a UTC+3 device gives
     * "01:30".
     */
    fun getTimeStringFromISO8601DateString(dateInISO8601Format: String?, formatPattern: String? = null): String {
        if (dateInISO8601Format.isNullOrEmpty()) {
            return ""
        }

        val formatResult = if (formatPattern.isNullOrEmpty()) {
            TIME_FORMAT_FOR_EDIT_TEXT // HH:mm
        } else {
            formatPattern
        }

        val locale = if (App.language == "eng") Locale.ENGLISH else Locale("ru", "RU")

        val format = SimpleDateFormat(ISO_8601_DATE_FORMAT_FOR_EURO_PROTOCOL_V2, locale)
        format.timeZone = TimeZone.getTimeZone("UTC")

        var date: Date?

        return try {
            date = format.parse(dateInISO8601Format)
            DateFormat.format(formatResult, date) as String
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }
    }

    /**
     * Parses the string twice, independently. If parsing fails, each half becomes "", so the
     * result can be just the separating space.
     */
    fun getDateTimeStringFromISO8601DateString(dateTimeInISO8601Format: String, formatDate: String? = null, formatTime: String? = null): String {
        return getDateStringFromISO8601DateString(dateTimeInISO8601Format, formatDate) + " " + getTimeStringFromISO8601DateString(dateTimeInISO8601Format, formatTime)
    }

    /**
     * The years are added in a local-zone Calendar after a UTC parse. Calendar.add pins the day to
     * the month's length, so 29.02.2020 plus 1 year gives 28.02.2021.
     */
    fun addYearsDateStringFromISO8601DateString(dateInISO8601Format: String?, addYears: Int): String {
        if (dateInISO8601Format.isNullOrEmpty()) {
            return ""
        }

        val locale = if (App.language == "eng") Locale.ENGLISH else Locale("ru", "RU")

        val format = SimpleDateFormat(ISO_8601_DATE_FORMAT_FOR_EURO_PROTOCOL_V2, locale)
        format.timeZone = TimeZone.getTimeZone("UTC")

        var date: Date?
        return try {
            date = format.parse(dateInISO8601Format)

            val cal = Calendar.getInstance()
            // If parse returns null, the calendar keeps the current time, and the years are added
            // to now.
            if (date != null) {
                cal.timeInMillis = date.time
            }
            // add years
            cal.add(Calendar.YEAR, addYears)
            val newDate = Date(cal.timeInMillis)
            DateFormat.format(DATE_FORMAT_FOR_EDIT_TEXT, newDate) as String
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }
    }

    /**
     * Convert date in format dd.MM.yyyy HH:mm
     */
    @JvmStatic
    fun getDateTimeFromString(dateString: String?): ItemDateTime? {

        if (TextUtils.isEmpty(dateString)) {
            return null
        }

        val dateTime: ItemDateTime?

        try {
            // Every non-digit is stripped, then fixed positions are read: "05.03.2020 14:30" →
            // "050320201430" → day 5, month 3, year 2020, hour 14, minute 30. Fewer than 12 digits
            // makes substring throw, which returns null. Extra digits are ignored, and ranges are
            // left to isValidDate and isValidTime.
            val pureDate = dateString!!.replace("\\D".toRegex(), "")
            val day = Integer.parseInt(pureDate.substring(0, 2))
            val month = Integer.parseInt(pureDate.substring(2, 4))
            val year = Integer.parseInt(pureDate.substring(4, 8))
            val hour = pureDate.substring(8, 10).toInt()
            val minute = pureDate.substring(10, 12).toInt()
            dateTime = ItemDateTime(ItemDate(year, month, day), ItemTime(hour, minute))
        } catch (e: Exception) {
            return null
        }

        return dateTime
    }

    /**
     * Convert date in format dd.MM.yyyy
     */
    @JvmStatic
    fun getDateFromString(dateString: String?): ItemDate? {

        if (TextUtils.isEmpty(dateString)) {
            return null
        }

        val date: ItemDate?

        try {
            // Same positional read as getDateTimeFromString, but only the first 8 digits are used.
            // Any time part after the date is therefore ignored.
            val pureDate = dateString!!.replace("\\D".toRegex(), "")
            val day = Integer.parseInt(pureDate.substring(0, 2))
            val month = Integer.parseInt(pureDate.substring(2, 4))
            val year = Integer.parseInt(pureDate.substring(4, 8))
            date = ItemDate(year, month, day)
        } catch (e: Exception) {
            return null
        }

        return date
    }

    /**
     * Проверяет date на валидность
     */
    @JvmStatic
    fun isValidDate(
        dateString: String?,
        dateValidationMode: DateValidationMode,
        dateOfBirthOfVehicleDriver: String? = null
    ) : ValidResult {

        // A missing or malformed birth date becomes null, and only DATE_ISSUE_OF_DRIVERS_LICENSE
        // treats that as an error.
        val date = getDateFromString(dateString)

        val itemDateOfBirth = getDateFromString(dateOfBirthOfVehicleDriver)

        return isValidDate(date, dateValidationMode, itemDateOfBirth)
    }

    /**
     * Проверяет date на валидность
     */
    @JvmStatic
    fun isValidDate(
        itemDate: ItemDate?,
        dateValidationMode: DateValidationMode?,
        itemDateOfBirthOfVehicleDriver: ItemDate? = null
    ) : ValidResult {

        if (itemDate == null) {
            return ValidResult(false, R.string.date_incorrect)
        }

        val currentDate = Calendar.getInstance()
        val enteredDate = Calendar.getInstance()
        // ItemDate months are 1-based and Calendar months 0-based. set leaves hour, minute and
        // second at the current clock time, so the comparisons below are with now at almost the
        // same time of day.
        enteredDate.set(itemDate.year, itemDate.month - 1, itemDate.day)

        // The upper bound is the real length of that month, so 29.02.2023 is rejected because
        // February 2023 has 28 days.
        if (itemDate.day < 1 || itemDate.day > Calendar.getInstance().apply { set(itemDate.year, itemDate.month - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return ValidResult(false, R.string.date_incorrect)
        }

        if (itemDate.month < 1 || itemDate.month > 12) {
            return ValidResult(false, R.string.date_incorrect)
        }

        // Accepted years run from 1900 to 100 years past the current year, checked after the day
        // and month rules.
        val maxYear = currentDate.get(Calendar.YEAR) + 100
        if (itemDate.year < 1900 || itemDate.year > maxYear) {
            return ValidResult(false, R.string.date_incorrect)
        }

        when(dateValidationMode) {

            // The validity end date passes only if it is not earlier than now.
            DateValidationMode.DATE_INSURANCE_POLICY_VALIDITY_PERIOD -> {
                // Дата окончания срока действует договора не может быть меньше текущей даты
                if (enteredDate.timeInMillis < currentDate.timeInMillis) {
                    return ValidResult(false, R.string.error_date_cannot_be_less_than_current_one)
                }
            }

            DateValidationMode.DATE_ISSUE_OF_DRIVERS_LICENSE -> {

                // Если вводимая дата позднее текущей
                if (enteredDate.timeInMillis > currentDate.timeInMillis) {
                    return ValidResult(false, R.string.date_cannot_be_greater_than_current_one)
                }

                // 315569260000 ms is ten times the 31,556,926,000-ms average year used in
                // getYearsSinceIsoDate.
                val minIssueDate = currentDate.timeInMillis - (315569260000) // на 10 лет назад
                // Если вводимая дата выдачи ВУ меньше чем на 10 лет чем текущая
                if (enteredDate.timeInMillis < minIssueDate) {
                    return ValidResult(false, R.string.driving_license_must_be_issued_within_10_years)
                }

                // This mode needs the birth date. Without it the check fails with the same message
                // as the 16-year rule.
                if (itemDateOfBirthOfVehicleDriver == null) {
                    return ValidResult(false, R.string.error_date_of_issue_of_VU_and_date_of_birth)
                }

                itemDateOfBirthOfVehicleDriver.let { itemDateOfBirth ->
                    val pureDateOfBirth = Calendar.getInstance()
                    pureDateOfBirth.set(itemDateOfBirth.year, itemDateOfBirth.month - 1, itemDateOfBirth.day)

                    // 504910816000 ms is 16 average years of 31,556,926,000 ms. The issue date
                    // must fall on or after that point past the birth date.
                    val minDate = pureDateOfBirth.timeInMillis + (504910816000) // 16 лет к дате рождения ВУ
                    // Если ВУ выдано раньше, чем водителю исполнилось 16 лет
                    if (enteredDate.timeInMillis < minDate) {
                        return ValidResult(false, R.string.error_date_of_issue_of_VU_and_date_of_birth)
                    }
                }
            }

            DateValidationMode.DATE_BIRTH_OF_VEHICLE_DRIVER -> {

                // Если вводимая дата больше текущей
                if (enteredDate.timeInMillis > currentDate.timeInMillis) {
                    return ValidResult(false, R.string.date_cannot_be_greater_than_current_one)
                }

                // Дата рождения водителя должно быть не менее 16-ти лет
                val minBirthDate = enteredDate.time.time + (504910816000) // на 16 лет вперед
                // The date passes only if 16 average years after it is not later than now.
                if (minBirthDate > currentDate.timeInMillis) {
                    return ValidResult(false, R.string.driver_must_be_over_16_years_of_age)
                }
            }

            DateValidationMode.DATE_BIRTH_FOR_REGISTRATION -> {

                // Если вводимая дата больше текущей
                if (enteredDate.timeInMillis > currentDate.timeInMillis) {
                    return ValidResult(false, R.string.date_cannot_be_greater_than_current_one)
                }

                // Возраст пользователя должен быть не менее 12-ти лет
                val minBirthDate = enteredDate.time.time + (378683112000) // на 12 лет вперед
                if (minBirthDate > currentDate.timeInMillis) {
                    return ValidResult(false, R.string.user_must_be_over_12_years_of_age)
                }
            }

            else -> {

            }
        }

        // Modes without a branch here, including null, get only the day, month and year range
        // checks.
        return ValidResult(true, null)
    }

    /**
     * Проверяет time на валидность
     */
    @JvmStatic
    fun isValidTime(itemTime: ItemTime?) : ValidResult {

        // Only upper bounds are checked. The digit-based parser never produces negative hours or
        // minutes.
        if (itemTime == null) {
            return ValidResult(false, R.string.date_incorrect)
        }

        if (itemTime.hour > 23) {
            return ValidResult(false, R.string.date_incorrect)
        }

        if (itemTime.minute > 59) {
            return ValidResult(false, R.string.date_incorrect)
        }

        return ValidResult(true, null)
    }

    /**
     * Проверяет dateTime на валидность
     */
    @JvmStatic
    fun isValidDateTime(dateTimeString: String?, dateValidationMode: DateValidationMode) : ValidResult {

        // Malformed text becomes null and is reported as date_incorrect.
        val dateTime = getDateTimeFromString(dateTimeString)

        return isValidDateTime(dateTime, dateValidationMode)
    }

    /**
     * Проверяет dateTime на валидность
     */
    @JvmStatic
    fun isValidDateTime(itemDateTime: ItemDateTime?, dateValidationMode: DateValidationMode) : ValidResult {

        if (itemDateTime == null) {
            return ValidResult(false, R.string.date_incorrect)
        }

        val currentDate = Calendar.getInstance()
        val enteredDate = Calendar.getInstance()
        // Seconds and milliseconds stay at the current values because set only replaces year
        // through minute.
        enteredDate.set(itemDateTime.date.year, itemDateTime.date.month - 1, itemDateTime.date.day, itemDateTime.time.hour, itemDateTime.time.minute)

        when(dateValidationMode) {
            // enteredDate carries the current seconds, so subtracting them moves it to the start
            // of its minute. As a result, entering the current minute passes and the next minute
            // fails.
            DateValidationMode.DATETIME_ACCIDENT -> {

                // Если вводимая дата позднее текущей
                if (enteredDate.timeInMillis - (currentDate.get(Calendar.SECOND) * 1000) > currentDate.timeInMillis) {
                    return ValidResult(false, R.string.date_cannot_be_greater_than_current_one)
                }

                // Дата и время ДТП не может быть менее предыдущих суток от текущей
                val startOfYesterday = Calendar.getInstance()
                // Start of yesterday in local time. An accident at 23:59 two days ago is rejected,
                // while 00:00 yesterday passes.
                startOfYesterday.add(Calendar.DAY_OF_MONTH, -1)
                startOfYesterday.set(Calendar.HOUR_OF_DAY, 0)
                startOfYesterday.set(Calendar.MINUTE, 0)
                startOfYesterday.set(Calendar.SECOND, 0)
                startOfYesterday.set(Calendar.MILLISECOND, 0)
                if (enteredDate.before(startOfYesterday)) {
                    return ValidResult(false, R.string.error_date_of_accident_cannot_be_earlier_than_yesterday)
                }
            }

            else -> {

            }
        }

        // The date range rules run after the accident-window checks. DATETIME_ACCIDENT has no
        // branch in isValidDate, so only ranges apply there, and no birth date is passed.
        val result = isValidDate(itemDateTime.date, dateValidationMode)

        if (!result.isValid) {
            return ValidResult(false, result.errorStringId)
        }

        val timeValid = isValidTime(itemDateTime.time)
        if (!timeValid.isValid) {
            return ValidResult(false, timeValid.errorStringId)
        }

        return ValidResult(true, null)
    }


    /**
     * Unlike the other parsers, this one uses the default locale and time zone, not UTC.
     * 31,556,926,000 ms is a 365.2422-day year, and the division truncates, so a date one day
     * short of 40 years ago gives "39".
     */
    fun getYearsSinceIsoDate(dateString: String): String {
        val sdf =
            SimpleDateFormat(ISO_8601_DATE_FORMAT_FOR_EURO_PROTOCOL_V2)

        val date = sdf.parse(dateString)
        val dateInMilliseconds = date.time
        val currentDateInMilliseconds = Date().time
        val durationInMilliseconds = currentDateInMilliseconds - dateInMilliseconds

        // среднее число миллисекунд в году
        val milisecondsInYear = 31556926000L
        return (durationInMilliseconds / milisecondsInYear).toString()
    }

    /**
     * Splits milliseconds into hours, the remaining minutes and the remaining seconds: 3,725,000
     * ms gives "1 час 2 мин 5 сек.". Hours do not wrap at 24, so 90,000,000 ms gives 25 hours.
     */
    fun getHourMinutesSeconds(duration: Long) =
        String.format(
            "%d час %d мин %d сек.",
            TimeUnit.MILLISECONDS.toHours(duration),
            TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),

            TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(duration))
        )
}
