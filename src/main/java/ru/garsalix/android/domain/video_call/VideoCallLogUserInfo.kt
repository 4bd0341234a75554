/*
 * Holds the user identity attached to each snapshot and serializes the full name as "fio". The
 * snapshot maker always passes strings here, empty instead of null.
 */
package ru.garsalix.android.domain.video_call

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VideoCallLogUserInfo(

    @SerializedName("phone")
    val phone: String,

    @SerializedName("fio")
    val fullName: String,

    @SerializedName("last")
    val lastName: String? = null,

    @SerializedName("first")
    val firstName: String? = null,

    @SerializedName("patronymic")
    val patronymicName: String? = null
) : Serializable
