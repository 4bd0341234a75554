/*
 * Mutable snapshot of the call state plus audio, video and feed-swap flags, grouped in one value.
 */
package ru.garsalix.android.data.app.video_call.vm

import ru.garsalix.android.data.app.video_call.enums.WebRTCCallState

data class WebRTCCallStateData(
    var callState: WebRTCCallState,
    var isAudioEnable: Boolean,
    var isVideoEnable: Boolean,
    var isSwappedFeeds: Boolean
)
