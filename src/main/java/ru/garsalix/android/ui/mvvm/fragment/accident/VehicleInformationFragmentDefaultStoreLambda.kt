/*
 * Returns the host activity's ViewModelStore, so stored ViewModels are shared across its
 * fragments; throws while the fragment is detached.
 */
package ru.garsalix.android.ui.mvvm.fragment.accident

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class VehicleInformationFragmentDefaultStoreLambda(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
