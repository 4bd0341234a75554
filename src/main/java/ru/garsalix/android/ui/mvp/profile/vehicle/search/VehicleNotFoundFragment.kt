/*
 * Shows a vehicle's name, number and country, and lets the user delete the vehicle or switch to an
 * edit form and save it. Both actions go to VehicleNotFoundPresenter. On first creation the
 * vehicle comes from the "extras_vehicle" argument; after recreation it comes from the saved
 * state, and onSaveInstanceState writes it back there. The toolbar's edit item hides the summary
 * layout, shows the edit scroll view and then hides itself. Save copies the form into the vehicle,
 * validates it and only then calls the presenter.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import moxy.presenter.InjectPresenter

import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentVehicleNotFoundBinding
import ru.garsalix.android.domain.model.realm.Vehicle
import ru.garsalix.android.ui.mvp.auth.registration.vehicle.SelectCountryBottomDialogFragment
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.Utils

class VehicleNotFoundFragment : BaseFragment(), VehicleNotFoundView {

    private var _binding: FragmentVehicleNotFoundBinding? = null
    /**
     * Throws if used outside the view's lifetime, because _binding is null before onCreateView and
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    @InjectPresenter
    lateinit var presenter: VehicleNotFoundPresenter

    /**
     * Stays an empty Vehicle when neither the arguments nor the saved state carry one. setVehicle
     * and the country dialog change this same instance, which is the one saved and passed to the
     * presenter.
     */
    private var vehicle = Vehicle()

    private var menuItemEdit: MenuItem? = null
    private var vehicleDeleteAlertDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initParams runs before the saved-state read, so a vehicle restored from saved state
        // replaces the one taken from the arguments.
        initParams()
        (savedInstanceState?.getSerializable("extras_vehicle") as Vehicle?)?.let {
            vehicle = it
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("extras_vehicle", vehicle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVehicleNotFoundBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initVehicleNotFoundToolbar(view)
        initViews()
        initListeners()
    }

    override fun onStop() {
        super.onStop()

        // Dismissing the dialog here keeps it from outliving the visible fragment; each delete
        // click builds a new one.
        vehicleDeleteAlertDialog?.dismiss()
    }

    override fun finishWork() {
        // Leaves the screen through the activity's back handling only while the fragment is
        // attached and visible; otherwise it does nothing.
        if (activity != null && isVisible)
            requireActivity().onBackPressed()
    }

    //---------------- Private methods ----------------

    private fun initParams() {
        arguments?.apply {
            (getSerializable("extras_vehicle") as Vehicle?)?.let {
                vehicle = it
            }
            // Clearing the arguments means a recreated instance finds no "extras_vehicle" there;
            // onCreate then takes the vehicle from the saved instance state.
            clear()
        }
    }

    private fun initVehicleNotFoundToolbar(view: View) {
        if (activity != null && isAdded) {
            // The cast expects MainActivity as the host and throws ClassCastException under any
            // other activity.
            val mainActivity = activity as MainActivity
            mainActivity.hideBottomAppBar()

            val navigationIcon = ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_arrow_back_white)

            view.findViewById<Toolbar>(R.id.toolbar).apply {
                setTitleTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
                setNavigationIcon(navigationIcon)
                setNavigationOnClickListener {
                    requireActivity().onBackPressed()
                }
                setTitle(R.string.vehicle_on_parking_fine_title)

                inflateMenu(R.menu.menu_vehicle_edit)
                // Kept so that onMenuVehicleEditClick can hide the edit item once the form is
                // shown.
                menuItemEdit = menu.findItem(R.id.edit)
                setOnMenuItemClickListener { menuItem: MenuItem ->
                    if (menuItem.itemId == R.id.edit) {
                        onMenuVehicleEditClick()
                        true
                    } else
                        false
                }
            }
        }
    }

    private fun initViews() {
        binding.vehicleEvacuationNotFoundLayout.apply {
            vehicleNameTextView.text = vehicle.name
            vehicleNumberTextView.text = vehicle.number
        }
        binding.vehicleNameEditText.setText(vehicle.name)
        binding.vehicleNumberEditText.setText(vehicle.number)

        val russia = getString(R.string.country_russia)
        val other = getString(R.string.country_other)
        // The country label doubles as state: setVehicle later reads it back and marks the vehicle
        // Russian only if the label equals the country_russia string, so the two labels must
        // differ.
        if (vehicle.isRussian)
            binding.countryTextView.text = russia
        else
            binding.countryTextView.text = other
    }

    private fun initListeners() {
        binding.vehicleEvacuationNotFoundLayout.vehicleDeleteLayout.setOnClickListener { showDeleteVehicleDialog() }
        binding.selectCountryLayout.setOnClickListener { selectCountry() }
        binding.saveButton.setOnClickListener { onSaveVehicleClick() }
    }

    private fun showDeleteVehicleDialog() {
        if (isVisible && activity != null)
            vehicleDeleteAlertDialog = AlertDialog.Builder(requireActivity())
                .setTitle(R.string.deleting)
                .setMessage(R.string.want_delete_vehicle)
                .setPositiveButton(R.string.yes) { _, _ -> onVehicleDeleteClick() }
                .setNegativeButton(R.string.no) { _, _ -> vehicleDeleteAlertDialog!!.dismiss() }
                .setCancelable(false)
                .show()
    }

    private fun onVehicleDeleteClick() {
        presenter.deleteVehicle(vehicle)
    }

    private fun onMenuVehicleEditClick() {
        if (isVisible && activity != null) {
            binding.vehicleEvacuationNotFoundLayout.root.visibility = View.GONE
            binding.vehicleEditScrollView.visibility = View.VISIBLE
            menuItemEdit?.isVisible = false
        }
    }

    private fun setVehicle() {
        vehicle.name = binding.vehicleNameEditText.text.toString()
        vehicle.number = binding.vehicleNumberEditText.text.toString()
        // The flag is derived from the label text rather than kept from the vehicle, so the saved
        // value is whatever initViews or selectCountry last put in the label.
        vehicle.isRussian = (getString(R.string.country_russia) == binding.countryTextView.text.toString())
    }

    private fun onSaveVehicleClick() {
        if (isVisible && activity != null) {
            setVehicle()

            // Checks run in order and stop at the first failure: empty name, then empty number,
            // then the number format, which is checked only for Russian vehicles. For example, a
            // filled name with an empty number focuses the number field, opens the keyboard and
            // shows required_field on the number input.
            when {
                vehicle.name.isEmpty() -> {
                    binding.vehicleNameEditText.requestFocus()
                    showKeyboard()
                    binding.vehicleNameInputLayout.error = getString(R.string.required_field)
                }
                vehicle.number.isEmpty() -> {
                    binding.vehicleNumberEditText.requestFocus()
                    showKeyboard()
                    binding.vehicleNumberInputLayout.error = getString(R.string.required_field)
                }
                vehicle.isRussian && !Utils.isRuVehicleNumberValid(vehicle.number) -> {
                    binding.vehicleNumberEditText.requestFocus()
                    showKeyboard()
                    binding.vehicleNumberInputLayout.error = getString(R.string.vehicle_number_format_incorrect)
                }
                else -> saveVehicle()
            }
        }
    }

    private fun saveVehicle() {
        presenter.saveVehicle(vehicle)
    }

    private fun selectCountry() {
        hideKeyboard()

        val selectCountryBottomDialog = SelectCountryBottomDialogFragment.getInstance()
        selectCountryBottomDialog.setOnItemClickListener(object : SelectCountryBottomDialogFragment.OnItemClickListener {
            override fun onItemClick(item: String, position: Int) {
                binding.countryTextView.text = item

                // Updates the flag together with the label so the vehicle matches the label before
                // saving; setVehicle still recomputes the flag from the label on save.
                vehicle.isRussian = getString(R.string.country_russia) == item
            }
        })
        selectCountryBottomDialog.show(childFragmentManager, "SelectCountryBottomDialog")
    }
}
