/*
 * Turns each AccidentLogger hook into two side effects: a Timber debug message prefixed
 * app_metrics_log, and one logEvent call on the analyticsLogger inherited from MetricsLogger.
 * Every logEvent call passes two fixed Russian strings and null for the last two arguments, so no
 * event carries runtime data such as ids or values. The class has no fields of its own, and no
 * method checks which events came before it, so the recorded sequence is just the order in which
 * callers invoke the hooks. Callers normally take the shared instance from the companion's get().
 */
package ru.garsalix.android.domain.accident

import timber.log.Timber

/**
 * Реализация логирования для процесса заполнения Европротокола.
 */
class AccidentLoggerImpl : MetricsLogger(), AccidentLogger {

    companion object {
        /**
         * Built once when the companion object is initialised, so every get() call returns this
         * same object.
         */
        private val accidentLoggerImpl = AccidentLoggerImpl()
        /**
         * Declared to return the AccidentLogger interface, so code that uses get() sees only the
         * flow hooks and not the concrete class.
         */
        fun get(): AccidentLogger = accidentLoggerImpl
    }

    override fun assistanceStart() {
        Timber.d("app_metrics_log logAssistanceStart()")
        analyticsLogger.logEvent("Старт заполнения Европротокола", "Стартовый_экран_предупреждений_Европротокола", null, null)
    }

    override fun startInteractiveAssistant() {
        Timber.d("app_metrics_log startInteractiveAssistant()")
        analyticsLogger.logEvent("Старт Интерактивного помощника", "Старт_Интерактивного_помощника", null, null)
    }

    override fun finishInteractiveAssistant() {
        Timber.d("app_metrics_log finishInteractiveAssistant()")
        analyticsLogger.logEvent("Завершение Интерактивного помощника", "Завершение_Интерактивного_помощника", null, null)
    }

    override fun startFlow() {
        Timber.d("app_metrics_log logStartFlow()")
        // startFlow and the three startFillScreen methods form a numbered series: the first
        // argument reads 1/4 to 4/4 and the second follows the same number, e.g. 2_4_Европротокола
        // for screen 2.
        analyticsLogger.logEvent("Старт 1/4 Европротокола", "1_4_Европротокола", null, null)
    }

    override fun startFillScreen2() {
        Timber.d("app_metrics_log startFillScreen2()")
        analyticsLogger.logEvent("Старт 2/4 Европротокола", "2_4_Европротокола", null, null)
    }

    override fun startFillScreen3() {
        Timber.d("app_metrics_log startFillScreen3()")
        analyticsLogger.logEvent("Старт 3/4 Европротокола", "3_4_Европротокола", null, null)
    }

    override fun startFillScreen4() {
        Timber.d("app_metrics_log startFillScreen4()")
        analyticsLogger.logEvent("Старт 4/4 Европротокола", "4_4_Европротокола", null, null)
    }

    override fun startIndicatingLocationAccident() {
        Timber.d("app_metrics_log startIndicatingLocationAccident()")
        analyticsLogger.logEvent("Старт указания места ДТП", "Старт_указания_места_ДТП", null, null)
    }

    override fun finishIndicatingLocationAccident() {
        Timber.d("app_metrics_log startIndicatingLocationAccident()")
        analyticsLogger.logEvent("Завершение указания места ДТП", "Завершение_указания_места_ДТП", null, null)
    }

    override fun startAccidentDiagram() {
        Timber.d("app_metrics_log startAccidentDiagram()")
        // The second argument is the same as in startFillScreen4, and finishAccidentDiagram and
        // startCheckingForms reuse it too, so these four events differ only in their first
        // argument.
        analyticsLogger.logEvent("Начало загрузки схемы ДТП", "4_4_Европротокола", null, null)
    }

    override fun finishInteractiveAccidentMap() {
        Timber.d("app_metrics_log finishInteractiveAccidentMap()")
        analyticsLogger.logEvent("Интерактивная схема ДТП", "Интерактивная_схема_ДТП", null, null)
    }

    override fun finishAccidentDiagram() {
        Timber.d("app_metrics_log finishAccidentDiagram()")
        analyticsLogger.logEvent("Завершение загрузки схемы ДТП", "4_4_Европротокола", null, null)
    }

    override fun startCheckingForms() {
        Timber.d("app_metrics_log startCheckingForms()")
        analyticsLogger.logEvent("Старт проверки корректности заполненных форм", "4_4_Европротокола", null, null)
    }

    override fun finishCheckingForms() {
        Timber.d("app_metrics_log finishCheckingForms()")
        // Unlike startCheckingForms, this event has its own second argument rather than the
        // screen-4 one.
        analyticsLogger.logEvent("Завершение проверки корректности заполненных форм", "Завершение_проверки_корректности_форм", null, null)
    }

    override fun startSigning() {
        Timber.d("app_metrics_log startSigning()")
        analyticsLogger.logEvent("Старт процедуры подписи извещения", "Старт_процедуры_подписи_извещения", null, null)
    }

    override fun finishSigning() {
        Timber.d("app_metrics_log finishSigning()")
        analyticsLogger.logEvent("Завершение процедуры подписи извещения", "Завершение_процедуры_подписи_извещения", null, null)
    }

    override fun startConfirmationBySmsCode() {
        Timber.d("app_metrics_log startConfirmationBySmsCode()")
        analyticsLogger.logEvent("Старт подтверждения СМС кодом", "Старт_подтверждения_СМС_кодом", null, null)
    }

    /**
     * Nothing ties this call to an earlier startFlow, so it sends its event even if the flow was
     * never started.
     */
    override fun finishFlow() {
        Timber.d("app_metrics_log finishFlow()")
        analyticsLogger.logEvent("Завершение заполнения Европротокола", "Завершение_заполнения_Европротокола", null, null)
    }

}
