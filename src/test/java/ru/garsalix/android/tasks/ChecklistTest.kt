package ru.garsalix.android.tasks

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.R
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.tasks.TasksStand.pick
import ru.garsalix.android.tasks.TasksStand.press
import ru.garsalix.android.tasks.TasksStand.screen
import ru.garsalix.android.tasks.TasksStand.until
import ru.garsalix.android.ui.mvvm.fragment.checklist.ChecklistPatternFragment
import ru.garsalix.android.ui.mvvm.fragment.checklist.ChecklistShareFragment
import ru.garsalix.android.ui.mvvm.fragment.checklist.ChecklistsFragment

/** N2: a checklist filled in (a required answer and the date checked first), sent, its PDF shared. */
@RunWith(RobolectricTestRunner::class)
class ChecklistTest {

    @Test
    fun fillsSendsAndSharesChecklist() {
        TasksStand.signInStaff()
        val a = ProfileStand.openProfile()
        a.tap(R.id.checklistLayout)
        a.until { a.top() is ChecklistsFragment }
        a.pick("Проверка пожарной безопасности объекта")
        a.until { a.top() is ChecklistPatternFragment && questions(a).childCount == 3 }
        assertEquals("Сергеевич Иван Петров", a.screen().findViewById<EditText>(R.id.formUserFullNameEditText).text.toString())

        // nothing answered, no date: the date and both required questions are marked, nothing is sent
        a.press(R.id.generateFileButton)
        val required = a.getString(R.string.required_field)
        assertEquals(required, a.screen().findViewById<EditText>(R.id.formInputDateAndTimeEditText).error)
        assertEquals(required, (questions(a).getChildAt(0).findViewById<android.widget.TextView>(R.id.inputRadioTextView)).error)
        assertTrue(a.top() is ChecklistPatternFragment)

        // "Да", "Нет", a remark and the date from the pickers
        radio(a, 0, "Да")
        radio(a, 1, "Нет")
        questions(a).getChildAt(2).findViewById<EditText>(R.id.inputTextShortEditText).setText("Загромождён запасной выход")
        a.screen().findViewById<TextInputLayout>(R.id.formInputDateAndTime)
            .findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        TasksStand.pickDate(2025, 6, 20, 14, 5)
        a.press(R.id.generateFileButton)
        a.until { a.top() is ChecklistShareFragment }

        // the PDF the server made of the answers, shared as a file
        a.until { java.io.File(a.cacheDir, "checklist").listFiles().orEmpty().any { it.length() > 0 } }
        a.press(R.id.buttonShare)
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/pdf", send.type)
        val text = a.contentResolver.openInputStream(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!.use { String(it.readBytes(), Charsets.ISO_8859_1) }
        assertTrue(text.startsWith("%PDF") && text.contains("Zagromozhden zapasnoy vykhod"))
    }

    private fun questions(a: ru.garsalix.android.ui.mvp.main.MainActivity) = a.screen().findViewById<android.view.ViewGroup>(R.id.inputContainerLayout)

    private fun radio(a: ru.garsalix.android.ui.mvp.main.MainActivity, question: Int, answer: String) {
        val group = questions(a).getChildAt(question)
        ru.garsalix.android.contacts.ContactsStand.withText(group, answer)!!.performClick()
        ProfileStand.idle()
    }
}
