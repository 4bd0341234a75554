/*
 * Runs the form for adding a vehicle: it shows and collects a name, a country label and a number,
 * and keeps them in one Vehicle object that survives recreation through the arguments and the
 * saved instance state. Pressing save copies the fields into that Vehicle, checks them in a fixed
 * order, and hands it to VehicleAddPresenter. The presenter calls back onVehicleAddedSuccessfully,
 * which passes the same Vehicle to the target fragment through onActivityResult and then navigates
 * back. The country is kept only as the text of countryTextView, and isRussian is worked out by
 * comparing that text with the localized country_russia string.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.io.Serializable
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentVehicleAddBinding
import ru.garsalix.android.domain.model.realm.Vehicle
import ru.garsalix.android.ui.mvp.auth.registration.vehicle.SelectCountryBottomDialogFragment
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.Utils

class VehicleAddFragment: BaseFragment(), VehicleAddView {

    @InjectPresenter lateinit var presenter: VehicleAddPresenter

    private var _binding: FragmentVehicleAddBinding? = null
    /**
     * Non-null view binding that is only usable between onCreateView and onDestroyView; reading it
     * outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Starts empty and is replaced by the vehicle from the arguments or the saved state; the form
     * reads from it and writes back into it.
     */
    private var vehicle = Vehicle()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The arguments are read and then cleared, so on recreation only the saved-state copy, if
        // present, replaces the default Vehicle, and it takes priority over anything read first.
        initParams()
        (savedInstanceState?.getSerializable(EXTRAS_VEHICLE) as Vehicle?)?.let { vehicle = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The cast throws ClassCastException at runtime if Vehicle does not implement
        // Serializable.
        outState.putSerializable(EXTRAS_VEHICLE, vehicle as Serializable)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        _binding = FragmentVehicleAddBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy, so any later listener call that
        // touches binding fails.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity?)?.hideBottomAppBar()

        initToolbarWithName(view, R.string.edit_vehicle_title)

        initViews()
        initListeners()
    }

    override fun onVehicleAddedSuccessfully() {
        // Runs only while the fragment is attached and visible; otherwise the toast, the result
        // and the back navigation are all skipped.
        if(isVisible && activity != null) {
            showToastMessage(R.string.new_vehicle_added_succefully)

            val intent = Intent()
            intent.putExtra(EXTRAS_VEHICLE, vehicle as Serializable)
            // Sends back the locally edited vehicle, not the server's copy; if there is no target
            // fragment nothing is delivered, but the screen still closes.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)

            requireActivity().onBackPressed()
        }
    }

    private fun initParams() {
        arguments?.apply {
            // A missing or null extra keeps the current default Vehicle.
            vehicle = getSerializable(EXTRAS_VEHICLE) as Vehicle? ?: vehicle
            clear()
        }
    }

    private fun initViews() {
        // name
        binding.vehicleNameEditText.setText(vehicle.name)

        // country
        val russianLabel = getString(R.string.country_russia)
        val otherLabel = getString(R.string.country_other)
        // Chooses the label from the flag, and setVehicle later turns that label back into the
        // flag.
        if(vehicle.isRussian) {
            binding.countryTextView.text = russianLabel
        }else {
            binding.countryTextView.text = otherLabel
        }

        // number
        binding.vehicleNumberEditText.setText(vehicle.number)
    }

    private fun initListeners() {
        binding.selectCountryLayout.setOnClickListener { selectCountry() }

        binding.saveButton.setOnClickListener { checkAndSave() }

        binding.vehicleNameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Clears the "required" or format error as soon as the user edits the field again.
                binding.vehicleNameInputLayout.setErrorEnabled(false)
                binding.vehicleNameInputLayout.setError(null)
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })

        binding.vehicleNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                binding.vehicleNumberInputLayout.setErrorEnabled(false)
                binding.vehicleNumberInputLayout.setError(null)
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
    }

    private fun setVehicle() {
        // name
        vehicle.name = binding.vehicleNameEditText.text.toString()

        // number
        vehicle.number = binding.vehicleNumberEditText.text.toString()

        // country
        val russianLabel = getString(R.string.country_russia)
        // A label equal to the Russia string gives true; the "other" label or any other text gives
        // false.
        vehicle.isRussian = russianLabel == binding.countryTextView.text.toString()
    }

    private fun checkAndSave() {
        // The same attached-and-visible guard as the success callback, so a tap arriving after
        // detach is ignored.
        if (!isVisible || activity == null) {
            return
        }

        setVehicle()

        // Checks run in order: name, then number, then Russian format. The first failure focuses
        // that field, opens the keyboard, shows the error and returns without calling the
        // presenter.
        if(vehicle.name.isEmpty()) {
            binding.vehicleNameEditText.requestFocus()
            showKeyboard()
            binding.vehicleNameInputLayout.error = getString(R.string.required_field)
            return
        }
        if(vehicle.number.isEmpty()) {
            binding.vehicleNumberEditText.requestFocus()
            showKeyboard()
            binding.vehicleNumberInputLayout.error = getString(R.string.required_field)
            return
        }

        // The format is checked only for Russian vehicles; for any other country, any non-empty
        // number is accepted.
        if(vehicle.isRussian && !Utils.isRuVehicleNumberValid(vehicle.number)) {
            binding.vehicleNumberEditText.requestFocus()
            showKeyboard()
            binding.vehicleNumberInputLayout.error = getString(R.string.vehicle_number_format_incorrect)
            return
        }

        presenter.addVehicle(vehicle)
    }

    private fun selectCountry() {
        hideKeyboard()

        val selectCountryDialog = SelectCountryBottomDialogFragment.getInstance()
        selectCountryDialog.setOnItemClickListener(object : SelectCountryBottomDialogFragment.OnItemClickListener {
            override fun onItemClick(
                item: String,
                position: Int
            ) {
                binding.countryTextView.text = item

                val russianLabel = getString(R.string.country_russia)
                // Updates the flag at once, although setVehicle derives it again from the label
                // when saving.
                vehicle.isRussian = russianLabel == item
            }
        })
        selectCountryDialog.show(childFragmentManager, SELECT_COUNTRY_BOTTOM_DIALOG_FRAGMENT)
    }

    companion object {
        const val EXTRAS_VEHICLE = "extras_vehicle"
        private const val SELECT_COUNTRY_BOTTOM_DIALOG_FRAGMENT = "SelectCountryBottomDialog"
    }
}
