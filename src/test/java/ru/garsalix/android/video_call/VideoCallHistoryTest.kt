/*
 * Checks the profile's video call history under Robolectric. earlierCalls makes calls through
 * VideoCallSocketManager: one under another number before sign-in, then two under the user's own
 * number after the first visit. openHistory runs after each batch, so the second visit must list
 * the new calls. Playback is checked through the PlayerActivity that a row's play button starts.
 */
package ru.garsalix.android.video_call

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.zenlavex.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallRequestData
import ru.garsalix.android.data.network.call.socket.video.VideoCallSocketManager
import ru.garsalix.android.ui.common.adapter.video_call.VideoCallEventAdapter
import ru.garsalix.android.ui.mvp.profile.ProfileFragment
import ru.garsalix.android.ui.mvvm.fragment.video_call.VideoCallHistoryFragment

/** D3: Profile -> video call history lists the user's calls that the video service keeps; a tap plays one's recording. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoCallHistoryTest {

    /** Calls this phone made earlier, over the signalling socket with the app's socket manager. */
    private fun Phone.earlierCalls(number: String, count: Int) {
        var connected = false
        // The listener only flips this flag, and until polls it, so no call request goes out
        // before the socket connects.
        VideoCallSocketManager.getInstance().setServiceListeners { connected = true }
        VideoCallSocketManager.getInstance().start(null, "Анна", "+$number")
        until { connected }
        repeat(count) {
            VideoCallSocketManager.getInstance().sendCallRequest(CallRequestData("v=0\r\na=mid:0\r\n"))
            // Call i (counting from 0) is held for 1000 × (i + 1) ms, so with count 2 the calls
            // last 1 s and 2 s.
            idle(1000L * (it + 1))
            VideoCallSocketManager.getInstance().sendCallFinish()
        }
        // The socket stops after the last finish, and idle lets its pending work run before the
        // app is used.
        VideoCallSocketManager.getInstance().stop()
        idle()
    }

    private fun Phone.openHistory(): RecyclerView {
        tap(R.id.profile_button)
        until { screen is ProfileFragment }
        tap(R.id.videoCallHistoryLayout)
        until { screen is VideoCallHistoryFragment }
        return view(R.id.videoCallEventsRecycler) as RecyclerView
    }

    @Test
    fun historyListsTheUsersCallsAndPlaysOne(): Unit = Phone("video-call-history").use { phone ->
        VideoCallStand.online()
        phone.registeredUser("79175550808")
        phone.earlierCalls("79175550909", 1)
        phone.startApp()
        phone.signInByPhone("79175550808")

        // no calls yet (another phone's call is not this user's): the empty screen
        phone.openHistory()
        phone.until { phone.view(R.id.noDataLayout).visibility == View.VISIBLE }
        phone.shot("no-calls")
        // Two backs leave the history and then the profile, so openHistory can tap the profile
        // button again.
        phone.back()
        phone.back()

        phone.earlierCalls("79175550808", 2)
        val list = phone.openHistory()
        phone.until { list.adapter!!.itemCount == 2 }
        phone.shot("history")
        // Drains the activity starts recorded so far, so the one read after the touch is the
        // player this tap opens.
        while (shadowOf(phone.activity).nextStartedActivity != null) continue
        phone.touch(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.videoCallHistoryPlayVideo))
        val call = (list.adapter as VideoCallEventAdapter).currentList[0]
        val player = phone.next()
        assertTrue(player is PlayerActivity)
        val url = player.intent.getStringExtra("extra_video_url")!!
        // The URL must start with the backend base, api/download and the tapped row's localItemId,
        // then & and further parameters. It also serves as the failure message.
        assertTrue(url, url.startsWith(phone.backend.baseUrl() + "api/download?callId=${call.localItemId}&"))

        // the player reads the call's recording from the video service: as long as the call
        val exo = player.findViewById<PlayerView>(R.id.playerView).player!!
        // ENDED is accepted too, so a recording that has already played through still passes.
        phone.until { exo.playbackState == Player.STATE_READY || exo.playbackState == Player.STATE_ENDED }
        phone.shot("recording")
        // The two durations, compared as doubles, may differ by at most 1.0.
        assertEquals(call.duration.toDouble(), exo.duration.toDouble(), 1.0)
    }
}
