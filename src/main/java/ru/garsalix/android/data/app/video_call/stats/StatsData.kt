package ru.garsalix.android.data.app.video_call.stats

/**
 * The standard stats report as text, one entry after another.
 */
data class StatsData(
    var content: String
)
