/*
 * A String callback that ignores its argument and does nothing.
 */
package ru.garsalix.android.ui.mvvm.fragment.parking

private object ParkingViolationFragmentChangeListener1 : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
