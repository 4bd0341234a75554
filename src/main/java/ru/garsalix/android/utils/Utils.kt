package ru.garsalix.android.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.location.Location
import android.net.Uri
import android.os.Environment
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.yandex.mapkit.geometry.Point
import java.io.File
import java.security.MessageDigest
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.realm.NewEventRepository
import ru.garsalix.android.domain.model.AppLocation
import ru.garsalix.android.domain.model.realm.User
import ru.garsalix.android.domain.model.ui.Birthday
import ru.garsalix.android.domain.model.ui.DateCallCheck
import ru.garsalix.android.utils.location.LocationTracker
import timber.log.Timber

/**
 * Static helpers shared by the screens: sizes, keyboard, dates, distances, locations and the
 * medical-data ids. Dates typed by the user are "dd.MM.yyyy"; dates sent as parameters are
 * "yyyy-MM-dd".
 */
object Utils {

    private const val DATE_FORMAT_EDIT_TEXT = "dd.MM.yyyy"
    private const val DATE_FORMAT_PRM = "yyyy-MM-dd"

    /**
     * The values the server keeps for blood group, rhesus factor and disability. The position in
     * each list is the id stored in User and used as the index into the matching string array
     * (blood_groups, rhesuses, disability_groups).
     */
    private val BLOOD_GROUPS = listOf("I", "II", "III", "IV")
    private val RHESUS_FACTORS = listOf("positive", "negative")
    private val DISABILITIES = listOf("none", "I", "II", "III", "child")

    private val RU_TO_ENG = mapOf(
        'а' to "a", 'б' to "b", 'в' to "v", 'г' to "g", 'д' to "d", 'е' to "e", 'ё' to "e",
        'ж' to "zh", 'з' to "z", 'и' to "i", 'й' to "y", 'к' to "k", 'л' to "l", 'м' to "m",
        'н' to "n", 'о' to "o", 'п' to "p", 'р' to "r", 'с' to "s", 'т' to "t", 'у' to "u",
        'ф' to "f", 'х' to "kh", 'ц' to "ts", 'ч' to "ch", 'ш' to "sh", 'щ' to "shch", 'ъ' to "",
        'ы' to "y", 'ь' to "", 'э' to "e", 'ю' to "yu", 'я' to "ya"
    )

    private val locale: Locale
        get() = if (App.language == "eng") Locale.ENGLISH else Locale("ru", "RU")

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    //keyboard

    @JvmStatic
    fun hideSoftKeyboard(activity: Activity?) {
        val view = activity?.currentFocus ?: activity?.window?.decorView ?: return
        hideSoftKeyboard(activity, view)
    }

    @JvmStatic
    fun hideSoftKeyboard(activity: Activity?, view: View?) {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    @JvmStatic
    fun showSoftKeyboard(activity: Activity) {
        showSoftKeyboard(activity, activity.currentFocus)
    }

    @JvmStatic
    fun showSoftKeyboard(activity: Activity, view: View?) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }
    }

    //animation

    /**
     * Shows the view and slides it down into place from above its own height.
     */
    @JvmStatic
    fun slideDownView(view: View, duration: Long) {
        view.visibility = View.VISIBLE
        view.translationY = -view.height.toFloat()
        view.animate().translationY(0f).setDuration(duration).start()
    }

    /**
     * Slides viewUp in from below while viewDown slides out downwards and is then hidden.
     */
    @JvmStatic
    fun slideUpAndDownView(viewUp: View, viewDown: View, duration: Long) {
        viewDown.animate().translationY(viewDown.height.toFloat()).setDuration(duration)
            .withEndAction {
                viewDown.visibility = View.GONE
                viewDown.translationY = 0f
            }.start()
        viewUp.visibility = View.VISIBLE
        viewUp.translationY = viewUp.height.toFloat()
        viewUp.animate().translationY(0f).setDuration(duration).start()
    }

    //dates

    /**
     * Reads server dates such as "2023-05-17T22:30:00.000000Z", "2023-05-17T22:30:00+03:00",
     * "2023-05-17T22:30:00" (device time zone) or "2023-05-17". Fractions of a second are dropped.
     * Null when the string is empty or matches none of these.
     */
    private fun parseISO8601(date: String?): Date? {
        if (date.isNullOrEmpty()) return null
        val value = date.replace(Regex("\\.\\d+"), "")
        for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", DATE_FORMAT_PRM)) {
            try {
                return SimpleDateFormat(pattern, Locale.US).parse(value)
            } catch (e: ParseException) {
            }
        }
        Timber.d("parseISO8601() unknown date format: %s", date)
        return null
    }

    private fun format(date: Date?, pattern: String): String =
        if (date == null) "" else SimpleDateFormat(pattern, locale).format(date)

    @JvmStatic
    fun convertTimestampToLocalTime(timestamp: Long, pattern: String): String = format(Date(timestamp), pattern)

    @JvmStatic
    fun convertTimestampToIsoString(timestamp: Long): String {
        val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        isoFormat.timeZone = TimeZone.getTimeZone("UTC")
        return isoFormat.format(Date(timestamp))
    }

    @JvmStatic
    fun convertISO8601DateToMillis(date: String?): Long = parseISO8601(date)?.time ?: 0L

    @JvmStatic
    fun convertISO8601DateToDate(date: String?): Date? = parseISO8601(date)

    @JvmStatic
    fun convertISO8601DateToHumanView(date: String?): String = format(parseISO8601(date), "dd.MM.yyyy HH:mm")

    @JvmStatic
    fun convertISO8601DateToHumanView2(date: String?): String = format(parseISO8601(date), "d MMMM yyyy, HH:mm")

    @JvmStatic
    fun convertISO8601DateToFormatOnlyDate(date: String?): String = format(parseISO8601(date), DATE_FORMAT_EDIT_TEXT)

    @JvmStatic
    fun convertISO8601DateToFormatForDoctorVisit(date: String?): String = format(parseISO8601(date), "dd.MM.yyyy HH:mm")

    @JvmStatic
    fun convertISO8601DateToPrmCallDate(date: String?): String = format(parseISO8601(date), DATE_FORMAT_PRM)

    @JvmStatic
    fun convertDateForEvent(date: Date?): String = format(date, "dd.MM.yyyy HH:mm")

    @JvmStatic
    fun convertDateToHumanViewWithLocale(date: Date?): String = format(date, "d MMMM, HH:mm")

    @JvmStatic
    fun convertDateToHumanViewWithLocaleForContacts(timeInMillis: Long): String =
        format(Date(timeInMillis), "d MMMM HH:mm")

    @JvmStatic
    fun convertDateToView(pattern: String, timeInMillis: Long?): String =
        format(timeInMillis?.let { Date(it) }, pattern)

    /**
     * 65000 ms gives "01:05"; an hour or more adds the hours: "1:02:05".
     */
    @JvmStatic
    fun convertDurationInMillisToView(duration: Long?): String {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(duration ?: 0L)
        val hours = seconds / 3600
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60)
        } else {
            String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
        }
    }

    /**
     * The full birth date ("yyyy-MM-dd") when the profile has one, otherwise the stored birthday
     * in the same format; null when neither is known.
     */
    @JvmStatic
    fun getStringForNewBirthdateParameter(user: User): String? {
        val birthdayFull = user.birthdayFull
        if (!birthdayFull.isNullOrEmpty()) return birthdayFull
        return user.birthday?.let { SimpleDateFormat(DATE_FORMAT_PRM, Locale.US).format(it) }
    }

    /**
     * A typed "dd.MM.yyyy" date that exists. Null for empty text or an impossible date.
     */
    private fun parseTypedDate(text: String): Calendar? {
        if (text.length != DATE_FORMAT_EDIT_TEXT.length) return null
        val dateFormat = SimpleDateFormat(DATE_FORMAT_EDIT_TEXT, Locale.US)
        dateFormat.isLenient = false
        return try {
            Calendar.getInstance().apply { time = dateFormat.parse(text)!! }
        } catch (e: ParseException) {
            null
        }
    }

    private fun startOfToday(): Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /**
     * The doctor-visit date typed in editText must be today or later. month is 0-based, as the
     * date picker takes it.
     */
    @JvmStatic
    fun checkDateCall(editText: EditText): DateCallCheck {
        val result = DateCallCheck.getEmpty()
        val text = editText.text.toString()
        result.dateCheckText = text
        if (text.isEmpty()) return result
        val calendar = parseTypedDate(text)
        val context = App.getContext()
        when {
            calendar == null -> result.errorText = context.getString(R.string.date_incorrect)
            calendar.before(startOfToday()) ->
                result.errorText = context.getString(R.string.error_date_cannot_be_less_than_current_one)
            else -> {
                result.dateCheck = calendar.timeInMillis
                result.dateCheckPrmText = SimpleDateFormat(DATE_FORMAT_PRM, Locale.US).format(calendar.time)
                result.year = calendar[Calendar.YEAR]
                result.month = calendar[Calendar.MONTH]
                result.day = calendar[Calendar.DAY_OF_MONTH]
                result.isCorrect = true
                result.errorText = ""
            }
        }
        return result
    }

    /**
     * The birth date typed in editText must exist and not be in the future. month is 0-based.
     */
    @JvmStatic
    fun checkBirthday(editText: EditText): Birthday {
        val result = Birthday.getEmpty()
        val text = editText.text.toString()
        result.dateBirthText = text
        if (text.isEmpty()) return result
        val calendar = parseTypedDate(text)
        val context = App.getContext()
        when {
            calendar == null -> result.errorText = context.getString(R.string.birthday_incorrect)
            calendar.after(Calendar.getInstance()) ->
                result.errorText = context.getString(R.string.date_cannot_be_greater_than_current_one)
            else -> {
                result.dateBirth = calendar.timeInMillis
                result.dateBirthGetTokenText = SimpleDateFormat(DATE_FORMAT_PRM, Locale.US).format(calendar.time)
                result.year = calendar[Calendar.YEAR]
                result.month = calendar[Calendar.MONTH]
                result.day = calendar[Calendar.DAY_OF_MONTH]
                result.isCorrect = true
                result.errorText = ""
            }
        }
        return result
    }

    //text

    /**
     * Keeps only the digits: "+7 (912) 345-67-89" gives "79123456789".
     */
    @JvmStatic
    fun getPhoneDigital(phone: String?): String = phone?.replace(Regex("\\D"), "") ?: ""

    @JvmStatic
    fun checkEmail(email: String?): Boolean =
        !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * A Russian plate such as "А123ВС77" or "A123BC777": one letter, three digits, two letters and
     * a two- or three-digit region. Only the letters that look alike in both alphabets are allowed,
     * Cyrillic or Latin; spaces and case are ignored.
     */
    @JvmStatic
    fun isRuVehicleNumberValid(number: String?): Boolean {
        val plate = number?.replace(" ", "")?.uppercase(Locale.ROOT) ?: return false
        val letter = "[АВЕКМНОРСТУХABEKMHOPCTYX]"
        return Regex("^$letter\\d{3}$letter{2}\\d{2,3}$").matches(plate)
    }

    /**
     * Latin transliteration for SMS text: "Ребенок" gives "Rebenok". Other characters are kept.
     */
    @JvmStatic
    fun ruToEngTranslate(text: String?): String {
        if (text == null) return ""
        val result = StringBuilder()
        for (c in text) {
            val lower = c.lowercaseChar()
            val latin = RU_TO_ENG[lower]
            when {
                latin == null -> result.append(c)
                c != lower && latin.isNotEmpty() -> result.append(latin[0].uppercaseChar()).append(latin.substring(1))
                else -> result.append(latin)
            }
        }
        return result.toString()
    }

    /**
     * SHA-512 of the text as lowercase hex, or "" when hashing fails.
     */
    @JvmStatic
    fun getSha512WithoutSalt(text: String): String {
        return try {
            MessageDigest.getInstance("SHA-512").digest(text.toByteArray(Charsets.UTF_8))
                .joinToString("") { String.format("%02x", it) }
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }
    }

    //medical data

    @JvmStatic
    fun getBloodGroupId(bloodGroup: String?): Int = BLOOD_GROUPS.indexOf(bloodGroup)

    @JvmStatic
    fun getBloodGroupStringId(bloodGroupId: Int): String? = BLOOD_GROUPS.getOrNull(bloodGroupId)

    @JvmStatic
    fun getRhesusFactorId(rhesusFactor: String?): Int = RHESUS_FACTORS.indexOf(rhesusFactor)

    @JvmStatic
    fun getRhesusFactorStringId(rhesusFactorId: Int): String? = RHESUS_FACTORS.getOrNull(rhesusFactorId)

    @JvmStatic
    fun getDisabilityId(disability: String?): Int = DISABILITIES.indexOf(disability)

    @JvmStatic
    fun getDisabilityStringId(disabilityId: Int): String? = DISABILITIES.getOrNull(disabilityId)

    //location

    /**
     * A null location gives 0, 0, which convertAppLocation reads back as "no location".
     */
    @JvmStatic
    fun convertLocation(location: Location?): AppLocation {
        val appLocation = AppLocation()
        if (location != null) {
            appLocation.latitude = location.latitude
            appLocation.longitude = location.longitude
        }
        return appLocation
    }

    @JvmStatic
    fun convertAppLocation(appLocation: AppLocation?): Location? {
        if (appLocation == null || (appLocation.latitude == 0.0 && appLocation.longitude == 0.0)) return null
        val location = Location("app")
        location.latitude = appLocation.latitude
        location.longitude = appLocation.longitude
        return location
    }

    @JvmStatic
    fun getPointAtLastKnownLocation(): Point? =
        LocationTracker.get().getLastKnownLocation()?.let { Point(it.latitude, it.longitude) }

    /**
     * The accuracy of the last known location in meters, 0 when there is none.
     */
    @JvmStatic
    fun getLastKnownLocationAccuracy(): Float = LocationTracker.get().getLastKnownLocation()?.accuracy ?: 0f

    @JvmStatic
    fun getDistanceInMeters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val results = FloatArray(1)
        Location.distanceBetween(lat1, lng1, lat2, lng2, results)
        return results[0].toDouble()
    }

    @JvmStatic
    fun getDistanceInKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Float =
        (getDistanceInMeters(lat1, lng1, lat2, lng2) / 1000).toFloat()

    /**
     * Under a kilometre in whole meters ("350 m"), otherwise in kilometres ("1.25 km").
     */
    @JvmStatic
    fun getDistanceInMetersText(distance: Float, locale: Locale): String {
        val context = App.getContext()
        return if (distance < 1000) {
            "${distance.roundToInt()} ${context.getString(R.string.meters)}"
        } else {
            "${String.format(locale, "%.02f", distance / 1000)} ${context.getString(R.string.km)}"
        }
    }

    @JvmStatic
    fun convertDistanceInKmToText(distance: Float): String = getDistanceInMetersText(distance * 1000, locale)

    /**
     * Opens a car route in Yandex Maps, or in the browser when the app is not installed.
     */
    @JvmStatic
    fun buildRoute(activity: Activity, fromLat: Double, fromLng: Double, toLat: Double, toLng: Double) {
        val route = "rtext=$fromLat,$fromLng~$toLat,$toLng&rtt=auto"
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("yandexmaps://maps.yandex.ru/?$route")))
        } catch (e: ActivityNotFoundException) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://yandex.ru/maps/?$route")))
            } catch (e: ActivityNotFoundException) {
                Timber.e(e)
            }
        }
    }

    //files

    /**
     * A path in the cache subfolder "videos", which the FileProvider shares.
     */
    @JvmStatic
    fun getCacheFilePath(fileName: String): String {
        val folder = File(App.getContext().cacheDir, "videos")
        folder.mkdirs()
        return File(folder, fileName).absolutePath
    }

    /**
     * Deletes the photos and videos taken or compressed for the new-event draft and returns the
     * server ids of the draft's uploaded videos, so they can be deleted on the server too.
     */
    @JvmStatic
    fun cleanUploadFiles(): List<Int> {
        val videoIds = NewEventRepository().getNewEventFromCache().videoIdsList?.toList() ?: emptyList()
        val context = App.getContext()
        listOf(
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            context.getExternalFilesDir(Environment.DIRECTORY_MOVIES),
            File(context.cacheDir, "videos")
        ).forEach { folder -> folder?.listFiles()?.forEach { it.delete() } }
        return videoIds
    }

    //weather

    /**
     * The icon for an OpenWeatherMap condition id: 2xx thunderstorm, 3xx drizzle, 5xx rain,
     * 6xx snow, 7xx fog, 800 clear, 80x clouds. 0 (no icon) when the drawable is missing.
     */
    @JvmStatic
    fun getIconForWeather(conditionId: Long): Int {
        val name = when (conditionId) {
            in 200..299 -> "ic_weather_thunderstorm"
            in 300..599 -> "ic_weather_rain"
            in 600..699 -> "ic_weather_snow"
            in 700..799 -> "ic_weather_fog"
            800L -> "ic_weather_clear"
            else -> "ic_weather_clouds"
        }
        return App.getContext().resources.getIdentifier(name, "drawable", R::class.java.`package`!!.name)
    }
}
