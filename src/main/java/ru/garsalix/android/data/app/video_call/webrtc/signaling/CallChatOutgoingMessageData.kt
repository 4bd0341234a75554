/*
 * Outgoing chat message; Gson writes localMessageId under the JSON key local_message_id.
 */
package ru.garsalix.android.data.app.video_call.webrtc.signaling

import com.google.gson.annotations.SerializedName

data class CallChatOutgoingMessageData(
    @SerializedName("local_message_id")
    val localMessageId: String,
    val content: String
)
