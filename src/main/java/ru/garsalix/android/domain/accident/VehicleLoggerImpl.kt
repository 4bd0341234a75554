/*
 * Reports three steps of one flow to analytics. Each method writes a Timber debug line and then
 * calls logEvent on the inherited analyticsLogger with two fixed strings and two nulls. No state
 * is kept, so nothing enforces that completionAdding follows startAdding.
 */
package ru.garsalix.android.domain.accident

import timber.log.Timber

class VehicleLoggerImpl: MetricsLogger(), VehicleLogger {

    /**
     * The shared instance is created when the class is initialized. get() returns the concrete
     * type, not the VehicleLogger interface.
     */
    companion object {
        private val vehicleLoggerImpl = VehicleLoggerImpl()
        fun get(): VehicleLoggerImpl { return vehicleLoggerImpl }
    }

    override fun open() {
        Timber.d("app_metrics_log Vehicle open()")
        analyticsLogger.logEvent("\u0412\u0445\u043e\u0434 \u0432 \u0440\u0430\u0437\u0434\u0435\u043b \u00ab\u0422\u0440\u0430\u043d\u0441\u043f\u043e\u0440\u0442\u043d\u044b\u0435 \u0441\u0440\u0435\u0434\u0441\u0442\u0432\u0430\u00bb", "\u0412\u0445\u043e\u0434_\u0432_\u041c\u043e\u0438_\u0422\u0421", null, null)
    }

    override fun startAdding() {
        Timber.d("app_metrics_log Vehicle startAdding()")
        analyticsLogger.logEvent("\u041d\u0430\u0447\u0430\u043b\u043e \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u044f \u0422\u0421", "\u0421\u0442\u0430\u0440\u0442_\u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u044f_\u0422\u0421", null, null)
    }

    /**
     * Sent as its own event, with no link to a prior startAdding call and no count of how many
     * were started.
     */
    override fun completionAdding() {
        Timber.d("app_metrics_log Vehicle completionAdding()")
        analyticsLogger.logEvent("\u0417\u0430\u0432\u0435\u0440\u0448\u0435\u043d\u0438\u0435 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u044f \u0422\u0421", "\u0417\u0430\u0432\u0435\u0440\u0448\u0435\u043d\u0438\u0435_\u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u044f_\u0422\u0421", null, null)
    }
}
