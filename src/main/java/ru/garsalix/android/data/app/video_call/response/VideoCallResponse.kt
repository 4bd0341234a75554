/*
 * Gson fills a payload of type T from "data" and a flag from "isSuccess"; a missing "isSuccess"
 * leaves false.
 */
package ru.garsalix.android.data.app.video_call.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class VideoCallResponse<T> : Serializable {
    @SerializedName("data")
    var data: T? = null

    @SerializedName("isSuccess")
    var isSuccess: Boolean = false
}
