/*
 * Callbacks for incoming signaling events: most take a parsed data class, while the voice
 * rejection and finishes take nothing and onCallError takes a message string.
 */
package ru.garsalix.android.data.app.video_call.webrtc.signaling

interface CallSignalingEvents {

    // Incoming events

    fun onCallResponse(data: CallResponseData)
    fun onCallAccepted(data: CallAcceptedData)
    fun onGetIceCandidate(data: CallIncomingIceCandidateData)
    fun onVoiceCallAccepted(data: CallVoiceAcceptedData)
    fun onVoiceCallRejected()
    fun onVoiceCallFinished()
    fun onChatMessage(data: CallChatIncomingMessageData)
    fun onCallFinished()
    fun onCallError(message: String)
}
