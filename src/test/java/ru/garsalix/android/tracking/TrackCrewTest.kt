package ru.garsalix.android.tracking

import android.content.Intent
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.profile.ProfileStand.until
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.tracking.cars.ambulance.AmbulanceAutoPathFragment
import ru.garsalix.android.ui.mvp.tracking.cars.gas.GasAutoPathFragment

/** G1: Services -> a crew tile -> the phone the call came from (an unknown one first) -> "found" -> the crew on the map -> call the crew. */
@RunWith(RobolectricTestRunner::class)
class TrackCrewTest {

    @Test
    fun findsDispatchedCrewsAndShowsThemOnMap() {
        ContactsStand.signIn("79161200017", "Павел", "Титов")
        val activity = ContactsStand.openMain()
        activity.tap(R.id.navChooseServiceButton)

        activity.tap(R.id.ambulanceCarLayout)
        activity.findViewById<EditText>(R.id.userPhoneEditText).setText("9990000000")
        activity.tap(R.id.trackButton)
        until { activity.findViewById<View>(R.id.viewNumberEnteredCorrect).isShown }
        activity.findViewById<EditText>(R.id.userPhoneCorrectEditText).setText("9991112233")
        activity.tap(R.id.againSearchButton)
        openMap(activity)
        assertEquals(AmbulanceAutoPathFragment::class.java, activity.top()!!.javaClass)
        assertEquals("tel:%2B74955620012%2C12", dialCrew(activity))

        activity.onBackPressed()
        activity.tap(R.id.navChooseServiceButton)
        activity.tap(R.id.gasCarLayout)
        activity.findViewById<EditText>(R.id.userPhoneEditText).setText("9991112233")
        activity.tap(R.id.trackButton)
        openMap(activity)
        assertEquals(GasAutoPathFragment::class.java, activity.top()!!.javaClass)
        assertEquals("tel:%2B74967530104%2C4", dialCrew(activity))
    }

    /** The "crew found" dialog's button opens the map. */
    private fun openMap(activity: MainActivity) {
        until { found() != null }
        found()!!.findViewById<View>(R.id.redButton).performClick()
        until { activity.top()?.isResumed == true && activity.findViewById<View>(R.id.contactTheMachineButton) != null }
    }

    private fun found() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.teamIsHeadingToYouTextView) != null }

    private fun dialCrew(activity: MainActivity): String {
        activity.tap(R.id.contactTheMachineButton)
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        return dial.dataString!!
    }
}
