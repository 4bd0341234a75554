/*
 * Yields the host activity's ViewModelStore when invoked, so ViewModels kept there outlive this
 * fragment; throws if detached.
 */
package ru.garsalix.android.ui.mvvm.fragment.accident

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class VehicleInformationFragmentStoreLambda(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
