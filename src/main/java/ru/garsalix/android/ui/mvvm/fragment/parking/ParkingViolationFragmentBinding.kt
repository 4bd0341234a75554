/*
 * Wraps FragmentParkingViolationBinding.bind as a function object that maps a View to its binding.
 */
package ru.garsalix.android.ui.mvvm.fragment.parking

import android.view.View
import ru.garsalix.android.databinding.FragmentParkingViolationBinding

private object ParkingViolationFragmentBinding : (View) -> FragmentParkingViolationBinding {
    override fun invoke(p1: View): FragmentParkingViolationBinding = FragmentParkingViolationBinding.bind(p1)
}
