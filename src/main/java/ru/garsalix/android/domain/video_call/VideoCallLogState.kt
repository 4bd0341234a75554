/*
 * Holds one snapshot of call state for Gson or Java serialization, with JSON keys equal to the
 * property names. The manager descriptions and flags are always set, while both stats fields are
 * null when no stats were available.
 */
package ru.garsalix.android.domain.video_call

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ru.garsalix.android.data.app.video_call.stats.OldStatsData

data class VideoCallLogState(

    @SerializedName("rtcState")
    val rtcState: String,

    @SerializedName("audioState")
    val audioState: String,

    @SerializedName("socketState")
    val socketState: String,

    @SerializedName("cameraType")
    val cameraType: String,

    @SerializedName("isVideoEnable")
    val isVideoEnable: Boolean,

    @SerializedName("isAudioEnable")
    val isAudioEnable: Boolean,

    @SerializedName("isSwappedFeeds")
    val isSwappedFeeds: Boolean,

    @SerializedName("isError")
    val isError: Boolean,

    @SerializedName("oldStatsData")
    val oldStatsData: OldStatsData?,

    @SerializedName("statsData")
    val statsData: String?
) : Serializable
