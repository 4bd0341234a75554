/*
 * Serializable app version and build code with fixed defaults, written to JSON as version and
 * code.
 */
package ru.garsalix.android.domain.video_call

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoCallLogAppInfo(
    @SerializedName("version")
    val version: String = "4.3.2",
    @SerializedName("code")
    val code: Int = 247
): Serializable
