/*
 * Gson fills an operator's id, name and ip from same-named JSON keys; each may be null.
 */
package ru.garsalix.android.data.app.video_call.response

import com.google.gson.annotations.SerializedName

data class VideoCallHistoryOperatorResponse(

    @SerializedName("id")
    var id: String?,

    @SerializedName("name")
    var name: String?,

    @SerializedName("ip")
    var ip: String?
)
