/*
 * A WorkManager worker that answers a contact's request for the user's location. It reads a
 * notification id and the observer's phone and name from its input data. On Android 10 and newer
 * it posts only the failure notification, which asks the user to send their location. On older
 * versions it runs SendContactLocation and posts a success or failure notification from its
 * callbacks. Both outcomes share one builder with a custom layout and are keyed by the request id.
 * It always returns success.
 */
package ru.garsalix.android.data.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ru.garsalix.android.R
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.extention.createActivityPending
import ru.garsalix.android.utils.location.SendContactLocation
import timber.log.Timber

class SendCoordinatesWithPushWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    companion object {
        /**
         * These keys name both the input-data entries and the Intent extras passed by the failure
         * notification.
         */
        const val OBSERVER_PHONE: String = "observer_phone"
        const val OBSERVER_NAME: String = "observer_name"
        const val NOTIFICATION_ID: String = "notification_id"
        /**
         * Used when the input has no id; all such requests then share one notification and one
         * PendingIntent.
         */
        private const val DEFAULT_NOTIFICATION_ID = 100000
        private const val CHANNEL_ID = "RU_MOSREG_MO112_CHANNEL_ID"
    }

    /**
     * These fields are filled at the start of doWork, before any notification method reads them.
     */
    private var id = 0
    private var observerPhone: String? = null
    private var observerName: String? = null

    override fun doWork(): Result {
        Timber.d("doWork()")

        id = inputData.getInt(NOTIFICATION_ID, DEFAULT_NOTIFICATION_ID)
        observerPhone = inputData.getString(OBSERVER_PHONE)
        observerName = inputData.getString(OBSERVER_NAME)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A missing OBSERVER_NAME makes !! throw here. Otherwise each "%1" in the resource
            // text is replaced by the observer's name.
            val errorMessage = applicationContext.getString(R.string.asks_you_to_send_your_location).replace("%1", observerName!!)
            sendNotificationFailure(errorMessage)
        } else {
            sendLocation()
        }
        return Result.success()
    }

    private fun sendLocation() {
        SendContactLocation(applicationContext, null, false, false,
            {
                val message = applicationContext.getString(R.string.your_location_has_been_updated_by_contact_request).replace("%1", observerName!!)
                sendNotificationSuccess(message)
                Timber.d("sendLocation: success")
            },
            {
                val message = applicationContext.getString(R.string.asks_you_to_send_your_location).replace("%1", observerName!!)
                sendNotificationFailure(message)
                Timber.d("sendLocation: failure")
            })
            .run()
    }

    private fun sendNotificationSuccess(messageBody: String?) {
        val intent = Intent(applicationContext, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // The request code is the notification id. With FLAG_UPDATE_CURRENT, different requests
        // keep separate PendingIntents, while a repeated id overwrites the earlier extras.
        val pendingIntent = intent.createActivityPending(applicationContext, id,  PendingIntent.FLAG_UPDATE_CURRENT)
        showNotification(messageBody, pendingIntent)
    }

    private fun sendNotificationFailure(messageBody: String?) {
        val intent = Intent(applicationContext, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // The target and the observer's phone and name let MainActivity open the error dialog
            // for this contact.
            putExtra("target_fragment", "ErrorFindLocationDialog")
            putExtra(OBSERVER_PHONE, observerPhone)
            putExtra(OBSERVER_NAME, observerName)
        }
        val pendingIntent = intent.createActivityPending(applicationContext, id,  PendingIntent.FLAG_UPDATE_CURRENT)
        showNotification(messageBody, pendingIntent)
    }

    private fun showNotification(messageBody: String?, pendingIntent: PendingIntent) {

        createNotificationChannel()

        val title: CharSequence = applicationContext.getString(R.string.app_name)
        val customView = RemoteViews(applicationContext.packageName, R.layout.view_custom_notification)

        customView.setImageViewResource(R.id.ic_image, R.mipmap.ic_launcher)
        customView.setTextViewText(R.id.title, title)
        customView.setTextViewText(R.id.message, messageBody ?: "")
        // Shows the posting time in the default locale, for example 14:05.
        customView.setTextViewText(R.id.time, SimpleDateFormat("HH:mm", Locale.getDefault()).format(
            Calendar.getInstance().time))

        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(applicationContext, CHANNEL_ID)
                .setContentTitle(title)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVibrate(longArrayOf(1000, 1000, 1000))
                .setCustomContentView(customView)
                .setContentText(messageBody)
                .setContentIntent(pendingIntent)

        val bitmap = BitmapFactory.decodeResource(applicationContext.resources, R.mipmap.ic_launcher)
        notificationBuilder
            .setSmallIcon(R.drawable.ic_icon112)
            .setLargeIcon(bitmap)

        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posting with the same id replaces an earlier notification for that request.
        notificationManager.notify(id, notificationBuilder.build())
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = applicationContext.getString(R.string.channel_name)
            val channelDescription: String = applicationContext.getString(R.string.channel_description)
            val channel = NotificationChannel(
                CHANNEL_ID,
                name,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = channelDescription
            val notificationManager = applicationContext.getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }
    }
}
