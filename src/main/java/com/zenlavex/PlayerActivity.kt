/*
 * Plays one video from a URL passed in the launching intent, using an ExoPlayer shown in a
 * PlayerView. A new player is built at onStart or onResume and released at onStop or onPause. The
 * SDK level picks which pair, so every build has a matching release. The playback position
 * survives each release in playerCurrentPosition, and activity recreation through the
 * saved-instance bundle, and every new player seeks to it. The orientation sets the fullscreen
 * icon and system-bar flags, and the fullscreen button locks the orientation through
 * PlayerOrientationListener.
 */
package com.zenlavex

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

class PlayerActivity : AppCompatActivity() {

    private lateinit var playerView: PlayerView
    private lateinit var progressBar: ProgressBar
    private lateinit var exoFullscreenButton: FrameLayout
    private lateinit var exoFullscreenIcon: ImageView

    private lateinit var orientationListener: PlayerOrientationListener

    private lateinit var simpleExoPlayer: SimpleExoPlayer
    private lateinit var mediaDataSourceFactory: DataSource.Factory

    private var videoUrl: String? = null
    /**
     * Null means there is nothing to restore, and initializePlayer seeks only when this holds a
     * value. It is set from the bundle in onCreate and again on every pause or stop.
     */
    private var playerCurrentPosition: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_player)

        videoUrl = intent.getStringExtra(EXTRA_VIDEO_URL)

        playerView = findViewById(R.id.playerView)
        progressBar = findViewById(R.id.progressBar)
        exoFullscreenButton = playerView.findViewById(R.id.exo_fullscreen_button)
        exoFullscreenIcon = playerView.findViewById(R.id.exo_fullscreen_icon)

        // Present only when the activity is recreated. getLong gives 0 if the key is absent, which
        // would mean a seek to the start.
        if (savedInstanceState != null) {
            playerCurrentPosition = savedInstanceState.getLong(PLAYER_CURRENT_POSITION)
        }

        // Created once per activity instance and disabled only in onDestroy, so it outlives each
        // player built and released in between.
        orientationListener = PlayerOrientationListener(this)
        orientationListener.enable()
    }

    /**
     * Builds a fresh player and reassigns the lateinit fields on every call, so each call must be
     * paired with releasePlayer. The UI is set for the current orientation first, so the icon and
     * system bars match before playback begins.
     */
    private fun initializePlayer() {
        changeUiForOrientation(resources.configuration.orientation)

        simpleExoPlayer = SimpleExoPlayer.Builder(this).build()
        val userAgent = Util.getUserAgent(this, "videoPlayer")
        mediaDataSourceFactory = DefaultDataSourceFactory(this, userAgent)
        val mediaSource =
            ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(Uri.parse(videoUrl))
        // Under ExoPlayer's prepare(source, resetPosition, resetState), the two false arguments
        // keep the position and state. A seek to any restored position follows.
        simpleExoPlayer.prepare(mediaSource, false, false)
        simpleExoPlayer.playWhenReady = true

        playerCurrentPosition?.let {
            simpleExoPlayer.seekTo(it)
        }

        playerView.player = simpleExoPlayer
        playerView.showController()
        // When the controller asks for preparation, for example on retry after an error, the same
        // media source is prepared again.
        playerView.setPlaybackPreparer {
            simpleExoPlayer.prepare(mediaSource, false, false)
        }
        // Toggles from the current configuration. In portrait, a tap switches the UI to landscape
        // and locks landscape; in landscape, a tap does the reverse.
        exoFullscreenButton.setOnClickListener {
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    changeUiForLandscapeOrientation()
                    orientationListener.lockLandscape()
                }
                Configuration.ORIENTATION_LANDSCAPE -> {
                    changeUiForPortraitOrientation()
                    orientationListener.lockPortrait()
                }
            }
        }
        simpleExoPlayer.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // The progress bar shows only while buffering, when playPauseLayout is hidden.
                // Ready, idle and ended all show the controls again.
                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        progressBar.visibility = View.VISIBLE
                        playerView.findViewById<LinearLayout>(R.id.playPauseLayout).visibility =
                            View.GONE
                    }
                    Player.STATE_READY -> {
                        progressBar.visibility = View.GONE
                        playerView.findViewById<LinearLayout>(R.id.playPauseLayout).visibility =
                            View.VISIBLE
                    }
                    Player.STATE_IDLE -> {
                        progressBar.visibility = View.GONE
                        playerView.findViewById<LinearLayout>(R.id.playPauseLayout).visibility =
                            View.VISIBLE
                    }
                    Player.STATE_ENDED -> {
                        progressBar.visibility = View.GONE
                        playerView.findViewById<LinearLayout>(R.id.playPauseLayout).visibility =
                            View.VISIBLE
                    }
                }
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val currentPosition = simpleExoPlayer.currentPosition
        outState.putLong(PLAYER_CURRENT_POSITION, currentPosition)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Reapplies the icon and system-bar flags so they follow a rotation.
        changeUiForOrientation(newConfig.orientation)
    }

    private fun changeUiForPortraitOrientation() {
        exoFullscreenIcon.setImageResource(R.drawable.ic_fullscreen_open)

        val decorView = window.decorView
        // SYSTEM_UI_FLAG_VISIBLE clears the flags set for landscape, bringing the status and
        // navigation bars back.
        val uiOptions: Int = View.SYSTEM_UI_FLAG_VISIBLE
        decorView.systemUiVisibility = uiOptions
    }

    private fun changeUiForLandscapeOrientation() {
        exoFullscreenIcon.setImageResource(R.drawable.ic_fullscreen_close)

        val decorView = window.decorView
        // Hides the status and navigation bars. With the sticky immersive flag, a swipe shows them
        // only briefly.
        val uiOptions: Int =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        decorView.systemUiVisibility = uiOptions
    }

    /**
     * Orientation values other than portrait or landscape leave the UI as it is.
     */
    private fun changeUiForOrientation(orientation: Int) {
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                changeUiForPortraitOrientation()
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                changeUiForLandscapeOrientation()
            }
        }
    }

    private fun releasePlayer() {
        simpleExoPlayer.release()
    }

    override fun onStart() {
        super.onStart()

        // Above API 23 the player lives from onStart to onStop; at 23 and below it lives from
        // onResume to onPause. The mirrored comparisons keep each build paired with one release.
        if (Build.VERSION.SDK_INT > 23) {
            initializePlayer()
        }
    }

    override fun onResume() {
        super.onResume()

        if (Build.VERSION.SDK_INT <= 23) {
            initializePlayer()
        }
    }

    override fun onPause() {
        super.onPause()

        // Save the current playback position
        playerCurrentPosition = simpleExoPlayer.currentPosition

        // Releases here only on the SDK levels that built the player in onResume.
        if (Build.VERSION.SDK_INT <= 23) {
            releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()

        // Save the current playback position
        playerCurrentPosition = simpleExoPlayer.currentPosition

        if (Build.VERSION.SDK_INT > 23) {
            releasePlayer()
        }
    }

    override fun onDestroy() {
        // Stops orientation callbacks before the activity is torn down, since the listener was
        // enabled once in onCreate.
        orientationListener.disable()

        super.onDestroy()
    }

    companion object {

        private const val EXTRA_VIDEO_URL = "extra_video_url"
        private const val PLAYER_CURRENT_POSITION = "player_current_position"

        /**
         * JvmStatic lets Java callers use PlayerActivity.createIntent directly. The URL travels
         * under the key that onCreate reads.
         */
        @JvmStatic
        fun createIntent(context: Context, videoUrl: String): Intent {
            return Intent(context, PlayerActivity::class.java).apply {
                putExtra(EXTRA_VIDEO_URL, videoUrl)
            }
        }
    }
}
