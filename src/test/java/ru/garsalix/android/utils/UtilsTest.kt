/*
 * Checks Utils and DateUtils against fixed inputs under Robolectric: phone digits, timestamp and
 * ISO 8601 formatting, date validation, birthday and call-date checks read from an EditText, plate
 * validation, transliteration, and blood group and rhesus ids. Before each test, setUp gives App
 * the Robolectric application. That same context builds the EditText and supplies the expected
 * error string.
 */
package ru.garsalix.android.utils

import android.app.Application
import android.widget.EditText
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.DateValidationMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UtilsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        App.setContext(context)
    }

    @Test
    fun phoneAndDatesAreFormattedAsTheServerAndScreensUseThem() {
        assertEquals("79123456789", Utils.getPhoneDigital("+7 (912) 345-67-89"))
        // The Calendar uses the default time zone, so 17 May 2023 09:05 gives these strings on any
        // machine. The seconds and milliseconds left over from now appear in neither pattern.
        val time = Calendar.getInstance().apply { set(2023, Calendar.MAY, 17, 9, 5) }.timeInMillis
        assertEquals("17.05.2023", Utils.convertTimestampToLocalTime(time, "dd.MM.yyyy"))
        assertEquals("09:05", Utils.convertTimestampToLocalTime(time, "HH:mm"))
        assertEquals("17.05.2023", Utils.convertISO8601DateToFormatOnlyDate("2023-05-17T10:00:00"))
        assertEquals("2023-05-17", Utils.convertISO8601DateToPrmCallDate("2023-05-17T10:00:00.000000Z"))
        assertEquals("", Utils.convertISO8601DateToFormatOnlyDate(null))
        // An ISO string with a six-digit fraction and a Z suffix still parses, and minute 00 is
        // expected.
        assertEquals("00", DateUtils.getTimeStringFromISO8601DateString("2023-05-17T10:00:00.999999Z", "mm"))
        // April has 30 days, so 31.04.1990 must fail validation.
        assertFalse(DateUtils.isValidDate("31.04.1990", DateValidationMode.DATE_BIRTH_FOR_REGISTRATION).isValid)
    }

    @Test
    fun typedBirthdayMustExistAndBeInThePast() {
        val editText = EditText(context)
        // February 2000 has 29 days, so 31.02 fails and the error text is the birthday_incorrect
        // string.
        editText.setText("31.02.2000")
        val wrong = Utils.checkBirthday(editText)
        assertFalse(wrong.isCorrect)
        assertEquals(context.getString(R.string.birthday_incorrect), wrong.errorText)

        editText.setText("01.02.2000")
        val right = Utils.checkBirthday(editText)
        assertTrue(right.isCorrect)
        // The dd.MM.yyyy entry comes back as yyyy-MM-dd, and month is Calendar's zero-based value
        // (FEBRUARY = 1).
        assertEquals("2000-02-01", right.dateBirthGetTokenText)
        assertEquals(Calendar.FEBRUARY, right.month)

        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        // Calendar months are zero-based, hence the +1. The test expects checkDateCall to reject
        // yesterday's date written as dd.MM.yyyy.
        editText.setText(String.format("%02d.%02d.%d", yesterday[Calendar.DAY_OF_MONTH], yesterday[Calendar.MONTH] + 1, yesterday[Calendar.YEAR]))
        assertFalse(Utils.checkDateCall(editText).isCorrect)
    }

    @Test
    fun plateCheckTransliterationAndMedicalIds() {
        assertTrue(Utils.isRuVehicleNumberValid("А123ВС 77"))
        assertFalse(Utils.isRuVehicleNumberValid("123"))
        assertEquals("Rebenok-inv", Utils.ruToEngTranslate("Ребенок-inv"))
        assertEquals(2, Utils.getBloodGroupId(Utils.getBloodGroupStringId(2)))
        assertEquals(-1, Utils.getRhesusFactorId("unknown"))
    }
}
