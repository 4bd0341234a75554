package ru.garsalix.android.video_call

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TakeCallTest {

    @Test
    fun theOperatorCallsBackAndTheUserAnswers(): Unit = Phone("take-call").use { phone ->
        VideoCallStand.grantCallPermissions()
        phone.registeredUser("79175550707")
        val waiting = VideoCallStand.bindable(TakeCallService::class.java)
        phone.startApp()
        phone.signInByPhone("79175550707")
        phone.deliverStart(waiting)

        // no app of another phone waits for a call; this one does
        assertFalse(phone.backend.operatorCallBack("79990000000"))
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

        // a call-back ends without a new inquiry
        phone.tap(R.id.containerFinishCall)
        assertTrue(phone.returned() is MainActivity)
    }
}
