/*
 * Gson model holding an enable flag and an integer seconds value, Java-serializable.
 */
package ru.garsalix.android.domain.model.response.video_call

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoCallLogConfig(
    @SerializedName("enable")
    val enable: Boolean,
    @SerializedName("seconds")
    val seconds: Int,
) : Serializable
