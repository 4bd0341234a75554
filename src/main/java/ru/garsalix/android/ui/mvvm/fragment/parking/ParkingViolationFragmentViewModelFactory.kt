/*
 * Supplies the hosting activity's default ViewModelProvider factory when invoked; requireActivity
 * throws if the fragment is not attached at that moment.
 */
package ru.garsalix.android.ui.mvvm.fragment.parking

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ParkingViolationFragmentViewModelFactory(private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
