/*
 * Reports five steps of one flow to analytics through the analyticsLogger inherited from
 * MetricsLogger, writing a Timber debug line before each logEvent call. It keeps no state, so the
 * methods may be called in any order and repeatedly. Unlike HouseCallLoggerImpl, each method here
 * passes its own second string literal. All of them pass two nulls as the last arguments.
 */
package ru.garsalix.android.domain.accident

import timber.log.Timber

class RoadsideAssistanceLoggerImpl: MetricsLogger(), RoadsideAssistanceLogger {

    /**
     * A single instance is built when the class is initialized and returned by get().
     */
    companion object {
        private val roadsideAssistanceImpl = RoadsideAssistanceLoggerImpl()
        /**
         * Returns the interface type, so callers see only the five RoadsideAssistanceLogger
         * methods.
         */
        fun get(): RoadsideAssistanceLogger { return roadsideAssistanceImpl }
    }

    override fun open() {
        Timber.d("app_metrics_log RoadsideAssistance open()")
        analyticsLogger.logEvent("\u0417\u0430\u043f\u0443\u0441\u043a \u043c\u043e\u0434\u0443\u043b\u044f \u00ab\u041f\u043e\u043c\u043e\u0449\u044c \u043d\u0430 \u0434\u043e\u0440\u043e\u0433\u0435\u00bb", "\u0417\u0430\u043f\u0443\u0441\u043a_\u043f\u043e\u043c\u043e\u0449\u044c_\u043d\u0430_\u0434\u043e\u0440\u043e\u0433\u0435", null, null)
    }

    /**
     * Sends one event per call. Repeated switches are not merged here.
     */
    override fun switchingVehicleLocation() {
        Timber.d("app_metrics_log RoadsideAssistance switchingVehicleLocation()")
        analyticsLogger.logEvent("\u041f\u0435\u0440\u0435\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u043d\u0430 \u0431\u043b\u043e\u043a \u00ab\u041c\u0435\u0441\u0442\u043e\u043d\u0430\u0445\u043e\u0436\u0434\u0435\u043d\u0438\u0435 \u0422\u0421\u00bb", "\u0417\u0430\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u0435_\u043c\u0435\u0441\u0442\u043e\u043d\u0430\u0445\u043e\u0436\u0434\u0435\u043d\u0438\u044f_\u0422\u0421", null, null)
    }

    override fun completingForm() {
        Timber.d("app_metrics_log RoadsideAssistance completingForm()")
        analyticsLogger.logEvent("\u0417\u0430\u0432\u0435\u0440\u0448\u0435\u043d\u0438\u0435 \u0437\u0430\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u044f \u0444\u043e\u0440\u043c\u044b", "\u0417\u0430\u0432\u0435\u0440\u0448\u0435\u043d\u0438\u0435_\u0437\u0430\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u044f_\u0444\u043e\u0440\u043c\u044b", null, null)
    }

    /**
     * returnReview and completingForm are independent events, and nothing here ties one to the
     * other or limits how often either is sent.
     */
    override fun returnReview() {
        Timber.d("app_metrics_log RoadsideAssistance returnReview()")
        analyticsLogger.logEvent("\u0412\u043e\u0437\u0432\u0440\u0430\u0442 \u0444\u043e\u0440\u043c\u044b \u043d\u0430 \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0443", "\u0412\u043e\u0437\u0432\u0440\u0430\u0442_\u043d\u0430_\u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0443", null, null)
    }

    /**
     * Sent only on an explicit call. It does not check that the form was completed first.
     */
    override fun sendNotice() {
        Timber.d("app_metrics_log RoadsideAssistance sendNotice()")
        analyticsLogger.logEvent("\u041e\u0442\u043f\u0440\u0430\u0432\u043a\u0430 \u0438\u0437\u0432\u0435\u0449\u0435\u043d\u0438\u044f", "\u041e\u0442\u043f\u0440\u0430\u0432\u043a\u0430_\u0438\u0437\u0432\u0435\u0449\u0435\u043d\u0438\u044f", null, null)
    }

}
