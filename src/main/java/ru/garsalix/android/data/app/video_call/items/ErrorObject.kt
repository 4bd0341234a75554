/*
 * Holds an error's numeric code and an optional text description.
 */
package ru.garsalix.android.data.app.video_call.items

data class ErrorObject(
    var code: Int,
    var description: String?
)
