/*
 * Contract for views that report their input as a keyed answer map.
 */
package ru.garsalix.android.ui.common.custom_view

interface Collector {
    fun collectAnswer() : Map<String, Any?>
}
