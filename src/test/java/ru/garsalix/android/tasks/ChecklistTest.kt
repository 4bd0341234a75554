package ru.garsalix.android.tasks

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.tasks.TasksStand.person
import ru.garsalix.android.tasks.TasksStand.pick
import ru.garsalix.android.tasks.TasksStand.pickDate
import ru.garsalix.android.tasks.TasksStand.text
import ru.garsalix.android.tasks.TasksStand.withText
import ru.garsalix.android.ui.mvp.profile.ProfileFragment
import ru.garsalix.android.ui.mvvm.fragment.checklist.ChecklistPatternFragment
import ru.garsalix.android.ui.mvvm.fragment.checklist.ChecklistShareFragment
import ru.garsalix.android.ui.mvvm.fragment.checklist.ChecklistsFragment

/** N2: Profile -> Checklists: one filled in (a required answer and the date checked first), sent, its PDF shared. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChecklistTest {

    @Test
    fun fillsSendsAndSharesChecklist(): Unit = Phone("checklist").use { phone ->
        TasksStand.newProcess()
        // The user exists on the backend before the app starts, so signing in finds a filled
        // profile; the full name checked on the form comes from these fields.
        phone.person(TasksStand.STAFF, "Иван", "Петров", "Сергеевич")
        phone.startApp()
        phone.signInByPhone(TasksStand.STAFF)
        phone.tap(R.id.profile_button)
        phone.until { phone.screen is ProfileFragment }
        phone.tap(R.id.checklistLayout)
        phone.until { phone.screen is ChecklistsFragment }
        phone.pick("Проверка пожарной безопасности объекта")
        // Waiting for three children also waits for the question rows to be inflated, not just for
        // the fragment to be on top.
        phone.until { phone.screen is ChecklistPatternFragment && questions(phone).childCount == 3 }
        // The form joins the profile's last, first and patronymic names in that order.
        assertEquals("Петров Иван Сергеевич", phone.text(R.id.formUserFullNameEditText))

        // nothing answered, no date: the date and both required questions are marked, nothing is sent
        phone.tap(R.id.generateFileButton)
        // The message is read from resources, so the assertion follows whatever locale the test
        // runs in.
        val required = phone.activity.getString(R.string.required_field)
        assertEquals(required, (phone.view(R.id.formInputDateAndTimeEditText) as EditText).error)
        // The error sits on the question's label TextView; only the first question row is checked
        // here.
        assertEquals(required, questions(phone).getChildAt(0).findViewById<TextView>(R.id.inputRadioTextView).error)
        // Validation failed, so no navigation to the share screen happened.
        assertTrue(phone.screen is ChecklistPatternFragment)

        // "Да" (after "Нет", changed), "Нет", a remark and the date from the pickers
        radio(phone, 0, "Нет")
        // The same question is answered twice; the server check below proves the later choice
        // replaces the earlier one.
        radio(phone, 0, "Да")
        radio(phone, 1, "Нет")
        phone.type(R.id.inputTextShortEditText, "Загромождён запасной выход")
        // The calendar end icon carries a Material library id rather than an app id, so it is
        // found inside the layout and touched directly.
        phone.touch((phone.view(R.id.formInputDateAndTime) as TextInputLayout).findViewById<View>(com.google.android.material.R.id.text_input_end_icon))
        // The month is 1-based here; pickDate passes month - 1 to the DatePickerDialog, so 6
        // becomes index 5, and then answers the time dialog with 14:05.
        phone.pickDate(2025, 6, 20, 14, 5)
        phone.shot("filled")
        phone.tap(R.id.generateFileButton)
        phone.until { phone.screen is ChecklistShareFragment }
        // the server keeps the answer chosen last
        assertTrue(phone.backend.records("filledChecklists").contains("\"q1\":\"Да\""))

        // the PDF the server made of the answers, shared as a file
        phone.until { File(phone.activity.cacheDir, "checklist").listFiles().orEmpty().any { it.length() > 0 } }
        phone.shot("share")
        phone.tap(R.id.buttonShare)
        // nextStartedActivity returns the most recent intent the activity started, here the
        // chooser.
        val chooser = shadowOf(phone.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent under EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/pdf", send.type)
        // ISO_8859_1 maps every byte to one char, so binary PDF data survives as a string for
        // substring checks.
        val text = phone.activity.contentResolver.openInputStream(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!.use { String(it.readBytes(), Charsets.ISO_8859_1) }
        // "%PDF" is the PDF header; the remark typed in Cyrillic is expected in Latin
        // transliteration in the file's bytes.
        assertTrue(text.startsWith("%PDF") && text.contains("Zagromozhden zapasnoy vykhod"))
    }

    /**
     * Looked up again on each call, so it stays valid after the list is rebuilt.
     */
    private fun questions(phone: Phone) = phone.view(R.id.inputContainerLayout) as ViewGroup

    private fun radio(phone: Phone, question: Int, answer: String) {
        // withText searches only shown views inside that question's row; the !! fails the test if
        // the answer is not shown.
        phone.touch(withText(questions(phone).getChildAt(question), answer)!!)
    }
}
