/*
 * Form for adding or editing a vehicle during registration. It resolves a VehicleRequest from the
 * arguments, fills the fields, validates them and hands the result back by calling the target
 * fragment's onActivityResult, then goes back. Edit mode follows from the request already having a
 * number. The country comes from SelectCountryBottomDialogFragment, and its isRussian flag decides
 * whether the number must pass the Russian format check. Delete returns the same request and
 * result code, marked only by extraTag. The injected presenter is not called anywhere in this
 * class.
 */
package ru.garsalix.android.ui.mvp.auth.registration.vehicle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentVehicleEditRegFlowBinding
import ru.garsalix.android.domain.model.request.vehicle.VehicleRequest
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.Utils

class VehicleEditRegFlowFragment : BaseFragment(), VehicleEditRegFlowView {

    private var _binding: FragmentVehicleEditRegFlowBinding? = null

    private val binding get() = _binding!!

    @InjectPresenter
    lateinit var presenter: VehicleEditRegFlowPresenter

    /**
     * Replaced in initParams by the argument request, or kept as a fresh one with the id from the
     * arguments.
     */
    private var vehicleRequest = VehicleRequest()
    private var isEditMode = false
    /**
     * Held so onStop can dismiss an open delete confirmation.
     */
    private var vehicleDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so isEditMode is set before onViewCreated chooses the toolbar title and
        // shows or hides the delete row.
        initParams()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVehicleEditRegFlowBinding.inflate(inflater, container, false)
        // Inflate the layout for this fragment
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initVehicleToolbar(view)
        initViews()
        initListeners()
    }

    override fun onStop() {
        super.onStop()
        vehicleDialog?.dismiss()
    }

    private fun initParams() {
        arguments?.let {

            // A missing key gives null, which sends control to the branch for a new vehicle.
            val vehicle: VehicleRequest? = it.getSerializable("extras_vehicle_request") as VehicleRequest?

            vehicle?.let { vehicle ->
                vehicleRequest = vehicle
            } ?: run {
                // Falls back to id 1 when no id is passed.
                val vehicleId = it.getLong("extras_vehicle_id", 1)
                vehicleRequest.id = vehicleId
                // новый автомобиль - предустановлена страна Россия
                vehicleRequest.isRussian = true
            }

            // After clearing, only the resolved request is kept, so a recreated fragment reads the
            // same vehicle back.
            it.clear()
            // Writing the resolved request back means a recreated fragment takes the first branch
            // and keeps the same id and country.
            it.putSerializable("extras_vehicle_request", vehicleRequest)
        }
        // A null or empty number counts as a new vehicle; for example, "" gives the add title and
        // a hidden delete row.
        isEditMode = !vehicleRequest.number.isNullOrEmpty()
    }

    private fun initVehicleToolbar(view: View) {
        (activity as? MainActivity)?.hideBottomAppBar()
        initToolbarWithName(view, if (isEditMode) R.string.edit_vehicle_title else R.string.add_vehicle_title)
    }

    private fun initViews() {

        val russianCountryString = getString(R.string.country_russia)
        val otherCountryString = getString(R.string.country_other)

        if (vehicleRequest.isRussian)
            binding.countryTextView.setText(russianCountryString)
        else
            binding.countryTextView.setText(otherCountryString)

        // In add mode the text fields keep their layout defaults and deleting is not offered.
        if (isEditMode) {
            binding.vehicleNameEditText.setText(vehicleRequest.name)
            binding.vehicleNumberEditText.setText(vehicleRequest.number)
            binding.vehicleDeleteLayout.isVisible = true
        } else {
            binding.vehicleDeleteLayout.isVisible = false
        }
    }

    private fun initListeners() {
        binding.selectCountryLayout.setOnClickListener { selectCountry() }
        binding.saveButton.setOnClickListener { checkAndSaveVehicle() }
        binding.vehicleDeleteLayout.setOnClickListener { deleteVehicleDialog() }

        binding.vehicleNameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                // Typing clears the error that checkAndSaveVehicle put on this field.
                binding.vehicleNameInputLayout.apply {
                    isErrorEnabled = false
                    error = null
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        binding.vehicleNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                binding.vehicleNumberInputLayout.apply {
                    isErrorEnabled = false
                    error = null
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    private fun setVehicle() {
        vehicleRequest.name = binding.vehicleNameEditText.text.toString()
        vehicleRequest.number = binding.vehicleNumberEditText.text.toString()
        // Recomputed by comparing the shown label with the localized Russia string, the same label
        // the country sheet displays.
        vehicleRequest.isRussian = getString(R.string.country_russia) == binding.countryTextView.text.toString()
    }

    private fun checkAndSaveVehicle() {
        // Every action here needs a target fragment; without one, tapping save does nothing.
        if (isVisible && activity != null && targetFragment != null) {

            setVehicle()

            // Checks run in order (name, then number, then number format), and the first failure
            // focuses its field, opens the keyboard and stops the save.
            if (vehicleRequest.name.isEmpty()) {
                binding.vehicleNameEditText.requestFocus()
                showKeyboard()
                binding.vehicleNameInputLayout.error = getString(R.string.required_field)
                return
            }

            if (vehicleRequest.number.isEmpty()) {
                binding.vehicleNumberEditText.requestFocus()
                showKeyboard()
                binding.vehicleNumberInputLayout.error = getString(R.string.required_field)
                return
            }

            // Numbers for other countries are accepted without a format check.
            if (vehicleRequest.isRussian) {
                if (!Utils.isRuVehicleNumberValid(vehicleRequest.number)) {
                    binding.vehicleNumberEditText.requestFocus()
                    showKeyboard()
                    binding.vehicleNumberInputLayout.error = getString(R.string.vehicle_number_format_incorrect)
                    return
                }
            }

            saveVehicle()
        }
    }

    private fun saveVehicle() {
        if (isVisible && activity != null && targetFragment != null) {
            val intent = Intent()
            intent.putExtra("extras_vehicle_request", vehicleRequest)
            // Delivers the result directly through targetRequestCode, then the back press closes
            // this screen.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            requireActivity().onBackPressed()
        }
    }

    private fun deleteVehicleDialog() {
        if (isVisible && activity != null && targetFragment != null) {
            vehicleDialog = AlertDialog.Builder(requireActivity())
                .setMessage(R.string.delete_vehicle_dialog)
                .setPositiveButton(R.string.yes) { dialog, which ->
                    deleteVehicle()
                }.setNegativeButton(R.string.no, null).create()
            vehicleDialog?.show()
        }
    }

    private fun deleteVehicle() {
        if (isVisible && activity != null && targetFragment != null) {

            // Save and delete both return RESULT_OK, so the receiver can tell them apart only by
            // this tag.
            vehicleRequest.extraTag = "delete_vehicle"

            val intent = Intent()
            intent.putExtra("extras_vehicle_request", vehicleRequest)
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            requireActivity().onBackPressed()
        }
    }

    private fun selectCountry() {
        hideKeyboard()
        val selectCountryBottomDialogFragment = SelectCountryBottomDialogFragment.getInstance()
        selectCountryBottomDialogFragment.setOnItemClickListener(object : SelectCountryBottomDialogFragment.OnItemClickListener {
            override fun onItemClick(item: String, position: Int) {
                binding.countryTextView.text = item
                // Sets the flag at once, although setVehicle derives it again from the shown text
                // when saving.
                vehicleRequest.isRussian = getString(R.string.country_russia) == item
            }
        })
        // Shown through childFragmentManager, so the sheet belongs to this fragment.
        selectCountryBottomDialogFragment.show(childFragmentManager, SelectCountryBottomDialogFragment.TAG)
    }
}
