/*
 * Drives one user through the 112 video call under Robolectric, and the order of steps matters. A
 * phone sign-in first reaches the ESIA prompt and form. Opening the call again then reaches the
 * disclaimer. VideoCallService is made bindable before the start tap and gets its start intent
 * after VideoCallActivity opens. Chat replies are checked before and after the app leaves the
 * screen.
 */
package ru.garsalix.android.video_call

import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.enums.WebRTCCallState
import ru.garsalix.android.data.app.video_call.state.WebRTCManagerState
import ru.garsalix.android.data.service.VideoCallService
import ru.garsalix.android.ui.mvp.emergency.EmergencyFragment
import ru.garsalix.android.ui.mvp.home.HomeScreenFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.activity.VideoCallActivity
import ru.garsalix.android.ui.mvvm.fragment.esia.AuthESIAFragment
import ru.garsalix.android.ui.mvvm.fragment.video_call.VideoCallAddInquiryFragment
import ru.garsalix.android.ui.mvvm.fragment.video_call.VideoCallAuthFragment
import ru.garsalix.android.ui.mvvm.fragment.video_call.VideoCallDisclaimerFragment
import ru.garsalix.android.ui.mvvm.fragment.video_call.VideoCallFragment
import ru.garsalix.android.ui.mvvm.fragment.video_call.VideoCallRegisteredFragment
import ru.garsalix.android.ui.mvvm.fragment.video_call.VideoCallTextChatFragment
import ru.garsalix.android.ui.mvvm.fragment.video_call.VideoCallWaitingFragment
import ru.garsalix.android.video_call.VideoCallStand.deliverStart
import ru.garsalix.android.home.HomeStand

/**
 * D1: the 112 panel's video call. Without ESIA the app asks for it; signed in through ESIA the
 * call waits, the operator answers (signalling and WebRTC through the stand-ins) and answers a
 * message in the call's text chat, and hanging up registers the inquiry, which the main screen then shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoCallTest {

    /**
     * Opens the 112 panel, waits until EmergencyFragment fills the panel's container in
     * MainActivity, then taps the video call entry. The test uses this before and after ESIA
     * sign-in.
     */
    private fun Phone.openVideoCall() {
        tap(R.id.redButton112)
        until { (activity as MainActivity).supportFragmentManager.findFragmentById(R.id.emergencyFragmentContainer) is EmergencyFragment }
        tap(R.id.emergencyVideoCallLayout)
    }

    @Test
    fun withoutEsiaTheCallAsksForItWithEsiaTheOperatorAnswers(): Unit = Phone("video-call").use { phone ->
        VideoCallStand.grantCallPermissions()
        phone.registeredUser("79175550606")
        phone.startApp()
        phone.signInByPhone("79175550606")

        phone.openVideoCall()
        // A phone sign-in alone is not ESIA, so the call asks for ESIA first.
        phone.until { phone.screen is VideoCallAuthFragment }
        phone.shot("esia-needed")
        phone.tap(R.id.authThroughEsiaButton)
        phone.until { phone.screen is AuthESIAFragment }
        val web = phone.view(R.id.webView) as WebView
        // The form is filled only once the WebView has loaded a page. The phone field matches the
        // number the user signed in with.
        phone.until { shadowOf(web).lastLoadedUrl != null }
        phone.esiaForm(web, mapOf("phone" to "79175550606", "lastName" to "Иванова", "firstName" to "Анна"))
        phone.until { phone.screen is HomeScreenFragment }

        // signed in through ESIA: the call is offered
        phone.openVideoCall()
        phone.until { phone.screen is VideoCallDisclaimerFragment }

        // The service is created and bound before the start tap, so the app's bindService receives
        // its binder. deliverStart then passes it the start intent that Robolectric recorded.
        val service = VideoCallStand.bindable(VideoCallService::class.java)
        phone.tap(R.id.videoCallDisclaimerButtonStart)
        assertTrue(phone.next() is VideoCallActivity)
        phone.deliverStart(service)
        phone.until { phone.screen is VideoCallWaitingFragment }
        phone.shot("waiting")
        // A location fix is sent while the call waits, and the test then waits for the call
        // screen.
        HomeStand.moveTo(55.75, 37.62)
        phone.until { phone.screen is VideoCallFragment }
        // The call screen alone is not enough: the WebRTC state must also reach CONNECTED.
        phone.until { WebRTCManagerState.get().getCallState() == WebRTCCallState.CONNECTED }
        phone.shot("operator")

        // the call's text chat: the message reaches the operator, whose answer shows
        phone.tap(R.id.containerChatLink)
        phone.until { phone.screen is VideoCallTextChatFragment }
        val chat = phone.view(R.id.videoChatRecyclerView)
        phone.type(R.id.messageEditText, "Я у второго подъезда")
        phone.tap(R.id.sendMessageButton)
        phone.until { phone.textsIn(chat).any { it.contains("Оператор получил ваше сообщение: «Я у второго подъезда»") } }
        phone.shot("text-chat")
        // back from another app: the chat still moves on to each newest message
        phone.leaveAndComeBack()
        for (text in listOf("Жду у лавочки", "Со мной ребёнок", "Дверь открыта")) {
            phone.type(R.id.messageEditText, text)
            phone.tap(R.id.sendMessageButton)
            phone.until { phone.textsIn(chat).any { it.endsWith("«$text»") } }
        }
        phone.back()
        phone.until { phone.screen is VideoCallFragment }

        phone.tap(R.id.containerFinishCall)
        // Hanging up passes through the add-inquiry screen before MainActivity returns and shows
        // the registered inquiry.
        phone.until { phone.screen is VideoCallAddInquiryFragment }
        assertTrue(phone.returned() is MainActivity)
        phone.until { phone.screen is VideoCallRegisteredFragment }
        phone.shot("inquiry-registered")
        val code = (phone.view(R.id.inquiryCodeTextView) as TextView).text.toString()
        // The code also serves as the failure message.
        assertTrue(code, code.isNotBlank())
    }
}
