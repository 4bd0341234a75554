/*
 * Two user access types, which Gson reads and writes as their serialized string names.
 */
package ru.garsalix.android.domain.model.ui

import com.google.gson.annotations.SerializedName

enum class UserAccessType {
    @SerializedName("112")
    ACCESS_112,

    @SerializedName("evacuation")
    ACCESS_EVACUATION,
}
