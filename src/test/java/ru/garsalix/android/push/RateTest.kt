package ru.garsalix.android.push

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.R
import ru.garsalix.android.data.service.LocationUpdatesService
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.tasks.TasksStand
import ru.garsalix.android.ui.mvp.main.MainActivity

/** P8: every fifth start asks to rate the app (not over a screen opened from a push); "later" waits five more, "rate" opens the store. */
@RunWith(RobolectricTestRunner::class)
class RateTest {

    @Test
    fun asksEveryFifthStartAndOpensTheStore() {
        TasksStand.newInstall()
        ProfileStand.signIn("79161800001")
        repeat(4) { assertNull(start()) }
        // the fifth start comes from a push: its screen is not covered
        assertNull(start(Intent().putExtra("target_fragment", "AssociatedContactsFragment")))
        start()!!.let { (activity, dialog) ->
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
            ProfileStand.idle()
        }
        repeat(4) { assertNull(start()) }
        start()!!.let { (activity, dialog) ->
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ProfileStand.idle()
            val store = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertEquals("play.google.com", store.data!!.host)
            assertTrue(store.data!!.getQueryParameter("id")!!.isNotEmpty())
        }
        // rated for this version: no more asking
        repeat(6) { assertNull(start()) }
    }

    /** One start of MainActivity; the rating dialog it shows, if any. */
    private fun start(intent: Intent = Intent()): Pair<MainActivity, AlertDialog>? {
        val app = RuntimeEnvironment.getApplication()
        val location = Intent(app, LocationUpdatesService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(location.component, Robolectric.setupService(LocationUpdatesService::class.java).onBind(location))
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent.setClass(app, MainActivity::class.java)).setup()
        ProfileStand.idle()
        val dialog = TasksStand.shown().filterIsInstance<AlertDialog>()
            .lastOrNull { it.findViewById<TextView>(android.R.id.message)?.text == controller.get().getString(R.string.want_rate) }
        if (dialog == null) {
            controller.pause().stop().destroy()
            return null
        }
        return controller.get() to dialog
    }
}
