/*
 * Joins the string form of every stat in a WebRTC report into one StatsData text, with the
 * separator between entries.
 */
package ru.garsalix.android.data.app.video_call.stats

import org.webrtc.RTCStatsReport

fun getStatsData(originalReports: RTCStatsReport?, separator: String = "\n\n"): StatsData {
    val data = StatsData("")

    if (originalReports == null) {
        return data
    }

    val stats = originalReports.statsMap
    stats.forEach {
        val rtcStat = it.value
        // The first entry goes in bare, so there is no leading separator; a null report gives
        // empty content.
        if (data.content.isEmpty()) {
            data.content = rtcStat.toString()
            return@forEach
        }
        data.content += separator + rtcStat.toString()
    }

    return data
}
