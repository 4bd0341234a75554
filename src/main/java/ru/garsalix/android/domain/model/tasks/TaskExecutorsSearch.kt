/*
 * Holds one participant record under Gson's snake_case keys: id, name, phone and avatar are
 * nullable with null defaults, while is_me has no default and must be passed when constructing in
 * Kotlin.
 */
package ru.garsalix.android.domain.model.tasks

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TaskExecutorsSearch(
    @Expose
    @SerializedName("id")
    var id: String? = null,

    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("phone")
    var phone: String? = null,
    @Expose
    @SerializedName("avatar")
    var avatar: String? = null,

    @Expose
    @SerializedName("is_me")
    var is_me: Boolean,

)
