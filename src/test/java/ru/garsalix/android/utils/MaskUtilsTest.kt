/*
 * Checks MaskUtils on its own, with a plain Application so no app startup runs. A phone mask is
 * put on a live EditText and checked both as digits are appended one at a time and when the whole
 * text is set. Document masks are checked through the static format and isComplete calls, as the
 * forms use them.
 */
package ru.garsalix.android.utils

import android.app.Application
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaskUtilsTest {

    @Test
    fun phoneTypedInAFieldIsMaskedAndCleared() {
        val editText = EditText(RuntimeEnvironment.getApplication())
        // initMask attaches the mask to the field, so later edits are rewritten.
        MaskUtils.initMask(editText, MaskUtils.Mask.PHONE_WITH_SEVEN)
        "9123456789".forEach { editText.append(it.toString()) }
        assertEquals("+7 (912) 345-67-89", editText.text.toString())
        // getClearPhone keeps only digits, with the leading 7 of the mask.
        assertEquals("79123456789", MaskUtils.getClearPhone(editText.text))
        // A number set as a whole, as the contact picker does, gets the same form.
        editText.setText("9000000000")
        assertEquals("+7 (900) 000-00-00", editText.text.toString())
    }

    @Test
    fun documentMasksGiveTheLengthsTheFormsCheck() {
        // Lowercase Cyrillic letters come out uppercase, with a space before the region digits.
        val plate = MaskUtils.format(MaskUtils.Mask.STATE_REGISTRATION_PLATE.format, "а123вс777", false)
        assertEquals("А123ВС 777", plate)
        assertEquals("12 34 567890", MaskUtils.format(MaskUtils.Mask.DRIVERS_LICENSE_SERIES_AND_NUMBER.format, "1234567890", false))
        assertEquals("XXX 0123456789", MaskUtils.format(MaskUtils.Mask.INSURANCE_POLICY_SERIES_AND_NUMBER.format, "xxx0123456789", false))
        assertEquals("01.02.2003", MaskUtils.format(MaskUtils.Mask.DATE.format, "01022003", false))
        // A two-digit region already counts as complete for the plate mask.
        assertTrue(MaskUtils.isComplete(MaskUtils.Mask.STATE_REGISTRATION_PLATE.format, "А123ВС 77"))
        // A date with a two-digit year is not complete.
        assertFalse(MaskUtils.isComplete(MaskUtils.Mask.DATE.format, "01.02.20"))
    }
}
