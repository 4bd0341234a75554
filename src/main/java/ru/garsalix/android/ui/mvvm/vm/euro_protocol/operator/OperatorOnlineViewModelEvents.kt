/*
 * Defines the callbacks a screen implements to hear from the operator-session view model: terminal
 * failures, calls or sessions ended by the operator, and each session status to render.
 */
package ru.garsalix.android.ui.mvvm.vm.euro_protocol.operator

import ru.garsalix.android.data.app.euro_protocol.state.OperatorSessionStatus

interface OperatorOnlineViewModelEvents {
    fun onAllOperatorOffline()
    fun onConnectionError()
    fun onVoiceCallRejectedByOperator()
    fun onVoiceCallFinishedByOperator()

    fun onSessionFinishedByOperator()

    /**
     * Отрисовка текущего состояния сессии с оператором
     */
    fun renderCurrentStatus(status: OperatorSessionStatus<*>)
}
