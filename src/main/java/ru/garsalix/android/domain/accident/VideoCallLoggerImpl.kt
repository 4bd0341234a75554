/*
 * Reports twelve call-related user actions to analytics. Each method writes a Timber debug line
 * tagged app_metrics_log, then makes one logEvent call on the analyticsLogger from MetricsLogger
 * with a method-specific pair of string literals and two nulls. The class holds no call state, so
 * it does not know whether the microphone or camera is on; the caller must invoke paired methods
 * at the matching moments. The overrides appear in a different order from the interface
 * declarations, which has no effect.
 */
package ru.garsalix.android.domain.accident

import timber.log.Timber

class VideoCallLoggerImpl: MetricsLogger(), VideoCallLogger {

    /**
     * One shared instance, created when the class is initialized and returned by get() as the
     * concrete type.
     */
    companion object {
        private val videoCallLoggerImpl = VideoCallLoggerImpl()
        fun get(): VideoCallLoggerImpl { return videoCallLoggerImpl }
    }

    override fun open() {
        Timber.d("app_metrics_log VideoCall open()")
        analyticsLogger.logEvent("\u0417\u0430\u043f\u0443\u0441\u043a \u0432\u0438\u0434\u0435\u043e\u0447\u0430\u0442\u0430", "\u041d\u0430\u0447\u0430\u043b\u043e_\u0432\u0438\u0434\u0435\u043e\u0447\u0430\u0442\u0430", null, null)
    }

    /**
     * open and start send distinct events. Calling both reports two events, and calling only one
     * reports just that one.
     */
    override fun start() {
        Timber.d("app_metrics_log VideoCall start()")
        analyticsLogger.logEvent("\u041d\u0430\u0447\u0430\u043b\u043e \u0432\u0438\u0434\u0435\u043e\u0432\u044b\u0437\u043e\u0432\u0430", "\u0421\u0442\u0430\u0440\u0442_\u0432\u0438\u0434\u0435\u043e\u0432\u044b\u0437\u043e\u0432\u0430", null, null)
    }

    /**
     * cancel and cancelAppeal are separate events with different literals, so the caller must pick
     * the one matching the action being reported.
     */
    override fun cancel() {
        Timber.d("app_metrics_log VideoCall cancel()")
        analyticsLogger.logEvent("\u041e\u0442\u043c\u0435\u043d\u0430 \u0432\u0438\u0434\u0435\u043e\u0432\u044b\u0437\u043e\u0432\u0430", "\u041e\u0442\u043c\u0435\u043d\u0430_\u0432\u0438\u0434\u0435\u043e\u0432\u044b\u0437\u043e\u0432\u0430", null, null)
    }

    /**
     * Reported only when the caller calls it. It is not inferred from start.
     */
    override fun answered() {
        Timber.d("app_metrics_log VideoCall answered()")
        analyticsLogger.logEvent("\u041f\u0440\u0438\u043d\u044f\u0442\u0438\u0435 \u0432\u0438\u0434\u0435\u043e\u0432\u044b\u0437\u043e\u0432\u0430 \u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440\u043e\u043c", "\u041e\u0442\u0432\u0435\u0442_\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440\u0430_\u043d\u0430_\u0432\u0438\u0434\u0435\u043e\u0432\u044b\u0437\u043e\u0432", null, null)
    }

    /**
     * muteMicrophone and microphoneActivation are counterparts. Muting and unmuting once sends two
     * events, one from each, with no check of the current microphone state.
     */
    override fun muteMicrophone() {
        Timber.d("app_metrics_log VideoCall muteMicrophone()")
        analyticsLogger.logEvent("\u041e\u0442\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u043c\u0438\u043a\u0440\u043e\u0444\u043e\u043d\u0430", "\u0412\u044b\u043a\u043b_\u043c\u0438\u043a\u0440\u043e\u0444\u043e\u043d", null, null)
    }

    override fun microphoneActivation() {
        Timber.d("app_metrics_log VideoCall microphoneActivation()")
        analyticsLogger.logEvent("\u0412\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u043c\u0438\u043a\u0440\u043e\u0444\u043e\u043d\u0430", "\u0412\u043a\u043b_\u043c\u0438\u043a\u0440\u043e\u0444\u043e\u043d", null, null)
    }

    /**
     * The camera off/on pair works like the microphone pair: one event per call and no state
     * tracking.
     */
    override fun turnOffCamera() {
        Timber.d("app_metrics_log VideoCall turnOffCamera()")
        analyticsLogger.logEvent("\u041e\u0442\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u043a\u0430\u043c\u0435\u0440\u044b", "\u0412\u044b\u043a\u043b_\u043a\u0430\u043c\u0435\u0440\u0430", null, null)
    }

    override fun turningOnCamera() {
        Timber.d("app_metrics_log VideoCall turningOnCamera()")
        analyticsLogger.logEvent("\u0412\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u043a\u0430\u043c\u0435\u0440\u044b", "\u0412\u043a\u043b_\u043a\u0430\u043c\u0435\u0440\u0430", null, null)
    }

    /**
     * Switching cameras is reported on its own and implies neither the on nor the off state.
     */
    override fun cameraSwitching() {
        Timber.d("app_metrics_log VideoCall cameraSwitching()")
        analyticsLogger.logEvent("\u041f\u0435\u0440\u0435\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u043a\u0430\u043c\u0435\u0440\u044b", "\u041f\u0435\u0440\u0435\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435_\u043a\u0430\u043c\u0435\u0440\u044b", null, null)
    }

    /**
     * Opening the chat sends its own event and does not require an active call here.
     */
    override fun openingChat() {
        Timber.d("app_metrics_log VideoCall openingChat()")
        analyticsLogger.logEvent("\u041e\u0442\u043a\u0440\u044b\u0442\u0438\u0435 \u0442\u0435\u043a\u0441\u0442\u043e\u0432\u043e\u0433\u043e \u0447\u0430\u0442\u0430", "\u041e\u0442\u043a\u0440\u044b\u0442\u0438\u0435_\u0442\u0435\u043a\u0441\u0442\u043e\u0432\u043e\u0433\u043e_\u0447\u0430\u0442\u0430", null, null)
    }

    /**
     * ending is sent only when the caller calls it. Nothing here sends it automatically after
     * start or answered.
     */
    override fun ending() {
        Timber.d("app_metrics_log VideoCall ending()")
        analyticsLogger.logEvent("\u041e\u043a\u043e\u043d\u0447\u0430\u043d\u0438\u0435 \u0432\u0438\u0434\u0435\u043e\u0432\u044b\u0437\u043e\u0432\u0430", "\u0417\u0430\u0432\u0435\u0440\u0448\u0435\u043d\u0438\u0435_\u0432\u0438\u0434\u0435\u043e\u0432\u044b\u0437\u043e\u0432\u0430", null, null)
    }

    /**
     * Uses literals distinct from cancel, so the two cancellations appear as separate events.
     */
    override fun cancelAppeal() {
        Timber.d("app_metrics_log VideoCall cancelAppeal()")
        analyticsLogger.logEvent("\u041e\u0442\u043c\u0435\u043d\u0430 \u043e\u0431\u0440\u0430\u0449\u0435\u043d\u0438\u044f", "\u041e\u0442\u043c\u0435\u043d\u0430_\u043e\u0431\u0440\u0430\u0449\u0435\u043d\u0438\u044f", null, null)
    }
}
