/*
 * Contract for components that report whether their current state is valid.
 */
package ru.garsalix.android.ui.common.custom_view

interface Validatable {
    fun isValid() : Boolean
}
