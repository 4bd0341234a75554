package ru.garsalix.android.push

import android.app.NotificationManager
import android.widget.EditText
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.tasks.TasksStand
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.tasks.TasksStand.until
import ru.garsalix.android.ui.mvp.emergency.event.NewEventFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.splash.SplashActivity

/** P3: each start schedules the draft reminder; with no draft it cancels itself, with one it reminds and its tap brings the draft back. */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val notes get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Test
    fun remindsOfTheDraftEvent() {
        TasksStand.newInstall()
        ProfileStand.signIn("79162000001")

        // a start with no draft: the reminder runs, finds nothing and stops its own schedule
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        ProfileStand.until(20) { reminder() == WorkInfo.State.CANCELLED }
        assertEquals(0, notes.size())

        // a draft: a new event typed and left
        val main = ContactsStand.openMain()
        main.tap(R.id.eventAddButtonLayout)
        main.until { main.top() is NewEventFragment }
        main.findViewById<EditText>(R.id.accidentDescriptionEditText).setText("Открыт люк на дороге")
        main.onBackPressed()
        ProfileStand.idle()

        // the next start: the reminder is posted and stays scheduled
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        ProfileStand.until(20) { notes.size() == 1 }
        assertEquals(WorkInfo.State.ENQUEUED, reminder())
        val note = notes.allNotifications.single()
        assertEquals(app.getString(R.string.new_event_send_from_draft_notification_text), note.extras.getString("android.text"))
        val opened = Robolectric.buildActivity(MainActivity::class.java, shadowOf(note.contentIntent).savedIntent).setup().get()
        opened.until { (opened.top() as? NewEventFragment)?.view?.findViewById<EditText>(R.id.accidentDescriptionEditText)?.text.toString() == "Открыт люк на дороге" }
    }

    /** The state of the reminder's unique work, as App schedules it. */
    private fun reminder() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("ReminderSendNewEventWorker").get().lastOrNull()?.state
}
