/*
 * Yields the activity-level default ViewModel factory only when invoked, so calling it before
 * attachment or after detachment makes requireActivity throw.
 */
package ru.garsalix.android.ui.mvvm.fragment.accident

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class VehicleInformationFragmentFactoryLambda(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
