/*
 * Tracks device location through the shared LocationTracker, publishes each fix as a local
 * broadcast, and sends it to the backend no more than once per 60 seconds. A client binds through
 * LocalBinder and calls requestLocationUpdates. That call starts the service and runs the tracker
 * at a 5 s interval. While a client is bound, the service stays out of the foreground. On unbind
 * it asks the server whether observers exist. Depending on the answer and the SDK level, it then
 * either becomes a foreground service with a 30 s interval and an ongoing notification, or stops.
 * The flags isClientBound and changingConfiguration are shared between the binding callbacks and
 * the asynchronous observer checks, which read them when the network answer arrives.
 */
package ru.garsalix.android.data.service

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContactsAPI
import ru.garsalix.android.domain.model.response.ObserversExist
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.auth.AuthManagerImpl
import ru.garsalix.android.utils.extention.createActivityPending
import ru.garsalix.android.utils.extention.createServicePending
import ru.garsalix.android.utils.location.CheckObserversExists
import ru.garsalix.android.utils.location.LocationTracker
import ru.garsalix.android.utils.location.ProviderError
import ru.garsalix.android.utils.location.SearchLocationListener
import ru.garsalix.android.utils.location.SearchLocationSettings
import ru.garsalix.android.utils.location.SendContactLocation
import ru.garsalix.android.utils.permission.PermissionController

import timber.log.Timber

class LocationUpdatesService() : Service() {

    companion object {

        /**
         * True on Android 10 (Q) and later. There, startWorkInForeground stops the service instead
         * of promoting it, and onNewLocation does not send fixes while in the foreground.
         */
        private val IS_NEED_ACCESS_BACKGROUND_LOCATION_PERMISSION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        private val TAG = LocationUpdatesService::class.java.simpleName
        private const val PACKAGE_NAME = "ru.mosreg.mo112.service"
        /**
         * Boolean extra set on the notification's cancel intent. When it is true, onStartCommand
         * stops the service.
         */
        private const val EXTRA_STARTED_FROM_NOTIFICATION = "$PACKAGE_NAME.started_from_notification"
        /**
         * Константа, по которой определяется период отправки координат на бэк
         */
        private const val LOCATION_SENDING_PERIOD_IN_MILLIS: Long = 60_000

        /**
         * Константа, по которой определяется период запросов на получение данных с GPS
         */
        private const val MIN_TIME_BETWEEN_UPDATES_PERIOD_IN_MILLIS: Long = 30_000

        /**
         * Название канала, по которому будет передаваться информация о новой локации
         */
        const val ACTION_BROADCAST = "$PACKAGE_NAME.broadcast"

        /**
         * Название ключа, по которому идентифицируется сообщение с локацией
         */
        const val EXTRA_LOCATION = "$PACKAGE_NAME.location"
        private const val KEY_REQUESTING_LOCATION_UPDATES = "requesting_location_updates"
        private const val LOCATION_UPDATES_SERVICE_PREFS = "location_updates_service"
        /**
         * The same id is used by startForeground and by notify in onNewLocation, so each refresh
         * replaces the ongoing notification instead of adding another.
         */
        private const val NOTIFICATION_ID = 20208765

        /**
         * Возвращает, запрошены ли обновления локации
         */
        fun isRequestingLocationUpdates(context: Context): Boolean {
            // Private preference file; a missing key reads as false.
            return context.getSharedPreferences(LOCATION_UPDATES_SERVICE_PREFS, Context.MODE_PRIVATE)
                    .getBoolean(KEY_REQUESTING_LOCATION_UPDATES, false)
        }

        /**
         * Возвращает строковое представление локации
         */
        fun getLocationText(location: Location?): String {
            // A null location yields an empty string. Otherwise, latitude 55.75 and longitude
            // 37.61 give "(55.75, 37.61)" using the default Double formatting.
            return if (location == null) {
                ""
            } else {
                "(" + location.latitude + ", " + location.longitude + ")"
            }
        }
    }

    /**
     * Seeded in onCreate and updated on every fix, even for an unauthenticated user, so the
     * notification sub text shows the latest coordinates.
     */
    private var currentLocation: Location? = null
    /**
     * Set by onConfigurationChanged and cleared on bind or rebind. While it is true,
     * startWorkInForeground does nothing, so an unbind that follows a configuration change, with
     * no new bind yet, does not promote the service.
     */
    private var changingConfiguration = false
    /**
     * True from bind or rebind until unbind. Observer-check callbacks read it after the network
     * round trip and do nothing if a client has bound again in the meantime.
     */
    private var isClientBound = false
    private val binder: IBinder = LocalBinder()
    private var notificationManager: NotificationManager? = null

    /**
     * Время отправки локации на бэк
     */
    private var sendLocationTime: Long = 0

    /**
     * Each access builds a new anonymous listener. Removal in stopTracker uses only the TAG key,
     * not the instance.
     */
    private val locationTrackerListener: SearchLocationListener
        get() = object : SearchLocationListener {
            override fun onLocationFound(location: Location) {
                // Every fix from the tracker goes through onNewLocation.
                onNewLocation(location)
            }

            override fun onProviderError(providerError: ProviderError) {
                // Provider errors are only logged; the tracker is neither stopped nor restarted.
                Timber.d("LocationTracker onProviderError() message = %s", providerError.detailMessage)
            }

        }

    override fun onCreate() {
        Timber.d("onCreate()")
        // Gives the first notification coordinates before any new fix arrives.
        currentLocation = LocationTracker.get().getLastKnownLocation()
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Android O требует наличия канала для нотифайки
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = getString(R.string.channel_name)
            // The channel id must match the one passed to NotificationCompat.Builder in
            // getNotification; otherwise the notification targets a channel that does not exist on
            // Android O and later.
            val mChannel = NotificationChannel("RU_MOSREG_MO112_CHANNEL_ID", name, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager!!.createNotificationChannel(mChannel)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("onStartCommand()")
        // A null intent or a missing extra counts as false, so only the notification's cancel
        // action triggers the stop.
        val startedFromNotification = intent?.getBooleanExtra(EXTRA_STARTED_FROM_NOTIFICATION, false) ?: false

        // Мы по нажатию кнопок из нотифайки запускаем Intent, который стартует уже запущенный Service и
        // попадаем в функцию onStartCommand().
        // Теперь мы можем обработать нажатие и отменить обновления.
        if (startedFromNotification) {
            Timber.d("startedFromNotification = true, stop self")
            // Removes the tracker listener and finishes the tracker before calling stopSelf.
            stopService()
        }

        // Удаляем возможность воссоздания службы системой
        return START_NOT_STICKY
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        Timber.d("onConfigurationChanged()")
        super.onConfigurationChanged(newConfig)
        // Makes the following unbind path skip foreground promotion until a client binds again.
        changingConfiguration = true
    }

    override fun onBind(intent: Intent): IBinder {
        Timber.d("onBind()")
        // Клиент привязан к службе, foreground-режим не нужен
        stopForeground(true)
        changingConfiguration = false
        isClientBound = true
        // The client casts this to LocalBinder and reads service to call requestLocationUpdates.
        return binder
    }

    override fun onRebind(intent: Intent) {
        Timber.d("onRebind()")
        // Клиент снова привязан к службе, foreground-режим не нужен
        stopForeground(true)
        changingConfiguration = false
        isClientBound = true
        // Mirrors onBind so a returning client also takes the service out of the foreground.
        super.onRebind(intent)
    }

    override fun onUnbind(intent: Intent): Boolean {
        Timber.d("onUnbind()")
        // Cleared before the asynchronous check starts so that its callbacks can detect a rebind
        // that happens while the request is in flight.
        isClientBound = false

        // Клиент отвязался: решаем, переводить ли службу в foreground

        checkObserversExists(object : CheckObserversExists {
            // Observers are watching: keep tracking in the foreground, or stop on Q and later.
            override fun onObserversExist() {
                Timber.d("onUnbind() checkObserversExists() onObserversExist()")
                if (isClientBound) return
                startWorkInForeground()
            }

            override fun onObserversNotExist() {
                // No observers, or no authenticated user: stop the tracker and the service.
                Timber.d("onUnbind() checkObserversExists() onObserversNotExist()")
                if (isClientBound) return
                stopService()
            }

            override fun onFailure() {
                // A failed or malformed response is treated like existing observers, so tracking
                // continues.
                Timber.d("onUnbind() checkObserversExists() onFailure()")
                if (isClientBound) return
                startWorkInForeground()
            }
        })

        // Returning true makes Android call onRebind instead of onBind when a client binds again.
        return true
    }

    fun requestLocationUpdates() {
        Timber.d("requestLocationUpdates()")
        // When the app is not in the foreground, nothing is started and the tracker is left
        // untouched.
        if (!App.isAppInForeground) {
            Timber.d("AppInForeground return")
            return
        }

        // Puts the service into the started state so it outlives the unbind of its last client; a
        // service that is only bound is destroyed at that point.
        startService(Intent(applicationContext, LocationUpdatesService::class.java))
        Timber.d("LocationTracker startService() restartTracker()")
        // Uses a 5000 ms interval while the app is visible, against 30000 ms in the foreground
        // service.
        reStartTracker(5000L)
    }

    private fun startWorkInForeground() {
        // Начать со всем Foreground Service работать только на устройствах до API Q
        if (IS_NEED_ACCESS_BACKGROUND_LOCATION_PERMISSION) {
            // On Q and later, the service stops instead of entering the foreground.
            stopService()
            return
        }

        Timber.d("startWorkInForeground()")
        if (!changingConfiguration) {
            Timber.d("Starting foreground service")
            // Posts the ongoing notification under NOTIFICATION_ID.
            startForeground(NOTIFICATION_ID, getNotification())

            Timber.d("LocationTracker startWorkInForeground() restartTracker()")
            // Switches the tracker to the 30 s interval, which restarts it if it was running at 5
            // s.
            reStartTracker(MIN_TIME_BETWEEN_UPDATES_PERIOD_IN_MILLIS)
        }
    }

    private fun stopService() {
        Timber.d("stopService()")
        stopTracker()
        stopSelf()
    }

    /**
     * Функци рестарта локейшн трекера
     */
    private fun reStartTracker(minTimeBetweenUpdatesInMillis: Long) {
        Timber.d("LocationTracker restartTracker()")

        // For an unauthenticated user, this returns without stopping a tracker that is already
        // running.
        if (!AuthManagerImpl.get().isUserAuth) {
            return
        }

        // Needs both the location permission and an enabled provider. Otherwise nothing changes.
        if (PermissionController.isExistLocationPermission(applicationContext) && isLocationAvailable) {
            // If the tracker is already listening at the same interval, only the listener is
            // re-added and the tracker is not restarted. Calling with 5000 twice keeps the running
            // session, while going from 5000 to 30000 falls through to a restart.
            if (LocationTracker.get().isListening() && LocationTracker.get().minTimeBetweenUpdates == minTimeBetweenUpdatesInMillis) {
                LocationTracker.get().addListener(TAG, locationTrackerListener, SearchLocationSettings(true))
                Timber.d("isListening = true, minTimeBetweenUpdatesInMillis = $minTimeBetweenUpdatesInMillis, return")
                return
            }

            // Ends the current session so the new interval applies to a fresh one.
            stopTracker()

            // Steps run in order: configure with the requested interval, register the listener,
            // then start listening.
            LocationTracker.get().setup(minTimeBetweenUpdatesInMillis, 0f, true, true, true)
            LocationTracker.get().addListener(TAG, locationTrackerListener, SearchLocationSettings(true))
            LocationTracker.get().startListening(applicationContext)
        }
    }

    private fun stopTracker() {
        Timber.d("LocationTracker stopTracker()")
        // Removes this service's listener by key, then ends the tracker's work.
        LocationTracker.get().removeListener(TAG)
        LocationTracker.get().finishWork()
    }

    /**
     * Обработчик перехвата локации
     */
    private fun onNewLocation(location: Location) {
        currentLocation = location
        if (!AuthManagerImpl.get().isUserAuth) {
            Timber.d("onNewLocation() user is not auth, return")
            // Unauthenticated users get no broadcast, notification refresh or send, though
            // currentLocation is already updated.
            return
        }

        // Уведомление заинтересованных слушателей
        // Notify anyone listening for broadcasts about the new location.
        val intent = Intent(ACTION_BROADCAST)
        // Receivers of ACTION_BROADCAST read the Location parcelable under EXTRA_LOCATION.
        intent.putExtra(EXTRA_LOCATION, location)
        // Local broadcasts stay within this app's process.
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        // Queried once per fix through ActivityManager. The result drives both the notification
        // refresh and the choice of send path.
        val isServiceRunningInForeground = serviceIsRunningInForeground(this)

        // Обновляем уведомление, только если служба работает в foreground
        if (isServiceRunningInForeground) {
            // The refresh happens on every fix, before the throttle, so the shown coordinates stay
            // current even when sending is skipped.
            notificationManager!!.notify(NOTIFICATION_ID, getNotification())
        }

        // Throttle: with sendLocationTime starting at 0, the first fix always passes. With a last
        // send at 100000 ms, a fix at 150000 ms gives 50000 < 60000 and is skipped, while a fix at
        // 160000 ms is sent.
        if (System.currentTimeMillis() - sendLocationTime < LOCATION_SENDING_PERIOD_IN_MILLIS) {
            return
        }

        // The timestamp is set before the send completes and whatever its outcome, so a failed
        // send also waits the full 60 s.
        sendLocationTime = System.currentTimeMillis()
        if (isServiceRunningInForeground) {
            // On Q and later, a fix arriving while in the foreground is not sent.
            if (!IS_NEED_ACCESS_BACKGROUND_LOCATION_PERMISSION) {
                // если служба запущена в режиме foreground, сначала проверяем количество обсерверов
                checkObserversExists(location)
            }
        } else {
            // служба запущена не в foreground, отправляем локацию как есть
            sendLocation(location, true)
        }
    }

    private fun sendLocation(location: Location, isNeedCheckObservers: Boolean) {
        Timber.d("sendLocation()")
        if (!AuthManagerImpl.get().isUserAuth) {
            Timber.d("sendLocation() user is not auth, return")
            return
        }

        // Both result lambdas only log, and nothing is retried.
        val sendContactLocation = SendContactLocation(this, location, isNeedCheckObservers, false,
                {
                    Timber.d("sendLocation() location success sent")
                },
                {
                    Timber.d("sendLocation() location sent failed")
                })
        // Starts the send.
        sendContactLocation.run()
    }

    /**
     * Проверка нужно ли запускать службу для передачи локации
     */
    private fun checkObserversExists(callback: CheckObserversExists) {
        // Result arrives through the callback, never as a return value.
        Timber.d("checkObserversExists() run")
        // A missing user is reported as no observers; in the onUnbind path this stops the service.
        if (!AuthManagerImpl.get().isUserAuth) {
            Timber.d("checkObserversExists() User in not auth, return")
            callback.onObserversNotExist()
            return
        }

        // Builds a fresh API instance for each check.
        val api = ServiceGenerator.createService(ContactsAPI::class.java)
        val call = api.observersExist
        // Runs asynchronously. On Android, Retrofit delivers these callbacks on the main thread by
        // default.
        call.enqueue(object : Callback<ServerResponse<ObserversExist>> {
            override fun onResponse(call: Call<ServerResponse<ObserversExist>>, response: Response<ServerResponse<ObserversExist>>) {
                val responseBody = response.body()
                // A null body (for example a non-2xx response), null data or isSuccess false are
                // all reported as failures.
                if (responseBody?.data == null || !responseBody.isSuccess) {
                    Timber.d("checkObserversExists(): incorrect response: $response")
                    callback.onFailure()
                    return
                }

                // A null isExist counts as false and leads to onObserversNotExist.
                val exist = responseBody.data?.isExist ?: false
                Timber.d("checkObserversExists(): success, observers exists = %s", exist)

                if (exist) {
                    callback.onObserversExist()
                } else {
                    callback.onObserversNotExist()
                }
            }

            override fun onFailure(call: Call<ServerResponse<ObserversExist>>, t: Throwable) {
                Timber.d("checkObserversExists(): onFailure() error: %s", t.localizedMessage)
                // Transport errors, such as no network, end here.
                callback.onFailure()
            }
        })
    }

    /**
     * Проверка нужно ли запускать службу для передачи локации при работе в foreground
     */
    private fun checkObserversExists(location: Location) {
        // Both result callbacks are null because this instance is used only for the observer
        // check.
        val sendContactLocation = SendContactLocation(this, location, true, false, null, null)
        sendContactLocation.checkIsObserversExist(object : CheckObserversExists {
            override fun onObserversExist() {
                Timber.d("CheckObserversExist() onObserversExist()")
                // Passes false because observers were just confirmed.
                sendLocation(location, false)
            }

            // Stopping here ends foreground tracking once nobody is watching.
            override fun onObserversNotExist() {
                Timber.d("CheckObserversExist() onObserversNotExist()")
                // обсерверов нет, следовательно надо удалить сервис
                stopService()
            }

            override fun onFailure() {
                // Nothing is sent for this fix. Because the throttle timestamp has already
                // advanced, the next attempt waits 60 s.
                Timber.d("CheckObserversExist() onFailure()")
            }
        })
    }

    /**
     * `true`, если данная служба работает в foreground
     */
    private fun serviceIsRunningInForeground(context: Context): Boolean {
        // Scans running services to find this service's own entry.
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        for (service in manager!!.getRunningServices(Int.MAX_VALUE)) {
            // Matches this service's entry by class name, then reads its foreground flag.
            if (javaClass.name == service.service.className) {
                if (service.foreground) {
                    return true
                }
            }
        }
        // Not found, or found but not in the foreground.
        return false
    }

    private fun getNotification(): Notification {
        // Tapping cancel delivers this intent to the running service; onStartCommand sees the
        // extra and stops.
        val intent = Intent(this, LocationUpdatesService::class.java)
        intent.putExtra(EXTRA_STARTED_FROM_NOTIFICATION, true)
        // Действие, чтобы удалить службу PendingIntent
        val servicePendingIntent = intent.createServicePending(this, 0,
                PendingIntent.FLAG_UPDATE_CURRENT)
        // The launch action opens MainActivity with request code 0 and no flags.
        val activityPendingIntent = Intent(this, MainActivity::class.java).createActivityPending(this, 0, 0)

        // Создайте Notification
        val title: CharSequence = getString(R.string.location_updates_service_notification_title)
        val text: CharSequence
        // Chooses text2 when no location provider is available and text1 otherwise.
        text = if (!LocationTracker.get().isAnyProviderAvailable(applicationContext)) {
            getString(R.string.location_updates_service_notification_text2)
        } else {
            getString(R.string.location_updates_service_notification_text1)
        }
        val subText = getLocationText(currentLocation)  // (широта, долгота)


        // The channel id must match the one created in onCreate.
        val notificationBuilder = NotificationCompat.Builder(this, "RU_MOSREG_MO112_CHANNEL_ID")
                .addAction(R.drawable.ic_launch_white_24dp, getString(R.string.launch_activity),
                        activityPendingIntent)
                .addAction(R.drawable.ic_cancel_white_24dp, getString(R.string.remove_location_updates),
                        servicePendingIntent)
                .setNotificationSilent()
                .setContentTitle(title)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setContentText(text)
                .setSubText(subText)
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setWhen(System.currentTimeMillis())

        // The launcher bitmap is decoded on every build, which in the foreground means on every
        // fix.
        val largeIcon: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        notificationBuilder.setSmallIcon(R.drawable.ic_icon112).setLargeIcon(largeIcon)

        return notificationBuilder.build()
    }

    /**
     * Класс, используемый для клиента, который привязывает службу
     */
    inner class LocalBinder : Binder() {
        /**
         * Returns the outer service instance so a bound client can call it directly.
         */
        val service: LocationUpdatesService
            get() = this@LocationUpdatesService
    }

    /**
     * Re-queries the providers on each access; reStartTracker reads this after the permission
     * check.
     */
    private val isLocationAvailable: Boolean
        get() = LocationTracker.get().isAnyProviderAvailable(this)
}
