package ru.garsalix.android.accident

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.R
import ru.garsalix.android.accident.AccidentStand.services
import ru.garsalix.android.accident.AccidentStand.tapIn
import ru.garsalix.android.accident.AccidentStand.touchDown
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.ui.mvvm.activity.SimplifiedAccidentActivity
import ru.garsalix.android.ui.mvvm.fragment.accident.assistance.InteractiveAssistantAfterFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.assistance.InteractiveAssistantFragment

/** I1: Services -> Road accident; all "fine" answers lead to the notice, a "no" leads to dialling the traffic-police centre. */
@RunWith(RobolectricTestRunner::class)
class InteractiveAssistantTest {

    @Test
    fun answersLeadToNoticeOrToTrafficPoliceCall() {
        val activity = AccidentStand.openMain("79162000001").services()
        activity.tap(R.id.roadAccidentLayout)
        assertTrue(activity.top() is InteractiveAssistantFragment)
        activity.tap(R.id.buttonAcquainted)
        repeat(4) { activity.tap(R.id.buttonYes) }   // no casualties, two cars, insured, no disagreement
        ProfileStand.until { activity.top() is InteractiveAssistantAfterFragment }
        activity.tapIn(R.id.viewInteractiveAccidentAssistantSuccess, R.id.buttonAction)
        assertEquals(SimplifiedAccidentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // the app started again; this time a third car takes part: only the traffic police can register it
        val again = AccidentStand.openMain(null).services()
        again.tap(R.id.roadAccidentLayout)
        again.tap(R.id.buttonAcquainted)
        again.tap(R.id.buttonYes)
        again.findViewById<android.view.View>(R.id.buttonNo).touchDown()
        ProfileStand.until { again.top() is InteractiveAssistantAfterFragment }
        again.tapIn(R.id.viewInteractiveAccidentAssistantFailed, R.id.buttonAction)
        ProfileStand.until { shadowOf(again).peekNextStartedActivity() != null }
        val dial = shadowOf(again).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:%2B74950000111", dial.dataString)
    }
}
