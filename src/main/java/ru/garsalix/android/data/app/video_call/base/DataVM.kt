/*
 * Wraps a value so its first read returns the wrapper and later reads return null.
 */
package ru.garsalix.android.data.app.video_call.base

data class DataVM<out T : Any>(val data: T) {
    private var wasHandled = false
    fun getIfNotHandled() = if (wasHandled) null else {
        wasHandled = true
        this
    }
}
