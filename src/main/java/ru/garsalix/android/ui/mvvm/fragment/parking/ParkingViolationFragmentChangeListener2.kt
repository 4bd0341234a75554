/*
 * Like the first listener, a no-op callback that takes a String.
 */
package ru.garsalix.android.ui.mvvm.fragment.parking

private object ParkingViolationFragmentChangeListener2 : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
