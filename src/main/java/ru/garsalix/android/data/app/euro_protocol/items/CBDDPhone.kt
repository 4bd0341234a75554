/*
 * Wraps one phone string that Gson reads from a phone key.
 */
package ru.garsalix.android.data.app.euro_protocol.items

import com.google.gson.annotations.SerializedName

data class CBDDPhone(
    @SerializedName("phone")
    val phone: String
)
