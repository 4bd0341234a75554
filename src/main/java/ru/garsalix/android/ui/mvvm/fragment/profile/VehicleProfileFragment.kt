/*
 * Shows a profile menu with entries for vehicles and for the driver's license, and hides the
 * bottom app bar. Each tap logs an open event, then asks the hosting MainActivity to show the
 * matching child fragment.
 */
package ru.garsalix.android.ui.mvvm.fragment.profile

import android.os.Bundle
import android.view.View

import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentVehicleProfileBinding
import ru.garsalix.android.domain.accident.DriversLicenseLoggerImpl
import ru.garsalix.android.domain.accident.VehicleLoggerImpl
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.utils.extention.viewBinding

class VehicleProfileFragment : BaseKtxFragment(R.layout.fragment_vehicle_profile) {

    /**
     * Bound from this fragment's inflated layout, so it is read only after onViewCreated.
     */
    private val binding: FragmentVehicleProfileBinding by viewBinding(FragmentVehicleProfileBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        initListeners()
    }

    private fun initViews(view: View) {
        initToolbarWithName(view, R.string.my_vehicles_v2)
        // Assumes the host is MainActivity; any other host throws ClassCastException.
        activity?.let {
            (it as MainActivity).hideBottomAppBar()
        }
    }

    private fun initListeners() {
        binding.myVehiclesLayout.setOnClickListener {
            openVehicleList()
        }
        binding.driversLicenseLayout.setOnClickListener {
            openDriversLicense()
        }
    }

    private fun openVehicleList() {
        // Taps while the fragment is not visible or detached do nothing, neither logging nor
        // navigating.
        if (isVisible && activity != null) {
            VehicleLoggerImpl.get().open()
            // Null activity returns here, after the open event is already logged; a
            // non-MainActivity host throws.
            val activity: MainActivity = activity as MainActivity? ?: return
            activity.setFragmentChild(VehicleFragment())
        }
    }

    private fun openDriversLicense() {
        if (isVisible && activity != null) {
            DriversLicenseLoggerImpl.get().open()
            val activity: MainActivity = activity as MainActivity? ?: return
            activity.setFragmentChild(
                VehicleProfileDriverLicenseFragment.getInstance()
            )
        }
    }
}
