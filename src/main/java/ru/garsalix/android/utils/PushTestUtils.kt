/*
 * Builds local notifications for tests. One kind opens MainActivity with an HTML title and body;
 * the other opens a URL with the access token as a Bearer header. Both go through
 * showNotification, which registers the channel and posts under the shared counter id, so each
 * posted notification gets a new id instead of replacing the last.
 */
package ru.garsalix.android.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Browser

import androidx.core.app.NotificationCompat

import ru.garsalix.android.R
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.auth.AuthManagerImpl
import ru.garsalix.android.utils.extention.createActivityPending

object PushTestUtils {
    /**
     * Each send increments this before use, so the first notification gets 100000;
     * showNotification reads it, so the increment must come first.
     */
    private var id:Int = 99999
    fun sendNotificationHtml(context:Context, title:String?, html:String?){
        id++
        val intent = Intent(context, MainActivity::class.java)
        // Extras are keyed by plain strings, which the receiving activity must read under the same
        // names.
        intent.putExtra("target_fragment", "HtmlFragment")
        intent.putExtra("html_title", title)
        intent.putExtra("html_content", html)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // The fresh id is passed too, so with FLAG_UPDATE_CURRENT each notification can keep its
        // own extras instead of reusing one PendingIntent.
        val pendingIntent: PendingIntent = createActivityPending(intent, context, id, PendingIntent.FLAG_UPDATE_CURRENT)
        showNotification(context, title, pendingIntent)
    }
    fun sendNotificationShareUrl(context: Context, title: String?, url: String) {
        id++
        val openInBrowser = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // The token is read when the notification is built, so the header holds that token even if
        // it later changes.
        val authorizationHeader = "Bearer ${AuthManagerImpl.get().accessToken}"
        val headers = Bundle()
        headers.putString("Authorization", authorizationHeader)
        openInBrowser.putExtra(Browser.EXTRA_HEADERS, headers)
        showNotification(context, title, createActivityPending(openInBrowser, context,0,0))
    }

    /**
     * messageBody receives the caller's title: the notification's title is always the app name and
     * that text is the body.
     */
    private fun showNotification(context: Context,  messageBody: String?, pendingIntent : PendingIntent) {
        // Must match the id in createNotificationChannel, or posts on API 26+ target an
        // unregistered channel.
        val channelId = "RU_MOSREG_MO112_CHANNEL_ID"
        // Called per notification; registering an existing channel id again does not create a
        // duplicate.
        createNotificationChannel(context)
        val title = context.getString(R.string.app_name)
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVibrate(longArrayOf(1000, 1000, 1000))
                .setContentText(messageBody)
                .setContentIntent(pendingIntent)

        val bitmapSmall = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
        notificationBuilder.setSmallIcon(R.drawable.ic_icon112)
                .setLargeIcon(bitmapSmall)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.notify(id, notificationBuilder.build())
    }
    private fun createNotificationChannel(context: Context) {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "RU_MOSREG_MO112_CHANNEL_ID"
            val name = context.getString(R.string.channel_name)
            val description = context.getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, name, importance)
            channel.description = description

            // Register the channel with the system
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }
    }
}
