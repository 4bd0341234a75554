/*
 * Gson reads an account-deletion reply into this: a success flag, plus a message and error code
 * that default to null.
 */
package ru.garsalix.android.domain.model.response.user

import com.google.gson.annotations.SerializedName

data class DeleteAccount(
    @SerializedName("isSuccess") val isSuccess: Boolean,
    @SerializedName("message") val message: String? = null,
    @SerializedName("errorCode") val errorCode: String? = null
)
