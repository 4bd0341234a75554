/*
 * Mutable, serializable snapshot of an operator session: location, queue place, timing text,
 * operator identity and avatar, chat flags and the last connection error.
 */
package ru.garsalix.android.data.app.euro_protocol.state

import java.io.Serializable

import ru.garsalix.android.domain.model.AppLocation

data class OperatorSessionState(
    var location: AppLocation = AppLocation(),
    var queuePosition: Int = 0,
    var queueWaitingTimeDesc: String = "00:00",
    var voiceCallTimeDesc: String     = "00:00",
    var operatorName: String = "",
    var operatorAvatarUrl: String = "",
    var operatorAvatarLocalFileUri: String = "",
    var isVisibleChatBadge:Boolean = false,
    var isChatScreenActive: Boolean = false,
    var connectionError: String = "",
) : Serializable {
}
