/*
 * Records ESIA authorization progress as analytics events. Each method writes a Timber debug
 * message and makes one logEvent call on the inherited analyticsLogger, passing two fixed strings
 * and two nulls. Start and success events come in pairs for login, profile and video call, while
 * authSuccess is a separate event with labels of its own. Nothing checks that a success follows
 * its start, so unmatched or repeated calls each produce an event.
 */
package ru.garsalix.android.domain.accident

import timber.log.Timber

/**
 * Реализация логирования для авторизации через ЕСИА.
 */
class EsiaLoggerImpl : MetricsLogger(), EsiaLogger {

    companion object {
        private val esiaLoggerImpl = EsiaLoggerImpl()
        /**
         * Like DriversLicenseLoggerImpl.get(), this returns the concrete class and always the same
         * instance.
         */
        fun get(): EsiaLoggerImpl = esiaLoggerImpl
    }

    override fun authSuccess() {
        Timber.d("app_metrics_log Esia authSuccess()")
        // The event does not say which entry point succeeded; only the paired success methods
        // carry that detail.
        analyticsLogger.logEvent("Авторизовано в ЕСИА", "Токен_авторизации", null, null)
    }

    override fun startAuthInProfile() {
        Timber.d("app_metrics_log Esia startAuthInProfile()")
        analyticsLogger.logEvent("Инициация интеграции профиля с ЕСИА", "Старт_интеграции_профиля_ЕСИА", null, null)
    }

    override fun successAuthInProfile() {
        Timber.d("app_metrics_log Esia successAuthInProfile()")
        analyticsLogger.logEvent("Завершение интеграции профиля с ЕСИА", "Завершение_интеграции_профиля_ЕСИА", null, null)
    }

    override fun startAuthInVideoCall() {
        Timber.d("app_metrics_log Esia startAuthInVideoCall()")
        analyticsLogger.logEvent("Авторизация в ЕСИА для видеочата", "Старт_авторизации_видеочат_ЕСИА", null, null)
    }

    override fun successAuthInVideoCall() {
        Timber.d("app_metrics_log Esia successAuthInVideoCall()")
        analyticsLogger.logEvent("Завершение авторизации в ЕСИА для видеочата", "Завершение_авторизации_видеочат_ЕСИА", null, null)
    }

    override fun startAuthInLogin() {
        Timber.d("app_metrics_log Esia startAuthInLogin()")
        analyticsLogger.logEvent("Авторизация в приложении через ЕСИА", "Старт_авторизации_приложение_ЕСИА", null, null)
    }

    override fun successAuthInLogin() {
        Timber.d("app_metrics_log Esia successAuthInLogin()")
        analyticsLogger.logEvent("Завершение авторизации в приложении через ЕСИА", "Завершение_авторизации_приложение_ЕСИА", null, null)
    }

}
