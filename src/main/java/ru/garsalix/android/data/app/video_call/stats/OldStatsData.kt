/*
 * Carries five preformatted text blocks of legacy WebRTC statistics. Gson writes them under the
 * short keys given in @SerializedName, and the class implements java.io.Serializable.
 */
package ru.garsalix.android.data.app.video_call.stats

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OldStatsData(
    @SerializedName("bwe")
    var bweStat: String,
    @SerializedName("connection")
    var connectionStat: String,
    @SerializedName("videoSending")
    var videoSendingStat: String,
    @SerializedName("videoReceiving")
    var videoReceivingStat: String,
    @SerializedName("encoder")
    var encoderStat: String
): Serializable
