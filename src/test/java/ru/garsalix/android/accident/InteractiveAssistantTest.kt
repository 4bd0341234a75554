/*
 * Walks the interactive road-accident assistant from Services along two paths of answers. The
 * first path taps the casualties button instead of holding it and expects a hint toast. It then
 * reports a third car and expects the failure screen, whose action starts a dialer aimed at the
 * traffic-police centre. The second path goes back to the service chooser and answers "yes" four
 * times. The success screen's action must then open `SimplifiedAccidentActivity`.
 */
package ru.garsalix.android.accident

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.accident.AccidentStand.services
import ru.garsalix.android.accident.AccidentStand.signedIn
import ru.garsalix.android.accident.AccidentStand.tapIn
import ru.garsalix.android.ui.mvp.tracking.choose.ChooseServiceFragment
import ru.garsalix.android.ui.mvvm.activity.SimplifiedAccidentActivity
import ru.garsalix.android.ui.mvvm.fragment.accident.assistance.InteractiveAssistantAfterFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.assistance.InteractiveAssistantFragment

/** I1: Services -> Road accident; a third car leads to dialling the traffic-police centre, all "fine" answers lead to the notice. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InteractiveAssistantTest {

    @Test
    fun answersLeadToTrafficPoliceCallOrToNotice(): Unit = Phone("interactive-assistant").use { phone ->
        phone.signedIn("79162000001")
        phone.services()
        phone.tap(R.id.roadAccidentLayout)
        // The disclaimer is the first screen of the assistant.
        phone.until { phone.screen is InteractiveAssistantFragment }
        phone.shot("disclaimer")
        phone.tap(R.id.buttonAcquainted)
        phone.shot("casualties")
        // "casualties: yes" only tapped, not held for five seconds: a hint, no 112 call
        phone.tap(R.id.buttonNo)
        // A short tap only shows the "hold for five seconds" toast.
        assertEquals(phone.activity.getString(R.string.hold_button_for_five_seconds_to_call_112), ShadowToast.getTextOfLatestToast())
        phone.tap(R.id.buttonYes)   // no casualties
        phone.tap(R.id.buttonNo)   // a third car: only the traffic police can register it
        phone.until { phone.screen is InteractiveAssistantAfterFragment }
        phone.shot("traffic-police")
        // The failure and success screens include the same layout twice, so the button is found
        // inside its parent view.
        phone.tapIn(R.id.viewInteractiveAccidentAssistantFailed, R.id.buttonAction)
        // Wait until the app has started an activity, then take it with `nextStartedActivity`,
        // which also removes it from the queue.
        phone.until { shadowOf(phone.activity).peekNextStartedActivity() != null }
        val dial = shadowOf(phone.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The leading `+` of the number is URL-encoded in the `tel:` URI as `%2B`.
        assertEquals("tel:%2B74950000111", dial.dataString)

        // again: no casualties, two cars, insured, no disagreement -> the notice
        while (phone.screen !is ChooseServiceFragment) phone.back()
        phone.tap(R.id.roadAccidentLayout)
        phone.until { phone.screen is InteractiveAssistantFragment }
        phone.tap(R.id.buttonAcquainted)
        // Four "yes" answers: no casualties, two cars, insured, no disagreement.
        repeat(4) { phone.tap(R.id.buttonYes) }
        phone.until { phone.screen is InteractiveAssistantAfterFragment }
        phone.shot("notice-possible")
        phone.tapIn(R.id.viewInteractiveAccidentAssistantSuccess, R.id.buttonAction)
        // `next` returns the activity that the success screen started.
        assertTrue(phone.next() is SimplifiedAccidentActivity)
    }
}
