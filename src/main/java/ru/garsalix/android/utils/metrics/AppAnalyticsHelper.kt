/*
 * Singleton AnalyticsHelper that sends each event to YandexMetrica as a name plus a parameter map.
 * It logs success or failure through Timber. It also keeps a lazily created random UUID as a
 * session id for the life of the instance.
 */
package ru.garsalix.android.utils.metrics

import android.text.TextUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import java.util.HashMap
import java.util.UUID
import ru.garsalix.android.App
import timber.log.Timber

class AppAnalyticsHelper private constructor() : AnalyticsHelper {
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(App.getContext())

    /**
     * Идентификатор сессии
     * @return UUID
     */
    var sessionId: String? = null
        get() {
            // A null or empty id is replaced once with a new UUID, so every read after the first
            // returns the same value.
            if (TextUtils.isEmpty(field)) {
                field = UUID.randomUUID().toString()
            }
            return field
        }
        private set

    override fun logEvent(
        eventName: String?,
        screenName: String?,
        paramName: String?,
        paramValue: String?
    ) {
        try {
            val reportYandex: MutableMap<String?, Any?> = HashMap()
            reportYandex["screenName"] = screenName
            // Добавляем дополнительный параметр, если задан его ключ
            if (!TextUtils.isEmpty(paramName)) {
                // If the extra key equals "screenName", its value overwrites the screen name
                // entry.
                reportYandex[paramName] = paramValue
            }
            // A null eventName throws here and is caught below, so the event is dropped and only a
            // log entry remains.
            YandexMetrica.reportEvent(eventName!!, reportYandex)
            Timber.d("app_metrics_log logEvent() success")
        } catch (e: Exception) {
            Timber.d("app_metrics_log logEvent() error = $e")
            Timber.e(e)
        }
    }

    companion object {

        @JvmStatic
        fun get(): AnalyticsHelper {
            return instance
        }

        private val instance = AppAnalyticsHelper()
        private const val FA_SCREEN_NAME_KEY = "screenName"
    }
}
