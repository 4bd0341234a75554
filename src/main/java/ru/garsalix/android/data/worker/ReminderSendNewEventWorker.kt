/*
 * A WorkManager worker that reminds the user about an unsent new-event draft. When the repository
 * reports no changes, it cancels its own unique work and ends. Otherwise it removes the previous
 * reminder and posts a fresh silent, high-priority notification that opens MainActivity targeting
 * NewEventFragment. The tag and fixed id mark one notification slot, so each run replaces the
 * earlier reminder rather than adding another. The channel is created before every post.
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
import ru.garsalix.android.data.realm.NewEventRepository
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.extention.createActivityPending
import timber.log.Timber

class ReminderSendNewEventWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    companion object {
        private const val PACKAGE_NAME = "ru.mosreg.mo112"
        /**
         * hideNotification and showNotification must use this same tag and id pair, or the cancel
         * will miss the posted reminder.
         */
        private const val NOTIFICATION_TAG = "${PACKAGE_NAME}reminder_send_new_event_notification"
        private const val NOTIFICATION_ID = 7788995
    }

    private fun getNotification(): Notification {
        val intent = Intent(applicationContext, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("target_fragment", "NewEventFragment")
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means every reminder reuses one PendingIntent
        // and overwrites its extras.
        val pendingIntent = intent.createActivityPending(applicationContext, 0,  PendingIntent.FLAG_UPDATE_CURRENT)

        val title = applicationContext.getString(R.string.app_name)
        val message = applicationContext.getString(R.string.new_event_send_from_draft_notification_text)

        // This channel ID must match the one created in createNotificationChannel, because on
        // Android 8.0+ a notification is shown only in an existing channel.
        val notificationBuilder = NotificationCompat.Builder(applicationContext, "RU_MOSREG_MO112_CHANNEL_ID")
            .setContentTitle(title)
            .setNotificationSilent()
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentText(message)
            .setWhen(System.currentTimeMillis())
            .setContentIntent(pendingIntent)

        val bitmap = BitmapFactory.decodeResource(applicationContext.resources, R.mipmap.ic_launcher)
        notificationBuilder
            .setSmallIcon(R.drawable.ic_icon112)
            .setLargeIcon(bitmap)

        return notificationBuilder.build()
    }

    private fun isExistNewEventAnyChanges(): Boolean {
        return NewEventRepository().isExistAnyChanges()
    }

    override fun doWork(): Result {
        Timber.d("doWork()")

        // When there is nothing to send, the worker cancels itself but still reports success.
        if (isExistNewEventAnyChanges().not()) {
            Timber.d("cache NewEvent is empty, run stopWork()")
            stopWork()
            return Result.success()
        }

        // Cancelling first makes the reminder appear as a new entry with the current time instead
        // of being updated in place.
        hideNotification()
        showNotification()
        return Result.success()
    }

    private fun showNotification() {
        createNotificationChannel()
        with(applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager) {
            notify(NOTIFICATION_TAG, NOTIFICATION_ID, getNotification())
        }
    }

    private fun hideNotification() {
        NotificationManagerCompat
            .from(applicationContext).cancel(NOTIFICATION_TAG, NOTIFICATION_ID)
    }

    private fun createNotificationChannel() {
        // Channels exist only from API 26. Creating one that already exists does not reset the
        // user's settings, so calling this before every post is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = applicationContext.getString(R.string.channel_name)
            val channelDescription = applicationContext.getString(R.string.channel_description)
            val channel = NotificationChannel(
                "RU_MOSREG_MO112_CHANNEL_ID",
                name,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = channelDescription
            val notificationManager = applicationContext.getSystemService(
                NotificationManager::class.java
            )
            notificationManager?.createNotificationChannel(channel)
        }
    }

    private fun stopWork() {
        Timber.d("stopWork()")
        // This cancels by unique name, so it stops the worker only if it was enqueued under
        // exactly this name.
        WorkManager.getInstance(applicationContext).cancelUniqueWork("ReminderSendNewEventWorker")
    }
}
