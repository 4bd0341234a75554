/*
 * Sealed set of operator-session stages, from location search through queueing and active chat to
 * a voice call and its end. Stages that carry session data wrap an OperatorSessionState, and the
 * rest are singleton objects. copy() rebuilds any stage as OperatorSessionStatus<Any>.
 */
package ru.garsalix.android.data.app.euro_protocol.state

sealed class OperatorSessionStatus<T> {

    object NotInitialized: OperatorSessionStatus<Any>()

    object SearchLocation: OperatorSessionStatus<Any>()
    class Connecting(val data: OperatorSessionState): OperatorSessionStatus<OperatorSessionState>()
    class SocketConnectionEstablished(val data: OperatorSessionState): OperatorSessionStatus<OperatorSessionState>()
    object ConnectionError: OperatorSessionStatus<Any>()
    object AllOperatorsOfflineError: OperatorSessionStatus<Any>()

    class WaitingInQueue(val data: OperatorSessionState): OperatorSessionStatus<OperatorSessionState>()
    class SessionActive(val data: OperatorSessionState): OperatorSessionStatus<OperatorSessionState>()

    class VoiceCallDialing(val data: OperatorSessionState): OperatorSessionStatus<OperatorSessionState>()
    class VoiceCallInProcess(val data: OperatorSessionState): OperatorSessionStatus<OperatorSessionState>()

    object SessionEnded: OperatorSessionStatus<Any>()

    fun copy(): OperatorSessionStatus<Any> {
        /**
         * This when is an expression over a sealed class, so it must name every subclass, and
         * adding a stage fails compilation until a branch is added here.
         */
        return when (this) {
            is NotInitialized -> NotInitialized
            is ConnectionError -> ConnectionError
            is AllOperatorsOfflineError -> AllOperatorsOfflineError
            is SessionEnded -> SessionEnded

            is Connecting -> {
                // This builds a new wrapper around the same state instance, so changes to its vars
                // show through both. The cast is unchecked but cannot fail at runtime, because
                // type arguments are erased.
                Connecting(this.data) as OperatorSessionStatus<Any>
            }
            is SocketConnectionEstablished -> {
                SocketConnectionEstablished(this.data) as OperatorSessionStatus<Any>
            }
            is SearchLocation -> {
                SearchLocation
            }
            is WaitingInQueue -> {
                WaitingInQueue(this.data) as OperatorSessionStatus<Any>
            }
            is SessionActive -> {
                SessionActive(this.data) as OperatorSessionStatus<Any>
            }
            is VoiceCallInProcess -> {
                VoiceCallInProcess(this.data) as OperatorSessionStatus<Any>
            }
            is VoiceCallDialing -> {
                VoiceCallDialing(this.data) as OperatorSessionStatus<Any>
            }
        }
    }
}
