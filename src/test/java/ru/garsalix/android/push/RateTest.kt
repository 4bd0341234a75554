package ru.garsalix.android.push

import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.data.service.FcmPushMessagingService
import ru.garsalix.android.ui.mvp.contacts.AssociatedContactsFragment

/** P8: from the fifth start the app asks to be rated, though not over a screen a push opened; "rate" opens the store, then it asks no more. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RateTest {

    @Test
    fun asksFromTheFifthStartAndOpensTheStore(): Unit = Phone("rate").use { phone ->
        WorkStand.newProcess()
        phone.registeredUser("79161800001")
        phone.startApp()
        phone.signInByPhone("79161800001")
        val rate = phone.activity.getString(R.string.want_rate)
        /** Closes the app and starts it again from the launcher; true when it asks to rate. */
        fun restart(): Boolean {
            phone.closeAll()
            phone.startApp()
            phone.idle()
            return phone.dialogText().contains(rate)
        }
        // the sign-in start was the first
        assertEquals(listOf(false, false, false), List(3) { restart() })

        // the fifth start comes from a push: its screen is not covered
        phone.closeAll()
        val notes = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        Robolectric.setupService(FcmPushMessagingService::class.java).onMessageReceived(RemoteMessage.Builder("app@fcm")
            .setData(mapOf("pushType" to "RelatedContactDeletedYou", "body" to "Контакт удалил вас")).build())
        phone.tapNotification(notes.allNotifications.last())
        phone.until { phone.screen is AssociatedContactsFragment }
        assertFalse(phone.dialogText().contains(rate))

        // the next start asks; "rate" opens the store
        assertTrue(restart())
        phone.shot("asked")
        phone.touch((phone.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        val store = shadowOf(phone.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("play.google.com", store.data!!.host)
        assertTrue(store.data!!.getQueryParameter("id")!!.isNotEmpty())

        // rated for this version: no more asking
        assertFalse(restart())
    }
}
