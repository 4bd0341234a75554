package ru.garsalix.android.push

import android.app.NotificationManager
import android.widget.EditText
import androidx.work.WorkInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.ui.mvp.emergency.event.NewEventFragment

/** P3: each start schedules the draft reminder; with no draft it cancels itself, with one it reminds and its tap brings the draft back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
class ReminderTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val notes get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Test
    fun remindsOfTheDraftEvent(): Unit = Phone("reminder").use { phone ->
        WorkStand.newProcess()
        phone.registeredUser("79162000001")
        // a start with no draft: the reminder the splash scheduled runs, finds nothing and stops its own schedule
        phone.startApp()
        phone.signInByPhone("79162000001")
        phone.until(20) { WorkStand.work("ReminderSendNewEventWorker")?.state == WorkInfo.State.CANCELLED }
        assertEquals(0, notes.size())

        // a draft: a new event typed and left
        phone.tap(R.id.eventAddButtonLayout)
        phone.until { phone.screen is NewEventFragment }
        phone.type(R.id.accidentDescriptionEditText, "Открыт люк на дороге")
        phone.back()

        // the next start: the reminder is posted and stays scheduled; its tap opens the draft
        phone.closeAll()
        phone.startApp()
        phone.until(20) { notes.size() == 1 }
        assertEquals(WorkInfo.State.ENQUEUED, WorkStand.work("ReminderSendNewEventWorker")!!.state)
        val note = notes.allNotifications.single()
        assertEquals(app.getString(R.string.new_event_send_from_draft_notification_text), note.extras.getString("android.text"))
        phone.tapNotification(note)
        phone.until { (phone.screen as? NewEventFragment)?.view?.findViewById<EditText>(R.id.accidentDescriptionEditText)?.text.toString() == "Открыт люк на дороге" }
        phone.shot("draft-back")
    }
}
