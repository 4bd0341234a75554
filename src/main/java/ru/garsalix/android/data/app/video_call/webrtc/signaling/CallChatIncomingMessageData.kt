/*
 * Received in-call chat message; Gson reads snake_case keys local_message_id and send_at into
 * camelCase properties.
 */
package ru.garsalix.android.data.app.video_call.webrtc.signaling

import com.google.gson.annotations.SerializedName

data class CallChatIncomingMessageData(
    @SerializedName("local_message_id")
    val localMessageId: String?,
    val author: String?,
    @SerializedName("send_at")
    val sendAt: String?,
    val content: String?
)
