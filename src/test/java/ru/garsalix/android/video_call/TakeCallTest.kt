package ru.garsalix.android.video_call

import android.Manifest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.enums.WebRTCCallState
import ru.garsalix.android.data.app.video_call.state.WebRTCManagerState
import ru.garsalix.android.data.service.TakeCallService
import ru.garsalix.android.data.service.VideoCallService
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.activity.VideoCallActivity
import ru.garsalix.android.ui.mvvm.fragment.video_call.TakeCallFragment
import ru.garsalix.android.ui.mvvm.fragment.video_call.VideoCallFragment
import ru.garsalix.android.video_call.VideoCallStand.deliverStart

/**
 * D2: with the camera allowed, the main screen keeps TakeCallService on the signalling socket; the
 * operator calls the user back, the call screen rings, the user answers and talks to the operator.
 * Without the camera no call-back reaches the app.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TakeCallTest {

    @Test
    fun theOperatorCallsBackAndTheUserAnswers(): Unit = Phone("take-call").use { phone ->
        val app = RuntimeEnvironment.getApplication()
        VideoCallStand.grantCallPermissions()
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        phone.registeredUser("79175550707")
        val waiting = VideoCallStand.bindable(TakeCallService::class.java)
        phone.startApp()
        phone.signInByPhone("79175550707")

        // without the camera the app does not wait for call-backs
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.none { it.component?.className == TakeCallService::class.java.name })
        assertFalse(phone.backend.operatorCallBack("79175550707"))

        // the user allows the camera in the settings and comes back: now the operator's call-back rings
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        phone.leaveAndComeBack()
        phone.deliverStart(waiting)
        phone.until { phone.backend.operatorCallBack("79175550707") }
        val service = VideoCallStand.bindable(VideoCallService::class.java)
        assertTrue(phone.next() is VideoCallActivity)
        phone.deliverStart(service)
        phone.until { phone.screen is TakeCallFragment }
        phone.shot("ringing")

        phone.tap(R.id.accept_video_call_button)
        phone.until { phone.screen is VideoCallFragment }
        assertEquals(WebRTCCallState.CONNECTED, WebRTCManagerState.get().getCallState())
        phone.shot("operator")

        // the sheet's button collapses the controls and expands them again
        val sheet = com.google.android.material.bottomsheet.BottomSheetBehavior.from(phone.view(R.id.videoCallBottomSheetBehavior))
        phone.tap(R.id.buttonSwipe)
        phone.until { sheet.state == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED }
        phone.shot("controls-collapsed")
        phone.tap(R.id.buttonSwipe)
        phone.until { sheet.state == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED }
        phone.shot("controls-expanded")

        // a call-back ends without a new inquiry
        phone.tap(R.id.containerFinishCall)
        assertTrue(phone.returned() is MainActivity)
    }
}
