/*
 * Generic response envelope that Gson parses into a success flag, a payload of type T under data,
 * and nullable message and errorCode strings.
 */
package ru.garsalix.android.domain.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ServerResponseV2<T>(
    @SerializedName("success")
    val isSuccess: Boolean,
    @SerializedName("data")
    val data: T,
    @SerializedName("message")
    val errorText: String?,
    @SerializedName("errorCode")
    val errorCode: String?
) : Serializable
