/*
 * Tracking configuration that Gson reads as four boolean flags plus a title and text. Every field
 * is marked @Expose, so each one stays included when Gson excludes fields that lack that
 * annotation.
 */
package ru.garsalix.android.domain.model.response.tracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Configuration(
    @SerializedName("isDone")
    @Expose
    val isDone: Boolean,
    @SerializedName("isMap")
    @Expose
    val isMap: Boolean,
    @SerializedName("isCheck")
    @Expose
    val isCheck: Boolean,
    @SerializedName("isPhone")
    @Expose
    val isPhone: Boolean,
    @SerializedName("title")
    @Expose
    val title: String,
    @SerializedName("text")
    @Expose
    val text: String
) : Serializable
