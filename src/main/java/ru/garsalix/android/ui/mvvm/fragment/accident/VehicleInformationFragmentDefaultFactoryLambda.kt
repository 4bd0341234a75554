/*
 * On each call, returns the host activity's default ViewModel factory; requireActivity throws
 * IllegalStateException when the fragment is not attached.
 */
package ru.garsalix.android.ui.mvvm.fragment.accident

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class VehicleInformationFragmentDefaultFactoryLambda(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
