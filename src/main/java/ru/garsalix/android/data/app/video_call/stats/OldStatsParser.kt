/*
 * Turns an array of legacy WebRTC StatsReport entries into the five text blocks of OldStatsData.
 * Each report goes into at most one category, matched by type and id: send-side ssrc reports of
 * the given video track, receive-side ssrc reports that have a frame width, the "bweforvideo"
 * bandwidth report, and the active candidate pair. A matching report is written as its id followed
 * by one name=value line per value, with "goog" removed from the names. getReportMap gives keyed
 * lookup into a report's values. An encoder summary of fps and bitrates is built only when video
 * is enabled.
 */
package ru.garsalix.android.data.app.video_call.stats

import java.util.HashMap

import org.webrtc.StatsReport

fun getOldStats(
    originalStats: Array<out StatsReport?>?,
    isVideoEnable: Boolean,
    videoTrackId: String
): OldStatsData {
    val statsOut = OldStatsData("", "", "", "", "")

    // With no reports, all five fields stay empty strings.
    if (originalStats == null) return statsOut

    val encoderStat = StringBuilder(128)

    var bweStat = StringBuilder()
    var connectionStat: StringBuilder = StringBuilder()
    var videoSendingStat: StringBuilder = StringBuilder()
    var videoReceivingStat: StringBuilder = StringBuilder()
    var videoFps: String? = null
    var targetBitrate: String? = null
    var actualBitrate: String? = null


    for (report in originalStats) {
        // Null entries in the array are skipped.
        if (report == null) continue

        // Video send stats.
        if (report.type == "ssrc" && report.id.contains("ssrc") && report.id.contains("send")) {
            // Only the report of the given video track is collected.
            val reportMap = getReportMap(report)
            val trackId = reportMap["googTrackId"]
            // This is a substring match, not equality. If several send reports match, each one is
            // appended to the text, and the fps of the last one is kept.
            if (trackId != null && trackId.contains(videoTrackId)) {
                videoFps = reportMap["googFrameRateSent"]
                videoSendingStat.append(report.id).append("\n")
                for (value in report.values) {
                    // replace removes every occurrence, for example "googFrameRateSent" becomes
                    // "FrameRateSent".
                    val name = value.name.replace("goog", "")
                    videoSendingStat.append(name).append("=").append(value.value).append("\n")
                }
            }
        }
        // Video recv stats.
        else if (report.type == "ssrc" && report.id.contains("ssrc") && report.id.contains("recv")) {
            val reportMap = getReportMap(report)
            // Check if this stat is from video track by reading frame width.
            val frameWidth = reportMap["googFrameWidthReceived"]
            // A receive report without this key adds nothing to any block.
            if (frameWidth != null) {
                videoReceivingStat.append(report.id).append("\n")
                for (value in report.values) {
                    val name = value.name.replace("goog", "")
                    videoReceivingStat.append(name).append("=").append(value.value).append("\n")
                }
            }
        }
        // Bitrate stat
        else if (report.id == "bweforvideo") {
            val reportMap = getReportMap(report)
            // These stay null when the key is missing, and then the matching encoder line is left
            // out.
            targetBitrate = reportMap["googTargetEncBitrate"]
            actualBitrate = reportMap["googActualEncBitrate"]

            bweStat.append(report.id).append("\n")
            for (value in report.values) {
                // Also strips "Available", so "googAvailableSendBandwidth" is written as
                // "SendBandwidth".
                val name = value.name.replace("goog", "").replace("Available", "")
                bweStat.append(name).append("=").append(value.value).append("\n")
            }
        }
        // Connection stat.
        else if (report.type == "googCandidatePair") {
            val reportMap = getReportMap(report)
            val activeConnection = reportMap["googActiveConnection"]
            // Only the exact string "true" counts; a pair with any other value, or no value, is
            // skipped.
            if (activeConnection != null && activeConnection == "true") {
                connectionStat.append(report.id).append("\n")
                for (value in report.values) {
                    val name = value.name.replace("goog", "")
                    connectionStat.append(name).append("=").append(value.value).append("\n")
                }
            }
        }
    }

    // When video is disabled, fps and bitrates are still collected but encoderStat stays empty.
    if (isVideoEnable) {
        if (videoFps != null) {
            encoderStat.append("Fps:  ").append(videoFps).append("\n")
        }
        if (targetBitrate != null) {
            encoderStat.append("Target Bitrate: ").append(targetBitrate).append("\n")
        }
        if (actualBitrate != null) {
            encoderStat.append("Actual Bitrate: ").append(actualBitrate).append("\n")
        }
    }

    statsOut.bweStat = bweStat.toString()
    statsOut.connectionStat = connectionStat.toString()
    statsOut.videoSendingStat = videoSendingStat.toString()
    statsOut.videoReceivingStat = videoReceivingStat.toString()
    statsOut.encoderStat = encoderStat.toString()

    return statsOut
}

/**
 * Copies a report's values into a name-to-value map. If a name occurs more than once, put keeps
 * the later value.
 */
fun getReportMap(report: StatsReport): Map<String, String> {
    val reportMap: MutableMap<String, String> = HashMap<String, String>()

    for (value in report.values) {
        val name = value.name
        reportMap.put(name, value.value)
    }
    return reportMap
}
