/*
 * Pairs an optional result of type T with an optional error of type E.
 */
package ru.garsalix.android.data.app.video_call.items

data class ResponseObject<T, E>(
    var data: T?,
    var error: E?
)
