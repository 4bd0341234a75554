package ru.garsalix.android.data.network.call.webrtc;

import org.webrtc.RTCStatsReport;
import org.webrtc.StatsReport;

/**
 * Receives call statistics in both forms: the legacy StatsReport array and the RTCStatsReport.
 */
public interface WebRTCStatsReport {
    void onGetStatsDeprecated(StatsReport[] reports);

    void onGetStats(RTCStatsReport report);
}
