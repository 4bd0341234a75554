package ru.garsalix.android.profile

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.garsalix.android.R
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.ui.mvp.home.eventDetail.EventDetailFragment

/** M6: push settings are saved on the server; the push archive lists the pushes and opens a news push's event. */
@RunWith(RobolectricTestRunner::class)
class PushSettingsTest {

    @Test
    fun savesPushSettingsAndOpensAnArchivedPush() {
        ProfileStand.signIn("79161000006")
        val activity = ProfileStand.openProfile()
        activity.tap(R.id.pushSettingsLayout)

        // contacts' alarms on, news off at first
        activity.findViewById<SwitchCompat>(R.id.notificationNewsSwitchCompat).isChecked = true
        ProfileStand.until { ProfileStand.backend.userValue("79161000006", "pushSettings") == """{"contacts":{"enable":true},"news":{"enable":true}}""" }
        activity.findViewById<SwitchCompat>(R.id.notificationContactsSwitchCompat).isChecked = false
        ProfileStand.until { ProfileStand.backend.userValue("79161000006", "pushSettings") == """{"contacts":{"enable":false},"news":{"enable":true}}""" }

        // the archive: the seed's storm warning, opened as its event
        activity.tap(R.id.pushArchiveLayout)
        val list = activity.findViewById<RecyclerView>(R.id.historyAllRecyclerView)
        ProfileStand.until { ProfileStand.rows(list).any { it.contains("Сильный ветер") } }
        list.getChildAt(0).findViewById<View>(R.id.historyClickableLayout).performClick()
        ProfileStand.until { activity.top() is EventDetailFragment }
        assertEquals(101L, activity.top()!!.requireArguments().getLong("eventId"))

        // settings kept on this device too
        activity.onBackPressed()
        activity.onBackPressed()
        ProfileStand.idle()
        assertTrue(activity.findViewById<SwitchCompat>(R.id.notificationNewsSwitchCompat).isChecked)
        assertTrue(!activity.findViewById<SwitchCompat>(R.id.notificationContactsSwitchCompat).isChecked)
    }
}
