/*
 * Drives the profile's push settings screen. Each switch tap must reach the backend as the user's
 * pushSettings JSON. The push archive's first row must open its event. After going back, the
 * switches must show the last saved state. The steps share one account number and must run in
 * order, because each expected JSON builds on the tap before it.
 */
package ru.garsalix.android.profile

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.profile.ProfileStand.openProfile
import ru.garsalix.android.profile.ProfileStand.rows
import ru.garsalix.android.ui.mvp.home.eventDetail.EventDetailFragment
import ru.garsalix.android.ui.mvp.profile.push.PushSettingsFragment

/** M6: push settings are saved on the server; the push archive lists the pushes and opens a news push's event. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushSettingsTest {

    @Test
    fun savesPushSettingsAndOpensAnArchivedPush(): Unit = Phone("push-settings").use { phone ->
        phone.openProfile("79161000006")
        phone.tap(R.id.pushSettingsLayout)
        phone.until { phone.screen is PushSettingsFragment }

        // contacts' alarms on, news off at first
        phone.tap(R.id.notificationNewsSwitchCompat)
        // The JSON is compared as an exact string, so key order and spacing count; the news tap
        // alone turns both flags true.
        phone.until { phone.backend.userValue("79161000006", "pushSettings") == """{"contacts":{"enable":true},"news":{"enable":true}}""" }
        phone.tap(R.id.notificationContactsSwitchCompat)
        // News stays true from the previous tap; only the contacts flag flips.
        phone.until { phone.backend.userValue("79161000006", "pushSettings") == """{"contacts":{"enable":false},"news":{"enable":true}}""" }
        phone.shot("settings")

        // the archive: the seed's storm warning, opened as its event
        phone.tap(R.id.pushArchiveLayout)
        phone.until { phone.rows(R.id.historyAllRecyclerView).any { it.contains("Сильный ветер") } }
        phone.shot("archive")
        // Touches the clickable layout inside the first laid-out row, not the row itself.
        phone.touch((phone.view(R.id.historyAllRecyclerView) as RecyclerView).getChildAt(0).findViewById(R.id.historyClickableLayout))
        phone.until { phone.screen is EventDetailFragment }
        // The event id travels as a Long fragment argument; the wait above makes screen non-null
        // here.
        assertEquals(101L, phone.screen!!.requireArguments().getLong("eventId"))

        // settings kept on this device too
        phone.back()
        // Two backs are needed: event detail to archive, then archive to settings.
        phone.back()
        phone.until { phone.screen is PushSettingsFragment }
        assertTrue((phone.view(R.id.notificationNewsSwitchCompat) as SwitchCompat).isChecked)
        assertFalse((phone.view(R.id.notificationContactsSwitchCompat) as SwitchCompat).isChecked)
    }
}
