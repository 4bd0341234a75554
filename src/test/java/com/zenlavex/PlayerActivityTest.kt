package com.zenlavex

import android.content.pm.ActivityInfo
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.garsalix.android.Phone

/** The video player opens as the event, article and video-call screens open it, and goes full screen. */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {

    @Test
    fun playsTheGivenVideoAndTurnsToLandscape(): Unit = Phone("player").use { phone ->
        val url = phone.backend.baseUrl() + "files/1-video.mp4"
        val controller = Robolectric.buildActivity(PlayerActivity::class.java,
            PlayerActivity.createIntent(RuntimeEnvironment.getApplication(), url)).setup()
        // Runs the main looper for about half a second, so work the activity posted while setting
        // up has run before the player is read.
        phone.idle()
        val playerView = controller.get().findViewById<PlayerView>(R.id.playerView)
        val player = playerView.player!!
        assertTrue(player.playWhenReady)
        assertEquals(url, player.currentMediaItem!!.playbackProperties!!.uri.toString())

        phone.touch(playerView.findViewById(R.id.exo_fullscreen_button))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, controller.get().requestedOrientation)
        // Phone only closes activities it started itself, so this one is torn down here.
        controller.pause().stop().destroy()
    }
}
