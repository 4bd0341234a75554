/*
 * Contract for views that display an error and wire its clearing.
 */
package ru.garsalix.android.ui.common.custom_view

interface ErrorWatcher {
    fun showError()
    fun initClearErrorListener()
}
