/*
 * Combines a timestamp, its ISO text form, app and device info, and the caller's user info and
 * state into one serializable log entry. App and device info default to new instances, so callers
 * only need to pass time, timeIso, userInfo and state.
 */
package ru.garsalix.android.domain.video_call

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoCallLogSnapshot(
    @SerializedName("time")
    val time: Long,
    @SerializedName("timeIso")
    val timeIso: String,
    @SerializedName("appInfo")
    val appInfo: VideoCallLogAppInfo = VideoCallLogAppInfo(),
    @SerializedName("deviceInfo")
    val deviceInfo: VideoCallLogDeviceInfo = VideoCallLogDeviceInfo(),
    @SerializedName("userInfo")
    val userInfo: VideoCallLogUserInfo,
    @SerializedName("state")
    val state: VideoCallLogState
) : Serializable
