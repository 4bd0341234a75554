/*
 * Screen for adding a vehicle to the profile after a search by its number found nothing. The
 * fragment keeps one Vehicle: it is read from the arguments, replaced by saved state when
 * restored, shown in the country label and number field, and edited by the country dialog and by
 * setVehicle. A tap on the add button validates the form, then passes the vehicle to the
 * presenter's addVehicle. The presenter answers through onSuccessVehicleAdded, which leaves the
 * screen.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import moxy.presenter.InjectPresenter

import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentVehicleByNumberNotFoundBinding
import ru.garsalix.android.domain.model.realm.Vehicle
import ru.garsalix.android.ui.mvp.auth.registration.vehicle.SelectCountryBottomDialogFragment
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.Utils

class VehicleByNumberNotFoundFragment : BaseFragment(), VehicleByNumberNotFoundView {

    @InjectPresenter
    lateinit var presenter: VehicleByNumberNotFoundPresenter

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter below
     * throws at any other time, so listeners and views must only be used while the view exists.
     */
    private var _binding: FragmentVehicleByNumberNotFoundBinding? = null
    private val binding: FragmentVehicleByNumberNotFoundBinding get() = _binding!!

    /**
     * Shared by the form, the country dialog and onSaveInstanceState; it starts empty until the
     * arguments or saved state supply one.
     */
    private var vehicle = Vehicle()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are read first, so a vehicle from saved state overrides them on
        // re-creation.
        initParams()
        (savedInstanceState?.getSerializable("extras_vehicle") as Vehicle?)?.let { vehicle = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreate reads, so the edited vehicle survives re-creation.
        outState.putSerializable("extras_vehicle", vehicle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentVehicleByNumberNotFoundBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding getter fails, so nothing may touch binding until the next
        // onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.hideBottomAppBar()
        initToolbarWithName(view, R.string.vehicle_search_title)
        // Views are filled before the watchers are added, so the initial setText on the number
        // field does not fire its watcher.
        initViews()
        initListeners()
    }

    private fun initParams() {
        arguments?.apply {
            // A missing or null value keeps the current vehicle; clear() empties the arguments so
            // a later re-creation does not apply them again.
            vehicle = getSerializable("extras_vehicle") as Vehicle? ?: vehicle
            clear()
        }
    }

    private fun initViews() {
        val russia = getString(R.string.country_russia)
        val other = getString(R.string.country_other)
        // The label follows isRussian: true shows the Russia string, false shows the "other"
        // string.
        if (vehicle.isRussian) {
            binding.countryTextView.text = russia
        } else {
            binding.countryTextView.text = other
        }
        binding.vehicleNumberEditText.setText(vehicle.number)
    }

    private fun initListeners() {
        binding.againButton.setOnClickListener { switchToFirstMode() }
        binding.addVehicleButton.setOnClickListener { checkAndSaveVehicle() }
        binding.vehicleAddToProfileLayout.setOnClickListener { switchToEditMode() }
        binding.selectCountryLayout.setOnClickListener { selectCountry() }

        // Typing clears any error that checkAndSaveVehicle put on this field.
        binding.vehicleNameEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.vehicleNameInputLayout.isErrorEnabled = false
                binding.vehicleNameInputLayout.error = null
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        binding.vehicleNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.vehicleNumberInputLayout.isErrorEnabled = false
                binding.vehicleNumberInputLayout.error = null
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Hides the edit form, shows the add-to-profile prompt again and slides it over 200 ms.
     */
    private fun switchToFirstMode() {
        binding.vehicleEditScrollView.visibility = View.GONE
        binding.vehicleAddToProfileLayout.visibility = View.VISIBLE
        Utils.slideDownView(binding.vehicleAddToProfileLayout, 200L)
    }

    /**
     * Utils animates between the edit form and the prompt over 400 ms.
     */
    private fun switchToEditMode() {
        Utils.slideUpAndDownView(binding.vehicleEditScrollView, binding.vehicleAddToProfileLayout,
                400L)
    }

    private fun selectCountry() {
        // The keyboard is hidden before the bottom sheet opens.
        hideKeyboard()
        val selectCountryBottomDialog = SelectCountryBottomDialogFragment.getInstance()
        selectCountryBottomDialog.setOnItemClickListener(object : SelectCountryBottomDialogFragment.OnItemClickListener { override fun onItemClick(item: String, position: Int) {
            binding.countryTextView.text = item
            // Only an item equal to the Russia string sets isRussian to true; any other choice
            // sets it to false.
            val isRussian = getString(R.string.country_russia) == item
            vehicle.isRussian = isRussian
        } })
        selectCountryBottomDialog.show(childFragmentManager, "SelectCountryBottomDialog")
    }

    /**
     * Copies the form into the shared vehicle. isRussian is taken from the label text, so a label
     * showing "other" gives false even if the dialog was never used.
     */
    private fun setVehicle() {
        vehicle.apply {
            name = binding.vehicleNameEditText.text.toString()
            number = binding.vehicleNumberEditText.text.toString()
            isRussian = getString(R.string.country_russia) ==
                    binding.countryTextView.text.toString()
        }
    }

    /**
     * Clicks are ignored when the fragment is hidden or detached. Checks run in order (name,
     * number, then format), and the first failure focuses that field, opens the keyboard, sets an
     * error and stops. With both fields empty, only the name error appears.
     */
    private fun checkAndSaveVehicle() {
        if (!isVisible || activity == null) return
        setVehicle()
        if (vehicle.name.isEmpty()) {
            binding.vehicleNameEditText.requestFocus()
            showKeyboard()
            binding.vehicleNameInputLayout.error = getString(R.string.required_field)
            return
        }
        if (vehicle.number.isEmpty()) {
            binding.vehicleNumberEditText.requestFocus()
            showKeyboard()
            binding.vehicleNumberInputLayout.error = getString(R.string.required_field)
            return
        }
        // The format check runs only for Russian numbers; other numbers only need to be non-empty.
        if (vehicle.isRussian && !Utils.isRuVehicleNumberValid(vehicle.number)) {
            binding.vehicleNumberEditText.requestFocus()
            showKeyboard()
            binding.vehicleNumberInputLayout.error = getString(R.string.vehicle_number_format_incorrect)
            return
        }
        saveVehicle()
    }

    private fun saveVehicle() {
        // The presenter drops repeat calls while a request is still pending.
        presenter.addVehicle(vehicle)
    }

    override fun onSuccessVehicleAdded() {
        // If the fragment is no longer visible, the back press is skipped.
        if (!isVisible || activity == null) return
        requireActivity().onBackPressed()
    }
}
