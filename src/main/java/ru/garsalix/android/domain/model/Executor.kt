/*
 * Gson-mapped task executor, with every field nullable: id, name and phone.
 */
package ru.garsalix.android.domain.model

import com.google.gson.annotations.SerializedName

data class Executor(
    @SerializedName("id")
    val id: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("phone")
    val phone: String?
)
