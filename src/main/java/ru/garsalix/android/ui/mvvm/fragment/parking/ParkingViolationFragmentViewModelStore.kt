/*
 * Returns the hosting activity's ViewModelStore when invoked, so view models kept in it are scoped
 * to the activity.
 */
package ru.garsalix.android.ui.mvvm.fragment.parking

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ParkingViolationFragmentViewModelStore(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
