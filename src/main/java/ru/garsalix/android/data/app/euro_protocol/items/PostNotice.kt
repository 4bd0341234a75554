/*
 * Carries a notice id, type and send-to-all flag, which Gson maps to the JSON keys id, type and
 * isAll.
 */
package ru.garsalix.android.data.app.euro_protocol.items

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PostNotice(
    @SerializedName("id")
    var noticeId: String?,
    @SerializedName("type")
    var noticeType: String,
    @SerializedName("isAll")
    var isAllSend: Boolean
) : Serializable
