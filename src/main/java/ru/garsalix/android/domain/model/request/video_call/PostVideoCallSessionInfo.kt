/*
 * Request body that Gson writes as JSON, with a platform field that defaults to android and a
 * VideoCallLogSnapshot under the data key.
 */
package ru.garsalix.android.domain.model.request.video_call

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.garsalix.android.domain.video_call.VideoCallLogSnapshot

data class PostVideoCallSessionInfo(
    @SerializedName("platform")
    val platform: String = "android",
    @SerializedName("data")
    val data: VideoCallLogSnapshot
) : Serializable
