/*
 * Prepares the process at startup and holds process-wide state that other code reads through the
 * companion object. On creation the application stores its context, starts Firebase and registers
 * for process lifecycle events. It then initialises chat sockets, analytics, maps, logging, the
 * Fresco image pipeline and Realm, starts location tracking when permission and a provider allow
 * it, and logs launch metrics for signed-in users. The companion exposes WorkManager schedulers,
 * the shared context, the UI language, a lazily created shared EglBase and stored activity
 * intents. The foreground flag is written only by the ON_START and ON_STOP observers.
 */
package ru.garsalix.android

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.dpforge.primaree.PrimareeApplication
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType
import com.google.firebase.FirebaseApp
import com.yandex.mapkit.MapKitFactory
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import io.reactivex.plugins.RxJavaPlugins
import io.realm.Realm
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.webrtc.EglBase
import ru.garsalix.android.data.app.Language
import ru.garsalix.android.data.network.chat.ChatWebSocketManager
import ru.garsalix.android.data.realm.PlacesRepository
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.data.worker.ReminderSendNewEventWorker
import ru.garsalix.android.data.worker.SendCoordinatesWorker
import ru.garsalix.android.data.worker.SendINeedHelpCoordinatesWorker
import ru.garsalix.android.data.worker.TowTrackMessageWorker
import ru.garsalix.android.domain.cache.PlacesCache
import ru.garsalix.android.utils.LocaleChanger
import ru.garsalix.android.utils.auth.AuthManagerImpl
import ru.garsalix.android.utils.location.LocationTracker
import ru.garsalix.android.utils.log.AppReleaseTree
import ru.garsalix.android.utils.metrics.AppAnalyticsHelper
import ru.garsalix.android.utils.permission.PermissionController
import timber.log.Timber

/**
 * All startup work is done in onPrimaryCreate, which this class overrides from
 * PrimareeApplication. Being a LifecycleObserver lets ProcessLifecycleOwner call the annotated
 * foreground and background methods, and Configuration.Provider supplies the WorkManager
 * configuration.
 */
class App : PrimareeApplication(), LifecycleObserver, Configuration.Provider {

    companion object {

        /**
         * Backing field for ESIADataComparedWasRun; it lives only in memory, so every new process
         * starts with false.
         */
        private var esiaDataCompared = false

        /**
         * Assigned first in attachBaseContext, then replaced by applicationContext in
         * onPrimaryCreate, and replaced again by setLang with a locale-updated wrapper. Reading it
         * before attachBaseContext throws UninitializedPropertyAccessException.
         */
        @Volatile
        @get:JvmName("appContext") @set:JvmName("appContext")
        lateinit var context: Context

        @Volatile
        private var eglBaseInstance: EglBase? = null

        @JvmStatic
        fun startSendCoordinatesWorker() {
            // skipped on API 29 and above
            if (Build.VERSION.SDK_INT >= 29) {
                return
            }
            Timber.d("startSendCoordinatesWorker() run")
            // An interval and a flex of 15 minutes each make the whole period the allowed run
            // window, and 15 minutes is the shortest interval WorkManager accepts for periodic
            // work.
            val request = PeriodicWorkRequest
                .Builder(
                    SendCoordinatesWorker::class.java,
                    15, TimeUnit.MINUTES, 15, TimeUnit.MINUTES
                )
                .addTag("SendCoordinatesWorker")
                .build()
            // REPLACE cancels any existing work with this unique name, so each call restarts the
            // 15-minute schedule from now.
            WorkManager.getInstance(context!!)
                .enqueueUniquePeriodicWork(
                    "SendCoordinatesWorker",
                    ExistingPeriodicWorkPolicy.REPLACE,
                    request
                )
        }

        @JvmStatic
        fun startSendINeedHelpCoordinatesWorker() {
            // skipped on API 29 and above
            if (Build.VERSION.SDK_INT >= 29) {
                return
            }
            Timber.d("startSendINeedHelpCoordinatesWorker() run")
            val request = PeriodicWorkRequest
                .Builder(
                    SendINeedHelpCoordinatesWorker::class.java,
                    15, TimeUnit.MINUTES, 15, TimeUnit.MINUTES
                )
                .addTag("SendINeedHelpCoordinatesWorker")
                .build()
            WorkManager.getInstance(context!!)
                .enqueueUniquePeriodicWork(
                    "SendINeedHelpCoordinatesWorker",
                    ExistingPeriodicWorkPolicy.REPLACE,
                    request
                )
        }

        /**
         * Unlike the coordinate workers, this one is scheduled on every API level, with a
         * 60-minute period and a 60-minute flex.
         */
        @JvmStatic
        fun startReminderSendNewEventWorker() {
            Timber.d("startReminderSendNewEventWorker() run")
            val request = PeriodicWorkRequest
                .Builder(
                    ReminderSendNewEventWorker::class.java,
                    60, TimeUnit.MINUTES, 60, TimeUnit.MINUTES
                )
                .addTag("ReminderSendNewEventWorker")
                .build()
            WorkManager.getInstance(context!!)
                .enqueueUniquePeriodicWork(
                    "ReminderSendNewEventWorker",
                    ExistingPeriodicWorkPolicy.REPLACE,
                    request
                )
        }

        @JvmStatic
        fun startTowTrackMessageWorker() {
            Timber.d("startTowTrackMessageWorker() run")
            // Because the work is unique with REPLACE, a second call within the 15-second delay
            // cancels the pending run. For example, calls at 0 s and 10 s produce a single run at
            // about 25 s.
            val request = OneTimeWorkRequest
                .Builder(TowTrackMessageWorker::class.java)
                .setInitialDelay(15, TimeUnit.SECONDS)
                .addTag("TowTrackMessageWorker")
                .build()
            WorkManager.getInstance(context!!)
                .enqueueUniqueWork(
                    "TowTrackMessageWorker",
                    ExistingWorkPolicy.REPLACE,
                    request
                )
        }

        fun getContext(): Context {
            return context!!
        }

        fun setContext(context: Context) {
            this.context = context
        }

        @Volatile
        private var appInForeground = false


        /**
         * Returns true for every language not listed. For example, "uk" gives true, so the app
         * shows English, while "kk" gives false and the app shows Russian.
         */
        private fun isEng(): Boolean {
            val locale = Locale.getDefault().language
            Timber.d("locale = %s", locale)
            return !(locale.equals("ru", ignoreCase = true) ||
                    locale.equals("be", ignoreCase = true) || locale.equals(
                "kk", ignoreCase = true
            ) || locale.equals("ru-rUA", ignoreCase = true))
        }

        @JvmStatic val isAppInForeground: Boolean
            get() = appInForeground

        /**
         * A plain accessor over esiaDataCompared with no extra logic.
         */
        var ESIADataComparedWasRun: Boolean
            get() = esiaDataCompared
            set(value) {
                esiaDataCompared = value
            }

        /**
         * A saved Prefs.language of "en" yields "eng", and any other saved value yields "ru"
         * whatever the system locale is. Only a null saved value lets isEng and the system locale
         * decide.
         */
        @JvmStatic fun getLanguage(): String = language

        // saved language wins, otherwise the system locale decides
        @get:JvmName("languageValue") val language: String get() = if (Prefs.language?.let { it == "en" } ?: isEng()) {
                "eng"
            } else {
                "ru"
            }


        @Volatile
        private var simplifiedIntent: Intent? = null

        @Volatile
        private var videoIntent: Intent? = null

        @Synchronized
        fun getVideoCallActivityIntent(): Intent? = videoIntent

        @Synchronized
        fun setVideoCallActivityIntent(intent: Intent?) {
            videoIntent = intent
        }

        @Synchronized
        fun getSimplifiedAccidentActivityIntent(): Intent? = simplifiedIntent

        @Synchronized
        fun setSimplifiedAccidentActivityIntent(intent: Intent?) {
            simplifiedIntent = intent
        }

        /**
         * The lock stops two threads from each creating an EglBase. After releaseEglBase, the next
         * call creates a fresh instance.
         */
        @Synchronized
        fun getEglBase(): EglBase? {
            if (eglBaseInstance == null) {
                Timber.d("egl_base EglBase.create() run")
                eglBaseInstance = EglBase.create()
            }
            return eglBaseInstance
        }

        /**
         * Calling this twice is harmless: the second call finds null and only logs.
         */
        @Synchronized
        fun releaseEglBase() {
            Timber.d("egl_base EglBase.release() run")
            eglBaseInstance?.release()
            eglBaseInstance = null
        }

        /**
         * The new language is saved before the locale-dependent data is cleared, and the context
         * is wrapped last so that its resources resolve in that language.
         */
        @JvmStatic
        fun setLang(lang: Language) {
            Prefs.language = lang.value
            clearLangData()
            setContext(LocaleChanger.updateBaseContextLocale(getContext()))
        }

        /**
         * Empties both the in-memory PlacesCache and the stored places, and sets both update
         * timestamps to 0. This leaves no place data from the previous language.
         */
        @JvmStatic
        fun clearLangData() {
            PlacesCache.get().placeTypes = emptyList()
            PlacesCache.get().setPlaces(emptyList())
            val repo = PlacesRepository()
            repo.clearPlaces()
            Prefs.lastUpdatePlacesTime = 0
            Prefs.lastUpdateEventsTime = 0
        }
    }

    /**
     * The context is set first because the companion helpers and the init calls below depend on
     * it. Realm.init runs before sendMetricOpenApp, which reads the user through
     * ProfileRepository.
     */
    override fun onPrimaryCreate() {
        context = applicationContext
        // What FirebaseInitProvider does on a phone; its manifest is not merged here
        FirebaseApp.initializeApp(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        ChatWebSocketManager.get().init()
        initYandexMetrics()
        initYandexMapkit()
        initLogs()
        initFresco()
        Realm.init(this)
        runLocationTracker()
        sendMetricOpenApp()
    }

    /**
     * The raw base is stored before super so that context is usable this early. super receives the
     * locale-updated wrapper so that resources resolve in the chosen language, and
     * MultiDex.install needs that base context to be attached already.
     */
    override fun attachBaseContext(base: Context) {
        context = base
        super.attachBaseContext(LocaleChanger.updateBaseContextLocale(base))
        MultiDex.install(this)
    }

    // WorkManager starts on first use (its startup provider is not merged into the manifest)
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /**
     * ProcessLifecycleOwner sends ON_START when the first activity of the process starts. It sends
     * ON_STOP shortly after the last activity stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        Timber.d("app onMoveToForeground()")
        appInForeground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        Timber.d("app onMoveToBackground()")
        appInForeground = false
    }

    private fun initYandexMetrics() {
        val configBuilder =
            YandexMetricaConfig.newConfigBuilder("00000000-0000-0000-0000-000000000000")
        // Metrica is activated before enableActivityAutoTracking registers for activity callbacks
        // on this Application.
        YandexMetrica.activate(applicationContext, configBuilder.build())
        YandexMetrica.enableActivityAutoTracking(this)
    }

    private fun initYandexMapkit() {
        MapKitFactory.setApiKey(getString(R.string.yandex_mapkit_api_key))
    }

    private fun initLogs() {
        Timber.plant(AppReleaseTree())
        // Without this handler, RxJava 2 sends errors that cannot be delivered to a subscriber to
        // the thread's uncaught-exception handler. Here they are only logged.
        RxJavaPlugins.setErrorHandler {
            Timber.e(it, "UndeliveredError")
        }
    }

    private fun initFresco() {
        // 1024 * 1024 * 30 is 31,457,280 bytes, which is computed in Int without overflow before
        // being stored as Long. The same applies to the 15,728,640 and 5,242,880 byte limits
        // below.
        val cacheSize: Long = 1024 * 1024 * 30 // 30 Mb
        val lowDiskSpace: Long = 1024 * 1024 * 15 // 15 Mb
        val veryLowDiskSpace: Long = 1024 * 1024 * 5 // 5 Mb

        val config = DiskCacheConfig.newBuilder(this)
            .setMaxCacheSize(cacheSize)
            .setMaxCacheSizeOnLowDiskSpace(lowDiskSpace)
            .setMaxCacheSizeOnVeryLowDiskSpace(veryLowDiskSpace)
            .build()

        // With downsampling enabled, Fresco decodes large images at a reduced size to fit the
        // target view instead of at full resolution.
        val pipelineConfig = ImagePipelineConfig.newBuilder(this)
            .setDownsampleEnabled(true)
            .setMainDiskCacheConfig(config)
            .setSmallImageDiskCacheConfig(config)
            // no native code here: Java memory and transcoder
            .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
            .build()

        Fresco.initialize(this, pipelineConfig)
    }

    private fun runLocationTracker() {
        // Tracking starts only when the location permission is granted and at least one provider
        // is available. Otherwise nothing starts here, and there is no retry later in this class.
        val isAnyProviderAvailable = LocationTracker.get().isAnyProviderAvailable(this)
        val isLocationPermissionExists = PermissionController.isExistLocationPermission(this)
        if (isLocationPermissionExists && isAnyProviderAvailable) {
            LocationTracker.get().startListening(this)
        }
    }

    private fun sendMetricOpenApp() {
        // Any exception in this block is caught and ignored, so a metrics failure cannot stop
        // startup.
        try {
            val isAuth = AuthManagerImpl.get().isUserAuth
            if (!isAuth) {
                Timber.d("sendMetricOpenApp() user is not auth, return")
                return
            }
            // Метрика по открытию приложения
            AppAnalyticsHelper.get().logEvent(
                "Количество запусков Мобильного приложения за выбранный временной период",
                "Открытие_приложения",
                null,
                null
            )
            // Метрика по уникальным пользователям
            val profileRepo = ProfileRepository()
            // When no user is stored, only the launch-count event above is sent. The unique-user
            // event, which carries the phone as its parameter, is skipped.
            val user = profileRepo.getUser()
            if (user != null) {
                val accountNumber = user.phone
                Timber.d("sendMetricOpenApp() send metric phone = %s", accountNumber)
                AppAnalyticsHelper.get().logEvent(
                    "Количество уникальных пользователей за выбранный временной период",
                    "Открытие_приложения",
                    "phone",
                    accountNumber
                )
            }
        } catch (e: Exception) {}
    }
}
