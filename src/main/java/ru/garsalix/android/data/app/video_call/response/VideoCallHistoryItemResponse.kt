/*
 * Gson fills one call-history entry from the keys named in each annotation; every field is
 * nullable, so a key missing from the JSON leaves null.
 */
package ru.garsalix.android.data.app.video_call.response

import com.google.gson.annotations.SerializedName

data class VideoCallHistoryItemResponse(

    @SerializedName("operator")
    var operator: VideoCallHistoryOperatorResponse?,

    @SerializedName("user")
    var user: VideoCallHistoryUserResponse?,

    @SerializedName("startedAt")
    var startedAt: Long?,

    @SerializedName("finishedAt")
    var finishedAt: Long?,

    @SerializedName("duration")
    var duration: Long?,

    @SerializedName("id")
    var id: String?
)
