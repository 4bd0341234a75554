/*
 * Lets the user edit a vehicle's name, number and Russian/other country flag, then save it through
 * VehicleEditPresenter. The vehicle comes from the fragment arguments or the saved instance state,
 * and initViews copies it into the form. On save, checkAndSave writes the form back into the same
 * Vehicle object, validates it and passes it to presenter.saveVehicle. When the presenter reports
 * success, onVehicleEditedSuccessfully sends the vehicle to the target fragment and leaves the
 * screen.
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

import moxy.presenter.InjectPresenter

import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentVehicleEditBinding
import ru.garsalix.android.domain.model.realm.Vehicle
import ru.garsalix.android.ui.mvp.auth.registration.vehicle.SelectCountryBottomDialogFragment
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.Utils

class VehicleEditFragment : BaseFragment(), VehicleEditView {
    private var _binding: FragmentVehicleEditBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    @InjectPresenter
    lateinit var presenter: VehicleEditPresenter

    /**
     * Starts as an empty Vehicle and is replaced from the arguments or saved state; setVehicle and
     * selectCountry then change this one instance in place.
     */
    private var vehicle: Vehicle = Vehicle()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initParams runs first, so a vehicle in savedInstanceState, when present, replaces the
        // one taken from the arguments.
        initParams()
        (savedInstanceState?.getSerializable("extras_vehicle") as Vehicle?)?.let { this.vehicle = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores only what is already in vehicle, that is the country choice and the values from
        // the last save attempt; text typed since then is not copied in first.
        outState.putSerializable("extras_vehicle", vehicle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentVehicleEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment holds no views after its view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.hideBottomAppBar()
        initToolbarWithName(view, R.string.edit_vehicle_title)
        // Listeners are attached after the fields are filled, so the initial setText calls do not
        // trigger the error-clearing watchers.
        initViews()
        initListeners()
    }

    /** Ви-ю **/

    override fun onVehicleEditedSuccessfully() {
        // The presenter's result can arrive after the fragment has left the screen, so nothing is
        // done then.
        if (!isVisible || activity == null) return
        showToastMessage(R.string.save_vehicle_success)
        val intent = Intent()
        // Returns the fragment's own edited copy, not the data the server sent back.
        intent.putExtra("extras_vehicle", vehicle)
        if (targetFragment != null) targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        requireActivity().onBackPressed()
    }

    /** Логика **/

    private fun initParams() {
        val arguments = arguments ?: return
        (arguments.getSerializable("extras_vehicle") as Vehicle?)?.let { this.vehicle = it }
        // Cleared after reading, so on recreation only the saved-state copy supplies the vehicle.
        arguments.clear()
    }

    private fun initViews() {
        binding.vehicleNameEditText.setText(vehicle.name)
        val russia = getString(R.string.country_russia)
        val other = getString(R.string.country_other)
        // Any vehicle that is not Russian shows the single "other" label.
        if (vehicle.isRussian) binding.countryTextView.text = russia
        else binding.countryTextView.text = other
        binding.vehicleNumberEditText.setText(vehicle.number)
    }

    private fun initListeners() {
        binding.selectCountryLayout.setOnClickListener { selectCountry() }
        binding.saveButton.setOnClickListener { checkAndSave() }
        binding.vehicleNameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Typing in the field removes the error that checkAndSave set on it.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.vehicleNameInputLayout.isErrorEnabled = false
                binding.vehicleNameInputLayout.error = null
            }
        })
        binding.vehicleNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.vehicleNumberInputLayout.isErrorEnabled = false
                binding.vehicleNumberInputLayout.error = null
            }
        })
    }

    private fun setVehicle() {
        vehicle.name = binding.vehicleNameEditText.text.toString()
        vehicle.number = binding.vehicleNumberEditText.text.toString()
        val russia = getString(R.string.country_russia)
        // The label text is what decides the flag: if it shows the country_other string, isRussian
        // becomes false.
        vehicle.isRussian = russia == binding.countryTextView.text.toString()
    }

    /**
     * Сохраняем авто, если поля были проверены. Если, где-то допущена ошибка - фокус на поле,
     * отображаем соответствующее сообщение об ошибке
     */
    private fun checkAndSave() {
        // Checks run in this order: name, number, number format. The first failure focuses that
        // field and shows its error, and the method returns. For example, with both name and
        // number empty, only the name error appears.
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
        // The format check applies only to Russian vehicles; for other countries any non-empty
        // number passes.
        if (vehicle.isRussian && !Utils.isRuVehicleNumberValid(vehicle.number)) {
            binding.vehicleNumberEditText.requestFocus()
            showKeyboard()
            binding.vehicleNumberInputLayout.error =
                getString(R.string.vehicle_number_format_incorrect)
            return
        }
        // The presenter ignores this call while an earlier save is still in flight.
        presenter.saveVehicle(vehicle)
    }

    private fun selectCountry() {
        hideKeyboard()
        val dialog = SelectCountryBottomDialogFragment.getInstance()
        dialog.setOnItemClickListener(object : SelectCountryBottomDialogFragment.OnItemClickListener {
            // Only the item text is compared with the localized "Russia" string; position is not
            // used.
            override fun onItemClick(item: String, position: Int) {
                binding.countryTextView.text = item
                val russia = getString(R.string.country_russia)
                vehicle.isRussian = russia == item
            }
        })
        dialog.show(childFragmentManager, "SelectCountryBottomDialog")
    }
}
