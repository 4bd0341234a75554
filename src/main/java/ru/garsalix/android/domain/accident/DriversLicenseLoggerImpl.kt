/*
 * Sends three analytics events for the driver's licence section. Each method writes a Timber debug
 * message and makes one logEvent call on the inherited analyticsLogger, passing two fixed strings
 * and two nulls. The class keeps no state, so open, startAdding and completionAdding may be called
 * in any order and any number of times.
 */
package ru.garsalix.android.domain.accident

import timber.log.Timber

/**
 * Реализация логирования для раздела «Водительское удостоверение».
 */
class DriversLicenseLoggerImpl : MetricsLogger(), DriversLicenseLogger {

    companion object {
        private val driversLicenseLoggerImpl = DriversLicenseLoggerImpl()
        /**
         * Returns the concrete class rather than DriversLicenseLogger, and always returns the same
         * eagerly created instance.
         */
        fun get(): DriversLicenseLoggerImpl = driversLicenseLoggerImpl
    }

    override fun open() {
        Timber.d("app_metrics_log DriversLicense open()")
        analyticsLogger.logEvent("Вход в раздел «Водительское удостоверение»", "Вход_в_Мое_ВУ", null, null)
    }

    override fun startAdding() {
        Timber.d("app_metrics_log DriversLicense startAdding()")
        analyticsLogger.logEvent("Начало добавления ВУ", "Старт_добавления_ВУ", null, null)
    }

    override fun completionAdding() {
        Timber.d("app_metrics_log DriversLicense completionAdding()")
        analyticsLogger.logEvent("Завершение добавления ВУ", "Завершение_добавления_ВУ", null, null)
    }

}
