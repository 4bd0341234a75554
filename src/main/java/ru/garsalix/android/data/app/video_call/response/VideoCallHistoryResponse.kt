/*
 * Gson reads a count from "total" and call entries from "calls"; either may be null.
 */
package ru.garsalix.android.data.app.video_call.response

import com.google.gson.annotations.SerializedName

data class VideoCallHistoryResponse(

    @SerializedName("total")
    var total: Long?,

    @SerializedName("calls")
    var calls: List<VideoCallHistoryItemResponse>?
)
