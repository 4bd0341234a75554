/*
 * Gson fills a user's id, name, ip and phone from same-named JSON keys; any may be null.
 */
package ru.garsalix.android.data.app.video_call.response

import com.google.gson.annotations.SerializedName

data class VideoCallHistoryUserResponse(

    @SerializedName("id")
    var id: String?,

    @SerializedName("name")
    var name: String?,

    @SerializedName("ip")
    var ip: String?,

    @SerializedName("phone")
    var phone: String?
)
