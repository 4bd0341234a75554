package ru.garsalix.android.data.app.video_call.sealed

/**
 * Причина остановки режима "Вызов". Отличает "автоматическое" и "ручное" (по действию
 * пользователя) закрытие экрана, а также хранит признак необходимости экстренного звонка.
 */
sealed class VideoCallFinishWorkState {
    /**
     * Mutable after construction. Each subclass sets it in init from its constructor argument,
     * which also defaults to true, so a state built with no argument asks for the emergency call.
     */
    var isNeedEmergencyCall: Boolean = true

    // Автоматически, из алерта ошибки
    class StopFromErrorAlert(isNeedEmergencyCall: Boolean = true): VideoCallFinishWorkState() {
        init {
            // The base class initializer runs before this block, so the passed value replaces the
            // base default.
            this.isNeedEmergencyCall = isNeedEmergencyCall
        }
    }

    // Автоматически, произошел разрыв соединения
    class StopByDisconnect(isNeedEmergencyCall: Boolean = true): VideoCallFinishWorkState() {
        init {
            this.isNeedEmergencyCall = isNeedEmergencyCall
        }
    }

    // Ручное: с экрана ожидания
    class ManualFromWaitingScreen(isNeedEmergencyCall: Boolean = true): VideoCallFinishWorkState() {
        init {
            this.isNeedEmergencyCall = isNeedEmergencyCall
        }
    }

    // Ручное: заказчик остановил нажатием на "красную кнопку"
    class ManualStopFromEndCallButton(isNeedEmergencyCall: Boolean = true): VideoCallFinishWorkState() {
        init {
            this.isNeedEmergencyCall = isNeedEmergencyCall
        }
    }

    // Ручное: заказчик остановил нажатием на "красную кнопку на сервис уведомлении"
    class ManualStopFromServiceNotification(isNeedEmergencyCall: Boolean = true): VideoCallFinishWorkState() {
        init {
            this.isNeedEmergencyCall = isNeedEmergencyCall
        }
    }

    // Ручное: заказчик остановил нажатием back'а
    class ManualStopFromBackPressedAlert(isNeedEmergencyCall: Boolean = true): VideoCallFinishWorkState() {
        init {
            this.isNeedEmergencyCall = isNeedEmergencyCall
        }
    }
}
