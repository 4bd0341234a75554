/*
 * Wraps FragmentVehicleInformationBinding.bind as a (View) -> binding function object, for callers
 * that take a binding factory.
 */
package ru.garsalix.android.ui.mvvm.fragment.accident

import android.view.View
import ru.garsalix.android.databinding.FragmentVehicleInformationBinding

internal object VehicleInformationFragmentBindingFactory : (View) -> FragmentVehicleInformationBinding {
    override fun invoke(view: View): FragmentVehicleInformationBinding {
        return FragmentVehicleInformationBinding.bind(view)
    }
}
