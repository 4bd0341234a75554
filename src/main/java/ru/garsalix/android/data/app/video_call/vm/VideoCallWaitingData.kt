/*
 * Mutable holder pairing a call state with signaling response data, which may be absent.
 */
package ru.garsalix.android.data.app.video_call.vm

import ru.garsalix.android.data.app.video_call.enums.WebRTCCallState
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallResponseData

data class VideoCallWaitingData(
    var callState: WebRTCCallState,
    var callResponseData: CallResponseData?
)
