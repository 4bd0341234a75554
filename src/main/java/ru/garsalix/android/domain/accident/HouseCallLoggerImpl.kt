/*
 * Reports each step of one user flow to analytics. Every method first writes a Timber debug line
 * tagged app_metrics_log, then makes one logEvent call on the analyticsLogger inherited from
 * MetricsLogger. The class keeps no state of its own, so its methods can be called in any order
 * and any number of times. All nine calls pass the same second string literal and two nulls; only
 * the first literal differs from method to method.
 */
package ru.garsalix.android.domain.accident

import timber.log.Timber

/**
 * Extends MetricsLogger to obtain analyticsLogger, and each method below overrides a member of
 * HouseCallLogger.
 */
class HouseCallLoggerImpl: MetricsLogger(), HouseCallLogger {
    /**
     * Holds one instance, created when the class is initialized and handed out by get(). The
     * constructor stays public, so other instances can still be built.
     */
    companion object {
        private val houseCallLoggerImpl = HouseCallLoggerImpl()
        /**
         * Returns the concrete type, so callers see every public member of the class, not only the
         * HouseCallLogger view.
         */
        fun get(): HouseCallLoggerImpl { return houseCallLoggerImpl }
    }

    /**
     * The Timber call runs before logEvent here and in every method below, so the debug line is
     * written even if logEvent throws.
     */
    override fun open() {
        Timber.d("app_metrics_log HouseCall open()")
        // The third and fourth logEvent parameters get null here and in every other call in this
        // file.
        analyticsLogger.logEvent("\u0417\u0430\u043f\u0443\u0441\u043a \u043c\u043e\u0434\u0443\u043b\u044f \u00ab\u0412\u044b\u0437\u043e\u0432 \u0432\u0440\u0430\u0447\u0430 \u043d\u0430 \u0434\u043e\u043c\u00bb", "\u0412\u044b\u0437\u043e\u0432_\u0432\u0440\u0430\u0447\u0430_\u043d\u0430_\u0434\u043e\u043c", null, null)
    }

    /**
     * startAuth, successAuth and errorAuth are separate events. Nothing here checks that a success
     * or error follows a start, so the caller decides which one to send.
     */
    override fun startAuth() {
        Timber.d("app_metrics_log HouseCall startAuth()")
        analyticsLogger.logEvent("\u0412\u044b\u0437\u043e\u0432 \u0432\u0440\u0430\u0447\u0430 \u043d\u0430 \u0434\u043e\u043c \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u043d\u0430 \u0444\u0443\u043d\u043a\u0446\u0438\u044f \u00ab\u0410\u0432\u0442\u043e\u0440\u0438\u0437\u0430\u0446\u0438\u044f\u00bb", "\u0412\u044b\u0437\u043e\u0432_\u0432\u0440\u0430\u0447\u0430_\u043d\u0430_\u0434\u043e\u043c", null, null)
    }

    /**
     * Sent only when the caller reports a successful result. It is not derived from startAuth.
     */
    override fun successAuth() {
        Timber.d("app_metrics_log HouseCall successAuth()")
        analyticsLogger.logEvent("\u0412\u044b\u0437\u043e\u0432 \u0432\u0440\u0430\u0447\u0430 \u043d\u0430 \u0434\u043e\u043c \u0430\u0432\u0442\u043e\u0440\u0438\u0437\u0430\u0446\u0438\u044f \u043f\u0440\u043e\u0448\u043b\u0430 \u0443\u0441\u043f\u0435\u0448\u043d\u043e", "\u0412\u044b\u0437\u043e\u0432_\u0432\u0440\u0430\u0447\u0430_\u043d\u0430_\u0434\u043e\u043c", null, null)
    }

    /**
     * The counterpart of successAuth. For one attempt the caller is expected to send at most one
     * of the two, but nothing here enforces it.
     */
    override fun errorAuth() {
        Timber.d("app_metrics_log HouseCall errorAuth()")
        analyticsLogger.logEvent("\u0412\u044b\u0437\u043e\u0432 \u0432\u0440\u0430\u0447\u0430 \u043d\u0430 \u0434\u043e\u043c \u0430\u0432\u0442\u043e\u0440\u0438\u0437\u0430\u0446\u0438\u044f \u0437\u0430\u0432\u0435\u0440\u0448\u0438\u043b\u0430\u0441\u044c \u0441 \u043e\u0448\u0438\u0431\u043a\u043e\u0439", "\u0412\u044b\u0437\u043e\u0432_\u0432\u0440\u0430\u0447\u0430_\u043d\u0430_\u0434\u043e\u043c", null, null)
    }

    /**
     * Marks moving to the clinic step. It is independent of selectedClinic, which is reported
     * separately.
     */
    override fun startChoiceOfClinic() {
        Timber.d("app_metrics_log HouseCall startChoiceOfClinic()")
        analyticsLogger.logEvent("\u0412\u044b\u0437\u043e\u0432 \u0432\u0440\u0430\u0447\u0430 \u043d\u0430 \u0434\u043e\u043c \u043f\u0435\u0440\u0435\u0445\u043e\u0434 \u043d\u0430 \u044d\u043a\u0440\u0430\u043d \u00ab\u041f\u043e\u043b\u0438\u043a\u043b\u0438\u043d\u0438\u043a\u0430\u00bb", "\u0412\u044b\u0437\u043e\u0432_\u0432\u0440\u0430\u0447\u0430_\u043d\u0430_\u0434\u043e\u043c", null, null)
    }

    /**
     * Sends one event per call. Selecting again sends another event, with no deduplication.
     */
    override fun selectedClinic() {
        Timber.d("app_metrics_log HouseCall selectedClinic()")
        analyticsLogger.logEvent("\u0412\u044b\u0437\u043e\u0432 \u0432\u0440\u0430\u0447\u0430 \u043d\u0430 \u0434\u043e\u043c \u0432\u044b\u0431\u0440\u0430\u043d\u0430 \u043f\u043e\u043b\u0438\u043a\u043b\u0438\u043d\u0438\u043a\u0430", "\u0412\u044b\u0437\u043e\u0432_\u0432\u0440\u0430\u0447\u0430_\u043d\u0430_\u0434\u043e\u043c", null, null)
    }

    /**
     * startRequest, successRequest and errorRequest follow the same unchecked start/outcome
     * pattern as the auth events above.
     */
    override fun startRequest() {
        Timber.d("app_metrics_log HouseCall startRequest()")
        analyticsLogger.logEvent("\u0412\u044b\u0437\u043e\u0432 \u0432\u0440\u0430\u0447\u0430 \u043d\u0430 \u0434\u043e\u043c \u043f\u0435\u0440\u0435\u0445\u043e\u0434 \u043d\u0430 \u044d\u043a\u0440\u0430\u043d \u00ab\u041e\u0444\u043e\u0440\u043c\u043b\u0435\u043d\u0438\u0435 \u0437\u0430\u044f\u0432\u043a\u0438\u00bb", "\u0412\u044b\u0437\u043e\u0432_\u0432\u0440\u0430\u0447\u0430_\u043d\u0430_\u0434\u043e\u043c", null, null)
    }

    /**
     * Reported only when the caller calls it after a send succeeds.
     */
    override fun successRequest() {
        Timber.d("app_metrics_log HouseCall successRequest()")
        analyticsLogger.logEvent("\u0412\u044b\u0437\u043e\u0432 \u0432\u0440\u0430\u0447\u0430 \u043d\u0430 \u0434\u043e\u043c \u0437\u0430\u044f\u0432\u043a\u0430 \u043e\u0442\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0430 \u0443\u0441\u043f\u0435\u0448\u043d\u043e", "\u0412\u044b\u0437\u043e\u0432_\u0432\u0440\u0430\u0447\u0430_\u043d\u0430_\u0434\u043e\u043c", null, null)
    }

    /**
     * The failure counterpart of successRequest. It uses its own first literal and the shared
     * second literal.
     */
    override fun errorRequest() {
        Timber.d("app_metrics_log HouseCall errorRequest()")
        analyticsLogger.logEvent("\u0412\u044b\u0437\u043e\u0432 \u0432\u0440\u0430\u0447\u0430 \u043d\u0430 \u0434\u043e\u043c \u043e\u0448\u0438\u0431\u043a\u0430 \u043e\u0442\u043f\u0440\u0430\u0432\u043a\u0438 \u0437\u0430\u044f\u0432\u043a\u0438", "\u0412\u044b\u0437\u043e\u0432_\u0432\u0440\u0430\u0447\u0430_\u043d\u0430_\u0434\u043e\u043c", null, null)
    }
}
