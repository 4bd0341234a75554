/*
 * Plays the SOS sound in an endless loop from a foreground service, driven by start, play, pause
 * and stop intents that arrive through onStartCommand. ACTION_START calls startForeground, then
 * play() builds the player, takes CPU and Wi-Fi locks and starts a 200 ms Rx timer that keeps
 * re-starting the clip. The static state decides both whether that timer keeps running and which
 * button the notification shows. Every state change re-posts the notification, and a handler
 * refreshes it every 5 s. Stopping, errors and onDestroy release the player and locks, and
 * EventBus events report play, pause and stop to other parts of the app.
 */
package ru.garsalix.android.data.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.PowerManager
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

import ru.garsalix.android.R
import ru.garsalix.android.data.eventbus.service_sos.ServiceSosSoundPauseEvent
import ru.garsalix.android.data.eventbus.service_sos.ServiceSosSoundPlayEvent
import ru.garsalix.android.data.eventbus.service_sos.ServiceSosSoundStopEvent
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.extention.createActivityPending
import ru.garsalix.android.utils.extention.createServicePending

import timber.log.Timber

/**
 * Handles its own MediaPlayer errors. Nothing binds to it; clients only send intents to it and
 * read getState().
 */
class PlaySosSoundService : Service(), MediaPlayer.OnErrorListener {

    companion object {
        /**
         * Three distinct playback states. The values only need to differ from each other.
         */
        private const val STATE_STOP = 3021
        private const val STATE_PAUSE = 3022
        private const val STATE_PLAY = 3023

        private const val NOTIFICATION_ID = 8876543
        private const val CHANNEL_ID = "RU_MOSREG_MO112_CHANNEL_ID"

        private const val ACTION_MAIN = "sos.action.main"
        private const val ACTION_PAUSE = "sos.action.pause"
        private const val ACTION_PLAY = "sos.action.play"
        private const val ACTION_STOP = "sos.action.stop"
        private const val ACTION_START = "sos.action.start"

        /**
         * Lives in the companion, so it belongs to the class rather than to one service instance,
         * and getState() can be read without a reference to the service.
         */
        private var state = STATE_STOP
        fun getState() = state
    }

    private var mediaPlayer: MediaPlayer? = null
    private val lockObject = Any()

    private var notificationManager: NotificationManager? = null

    private val handler = Handler()

    private var wakeLock: PowerManager.WakeLock? = null
    private var wiFiLock: WifiManager.WifiLock? = null

    /**
     * Set to true on every clearDisposable(), so the first timer tick after each new loop raises
     * the music stream to its maximum once.
     */
    private var isNeedSetMaxAudioVolume = false

    private val compositeDisposable = CompositeDisposable()

    private val timerUpdateHandler = Handler()


    /**
     * Re-posts the notification and schedules itself again, 5 * 1000 = 5000 ms later. It stops
     * only when onDestroy removes every callback from timerUpdateHandler.
     */
    private val timerUpdateRunnable = object : Runnable {
        override fun run() {
            notificationManager!!.notify(NOTIFICATION_ID,
                    getNotification())
            timerUpdateHandler.postDelayed(this, 5 * 1000)
        }
    }

    // это раннебл для вызова отключения
    private val delayedShutdown = Runnable {
        // Runs on handler 20 s after a MediaPlayer error unless play() removes it first; it drops
        // the locks and ends the service.
        unlockWiFi()
        unlockCPU()
        stopForeground(true)
        stopSelf()

    }


    // вернет нотификацию сервиса
    private fun getNotification(): Notification {

        // только для Android O и больше
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only once; later calls find it by CHANNEL_ID and reuse it.
            if (notificationManager!!.getNotificationChannel(CHANNEL_ID) == null) {
                val channelName = getString(R.string.channel_name)
                val channelDescription = getString(R.string.channel_description)

                val importance = NotificationManager.IMPORTANCE_HIGH
                // so create a channel

                val channel = NotificationChannel(CHANNEL_ID, channelName, importance)
                channel.description = channelDescription

                // The channel has no sound or vibration, so each refresh every 5 s stays quiet
                // even at high importance.
                channel.setSound(null, null)
                channel.enableVibration(false)
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

                notificationManager!!.createNotificationChannel(channel)
            }
        }

        // PendingIntent
        val intent = Intent(this, MainActivity::class.java)
        intent.action = ACTION_MAIN
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The activity intent and the three service intents all use request code 0. They still
        // give separate PendingIntents because their actions differ, and FLAG_UPDATE_CURRENT
        // replaces the extras of an existing match.
        val pendingIntent = createActivityPending(intent, this, 0, PendingIntent.FLAG_UPDATE_CURRENT)

        val pendingPause = createServicePending(Intent(this, PlaySosSoundService::class.java).apply {
            action = ACTION_PAUSE
        }, this, 0, PendingIntent.FLAG_UPDATE_CURRENT)

        val pendingPlay = createServicePending(Intent(this, PlaySosSoundService::class.java).apply {
            action = ACTION_PLAY
        }, this, 0, PendingIntent.FLAG_UPDATE_CURRENT)
        val pendingClose = createServicePending(Intent(this, PlaySosSoundService::class.java).apply {
            action = ACTION_STOP
        }, this, 0, PendingIntent.FLAG_UPDATE_CURRENT)

        // RemoteView
        val remoteView = RemoteViews(packageName, R.layout.view_notification_play_sos).apply {
            setOnClickPendingIntent(R.id.closeServiceButton, pendingClose)
            // One button toggles. In PAUSE it shows the play icon and sends ACTION_PLAY.
            when (state) {
                STATE_PAUSE -> {
                    setOnClickPendingIntent(R.id.playSoundButton, pendingPlay)
                    setImageViewResource(R.id.playSoundButton, R.drawable.ic_play_white_24dp)
                }
                else -> {
                    setOnClickPendingIntent(R.id.playSoundButton, pendingPause)
                    setImageViewResource(R.id.playSoundButton, R.drawable.ic_pause_white_24dp)
                }
            }
        }

        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)

        notificationBuilder
                .setContent(remoteView)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setNotificationSilent()
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentIntent(pendingIntent)

        notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC)

        val icon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        notificationBuilder.setSmallIcon(R.drawable.ic_icon112).setLargeIcon(icon)


        return notificationBuilder.build()
    }


    override fun onCreate() {
        Timber.d("onCreate()")
        super.onCreate()
        // Resets the shared state for a new instance, because the companion value may still hold
        // whatever the previous instance left there.
        state = STATE_STOP
        notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // A null intent, or one with no action, stops the service at once. START_NOT_STICKY below
        // means the system will not restart it after it is killed.
        if (intent != null && intent.action != null) {
            when (intent.action) {

                // Pausing only changes state and the notification; the 200 ms timer sees
                // STATE_PAUSE on its next tick and disposes itself.
                ACTION_PAUSE -> {
                    Timber.d("Clicked Pause")
                    state = STATE_PAUSE
                    notificationManager!!.notify(NOTIFICATION_ID, getNotification())
                    EventBus.getDefault().post(ServiceSosSoundPauseEvent())
                }
                ACTION_PLAY -> {
                    Timber.d("Clicked Play")
                    state = STATE_PLAY
                    notificationManager!!.notify(NOTIFICATION_ID, getNotification())
                    play()
                    EventBus.getDefault().post(ServiceSosSoundPlayEvent())

                }
                // The player and locks are freed here. The remaining cleanup (disposables, timer
                // callbacks, state reset) happens in onDestroy after stopSelf.
                ACTION_STOP -> {
                    Timber.d("Received Stop Intent")
                    releasePlayer()
                    EventBus.getDefault().post(ServiceSosSoundStopEvent())
                    stopForeground(true)
                    stopSelf()
                }
                // Only this action promotes the service to the foreground; PLAY and PAUSE just
                // re-notify under the same NOTIFICATION_ID.
                ACTION_START -> {
                    Timber.d("Received start Intent ")
                    state = STATE_PLAY
                    startForeground(NOTIFICATION_ID, getNotification())
                    play()
                    EventBus.getDefault().post(ServiceSosSoundPlayEvent())
                }
                else -> {
                    stopForeground(true)
                    stopSelf()
                }
            }
        } else {
            stopForeground(true)
            stopSelf()
        }
        return Service.START_NOT_STICKY
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        clearDisposable()
        releasePlayer()
        state = STATE_STOP
        try {
            // Passing null removes every pending runnable, including the 5 s notification refresh.
            timerUpdateHandler.removeCallbacksAndMessages(null)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        super.onDestroy()
    }


    override fun onBind(intent: Intent): IBinder? {
        return null
    }


    /**
     * Frees the player at once, then waits 20 * 1000 = 20000 ms (as a Long) before shutting down.
     * A play in that window cancels the shutdown. The notification switches to the play button.
     */
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        releasePlayer()
        handler.postDelayed(delayedShutdown, (20 * 1000).toLong())
        state = STATE_PAUSE
        notificationManager!!.notify(NOTIFICATION_ID, getNotification())
        return false
    }

    // освобождаем ресурсы при завершении работы
    private fun releasePlayer() {

        // Reset and release are wrapped so that a failure still clears the reference in finally.
        // The locks are released even when no player exists.
        if (mediaPlayer != null) {
            try {
                mediaPlayer?.reset()
                mediaPlayer?.release()
                Timber.d("Player destroyed")
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                mediaPlayer = null
            }
        }
        unlockWiFi()
        unlockCPU()
    }

    private fun initPlayer() {
        Timber.d("initPlayer()")
        // The player is created only when none exists, so playing again after a pause reuses the
        // same instance. The locks are requested on every call, and their isHeld checks prevent
        // double acquisition.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(applicationContext,
                    R.raw.sos)
            mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        }
        lockWiFi()
        lockCPU()
    }

    private fun play() {
        try {
            // Cancels any delayedShutdown scheduled by onError, so a play within 20 s of an error
            // keeps the service alive.
            handler.removeCallbacksAndMessages(null)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Any exception here, including a null from MediaPlayer.create hitting the !! operator,
        // releases the player and locks instead of leaving them half set up.
        synchronized(lockObject) {
            try {
                initPlayer()

                // A failure to set the wake mode is caught on its own, so playback goes ahead
                // anyway.
                try {
                    mediaPlayer!!.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                startCyclicPlaySound()
                setNotificationStatusPlay()
            } catch (ex: Exception) {
                releasePlayer()
                ex.printStackTrace()
            }

        }
    }

    /* Блокирует CPU */
    private fun lockCPU() {
        // A held lock is kept rather than replaced; a new one is acquired only if none is held.
        if (wakeLock?.isHeld == true) return
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager?
                ?: return

        // The lock is acquired without a timeout; it is freed only through unlockCPU.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, javaClass.simpleName)
        wakeLock!!.acquire()
        Timber.d("Player lockCPU()")
    }

    /* Разблокирует CPU */
    private fun unlockCPU() {
        // The reference is cleared only when the lock was held, so a lock that is not held keeps
        // its reference until lockCPU replaces it.
        wakeLock?.let {
            if (it.isHeld) {
                it.release()
                wakeLock = null
                Timber.d("Player unlockCPU()")
            }
        }
    }

    /* Блокирует WiFi*/
    private fun lockWiFi() {
        if (wiFiLock?.isHeld == true) return
        val connManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return

        val mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)

        // A Wi-Fi lock is taken only while Wi-Fi is connected; on other networks nothing is
        // locked.
        if (mWifi !== null && mWifi.isConnected) {
            val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
            if (wifiManager != null) {
                wiFiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL,
                        PlaySosSoundService::class.java.simpleName)
                wiFiLock!!.acquire()
            }

            Timber.d("Player lockWiFi()")
        }
    }

    /* Разблокирует WiFi*/
    private fun unlockWiFi() {
        wiFiLock?.let {
            if (it.isHeld) {
                it.release()
                wiFiLock = null
                Timber.d("Player unlockWiFi()")
            }
        }
    }

    private fun setNotificationStatusPlay() {
        Timber.d("setNotificationStatusPlay()")
        state = STATE_PLAY
        notificationManager!!.notify(NOTIFICATION_ID, getNotification())
        // A delay of 0 starts the 5 s refresh chain right away. Each call posts another run of
        // timerUpdateRunnable.
        timerUpdateHandler.postDelayed(timerUpdateRunnable, 0)
    }


    private fun clearDisposable() {
        // Re-arms the one-time max-volume step for the next loop that starts.
        isNeedSetMaxAudioVolume = true
        compositeDisposable.clear()
    }


    // каждые 200 мс перезапускает воспроизведение, пока не поставлена пауза
    private fun startCyclicPlaySound() {
        // Disposes any earlier loop first, so only one 200 ms timer drives the player.
        clearDisposable()
        mediaPlayer!!.start()

        // Ticks every 200 ms and is observed on the main thread, the same thread where
        // onStartCommand changes state. Calling start() on a clip that is still playing does
        // nothing, while calling it after the clip has ended plays it again, so the sound repeats
        // with a gap of at most about 200 ms.
        val disposable = Observable.interval(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Pause is detected here; the loop ends by disposing itself.
                    if (state == STATE_PAUSE) {
                        clearDisposable()
                    } else {
                        if (mediaPlayer != null) {
                            // Runs on the first tick only: clearDisposable() set the flag, and it
                            // is cleared right after.
                            if (isNeedSetMaxAudioVolume) {
                                setMaxAudioVolume()
                                isNeedSetMaxAudioVolume = false
                            }
                            mediaPlayer!!.start()
                        }
                    }

                }
        compositeDisposable.add(disposable)
    }


    // Устанавливает максимальную громкость музыкального потока
    private fun setMaxAudioVolume() {
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager?
        if (audioManager != null) {
            // FLAG_SHOW_UI shows the system volume panel while the music stream is set to its
            // maximum index.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                    AudioManager.FLAG_SHOW_UI)
        }
    }
}
