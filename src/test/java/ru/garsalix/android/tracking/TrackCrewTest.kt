/*
 * Tracks the ambulance and gas crews sent to a caller's phone. Each tile takes the phone number
 * the call came from; for the ambulance an unknown number first shows the correction view, where a
 * known number is entered and searched again. Both searches must raise the crew-found dialog,
 * whose button opens the map fragment of that service, and the map's contact button must start a
 * dial intent with the crew's own number.
 */
package ru.garsalix.android.tracking

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.ui.mvp.tracking.cars.ambulance.AmbulanceAutoPathFragment
import ru.garsalix.android.ui.mvp.tracking.cars.gas.GasAutoPathFragment

/** G1: Services -> a crew tile -> the phone the call came from (an unknown one first) -> "found" -> the crew on the map -> call the crew. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TrackCrewTest {

    @Test
    fun findsDispatchedCrewsAndShowsThemOnMap(): Unit = Phone("track-crew").use { phone ->
        phone.registeredUser("79161200017")
        phone.startApp()
        phone.signInByPhone("79161200017")
        phone.tap(R.id.navChooseServiceButton)

        phone.tap(R.id.ambulanceCarLayout)
        // This number is expected to have no crew, so the correction view appears.
        phone.type(R.id.userPhoneEditText, "9990000000")
        phone.tap(R.id.trackButton)
        phone.until { phone.view(R.id.viewNumberEnteredCorrect).isShown }
        phone.shot("no-crew")
        // The corrected number goes into a separate field on that view.
        phone.type(R.id.userPhoneCorrectEditText, "9991112233")
        phone.tap(R.id.againSearchButton)
        openMap(phone)
        // The exact class is compared, so a subclass on screen would fail.
        assertEquals(AmbulanceAutoPathFragment::class.java, phone.screen!!.javaClass)
        // The dial URI is checked in its percent-encoded form.
        assertEquals("tel:%2B74955620012%2C12", dialCrew(phone))

        // Back leaves the map so the service tiles can be reached again.
        phone.back()
        phone.tap(R.id.navChooseServiceButton)
        phone.tap(R.id.gasCarLayout)
        phone.type(R.id.userPhoneEditText, "9991112233")
        phone.tap(R.id.trackButton)
        openMap(phone)
        assertEquals(GasAutoPathFragment::class.java, phone.screen!!.javaClass)
        assertEquals("tel:%2B74967530104%2C4", dialCrew(phone))
    }

    /** The "crew found" dialog's button opens the map. */
    private fun openMap(phone: Phone) {
        // The dialog comes after the backend answers, so it is polled.
        phone.until { found() != null }
        phone.shot("found")
        phone.touch(found()!!.findViewById(R.id.redButton))
        // Resumed and holding the contact button means the map screen is ready for taps.
        phone.until { phone.screen?.isResumed == true && phone.screen?.view?.findViewById<View>(R.id.contactTheMachineButton) != null }
        phone.shot("map")
    }

    /**
     * Shown dialogs can stay listed after closing, so only a showing one with the crew text
     * counts, the newest first.
     */
    private fun found() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.teamIsHeadingToYouTextView) != null }

    private fun dialCrew(phone: Phone): String {
        phone.tap(R.id.contactTheMachineButton)
        // nextStartedActivity takes the intent the tap started.
        val dial = shadowOf(phone.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        return dial.dataString!!
    }
}
