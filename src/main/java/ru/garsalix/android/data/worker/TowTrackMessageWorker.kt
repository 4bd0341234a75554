/*
 * Posts a single high-priority notification with fixed text that opens MainActivity on the notices
 * screen when tapped. Each run first cancels any earlier copy under the same tag and id, then
 * makes sure the channel exists and posts a freshly built notification, so its timestamp is the
 * time of this run. The channel id string must be identical in the builder and in
 * createNotificationChannel, because on Android 8 and later a notification posted to a channel
 * that does not exist is not shown.
 */
package ru.garsalix.android.data.worker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import ru.garsalix.android.R
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.extention.createActivityPending

import timber.log.Timber

class TowTrackMessageWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        Timber.d("doWork()")
        hideNotification()
        showNotification()
        return Result.success()
    }

    /**
     * Rebuilt on every read, with the launcher bitmap decoded again each time; showNotification
     * reads it once per run.
     */
    private val notification: Notification
        get() {
            val intent = Intent(applicationContext, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("target_fragment", "MyNoticesFragment")
            // The result may be null, in which case setContentIntent receives null and tapping the
            // notification opens nothing.
            val pendingIntent: PendingIntent? = intent.createActivityPending(
                applicationContext,
                0,
                PendingIntent.FLAG_UPDATE_CURRENT,
            )
            val title = applicationContext.getString(R.string.app_name)
            val bigText = """
            Здравствуйте вам назначен эвакуатор:
            1.1.  Время прибытия эвакуатора; 12:00
            1.2.  ФИО водителя эвакуатора;  Иванов Иван Иванович
            1.3.  Телефон водителя эвакуатора; +79999999999
            1.4.  Марка и модель эвакуатора; MAN
            1.5.  Государственный регистрационный номер эвакуатора. O000OO 150
            """.trimIndent()
            val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(
                applicationContext,
                "RU_MOSREG_MO112_CHANNEL_ID"
            )
                .setContentTitle(title)
                .setNotificationSilent()
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setStyle(NotificationCompat.BigTextStyle().bigText(bigText))
                .setContentText(bigText)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
            val largeIcon =
                BitmapFactory.decodeResource(applicationContext.resources, R.mipmap.ic_launcher)
            notificationBuilder.setSmallIcon(R.drawable.ic_icon112).setLargeIcon(largeIcon)
            return notificationBuilder.build()
        }

    private fun showNotification() {
        createNotificationChannel()
        val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Uses the same tag and id as hideNotification, so the cancel at the start of the next run
        // removes this notification.
        manager.notify(NOTIFICATION_TAG, NOTIFICATION_ID, notification)
    }

    private fun hideNotification() {
        NotificationManagerCompat.from(applicationContext).cancel(NOTIFICATION_TAG, NOTIFICATION_ID)
    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = applicationContext.getString(R.string.channel_name)
            val description = applicationContext.getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("RU_MOSREG_MO112_CHANNEL_ID", name, importance)
            channel.description = description
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager: NotificationManager =
                applicationContext.getSystemService(NotificationManager::class.java) ?: return

            // Calling this on every run re-registers the same id; the system keeps the existing
            // channel's importance and updates only its name and description.
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun stopWork() {
        Timber.d("stopWork()")
        WorkManager.getInstance(applicationContext).cancelUniqueWork("TowTrackMessageWorker")
    }

    companion object {
        private const val PACKAGE_NAME = "ru.mosreg.mo112"
        /**
         * The two strings are joined with no separator, and this tag together with NOTIFICATION_ID
         * identifies the notification for both notify and cancel.
         */
        private const val NOTIFICATION_TAG = PACKAGE_NAME + "tow_track_message_notification"
        private const val NOTIFICATION_ID = 7788995
    }
}
