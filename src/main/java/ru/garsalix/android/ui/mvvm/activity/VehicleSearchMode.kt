/*
 * Controls whether the vehicle picker shows its fill-in-manually button.
 */
package ru.garsalix.android.ui.mvvm.activity

enum class VehicleSearchMode {
    WITHOUT_BUTTON, WITH_BUTTON;
}
