/*
 * Holds one video call record as a mutable data class; every property has a default, so an
 * instance can be created empty and filled in later.
 */
package ru.garsalix.android.data.app.video_call.history

/**
 * Unless set otherwise, id is -1, the Long times are 0, and all strings are null.
 */
data class VideoCallHistory(
        var id: Long = -1,

        var localItemId: String? = null,

        var operatorId: String? = null,
        var operatorName: String? = null,
        var operatorIp: String? = null,

        var userId: String? = null,
        var userName: String? = null,
        var userIp: String? = null,
        var userPhone: String? = null,

        var startedAt: Long = 0,
        var finishedAt: Long = 0,
        var duration: Long = 0,

        var dateDisplay: String? = null,
        var dateDetailDisplay: String? = null,
        var durationDisplay: String? = null,

        var creationTime: Long = 0
)
