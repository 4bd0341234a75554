/*
 * Lets the user add a vehicle, or view, edit and delete an existing one, and hands the result back
 * to the fragment that opened this screen. When the arguments carry a Vehicle under
 * "extras_vehicle", the screen starts in edit mode. It first shows a summary with a delete row and
 * reveals the form only after the toolbar edit action. Without a vehicle, the form opens directly.
 * The vehicle and mode survive recreation through the saved state. Saving or deleting tags the
 * vehicle, passes it to the target fragment's onActivityResult and then goes back.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import java.io.Serializable
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentVehicleAddEditBinding
import ru.garsalix.android.domain.model.realm.Vehicle
import ru.garsalix.android.ui.mvp.auth.registration.vehicle.SelectCountryBottomDialogFragment
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.Utils

class VehicleAddEditFragment : BaseFragment(), VehicleAddEditView {

    @InjectPresenter
    lateinit var presenter: VehicleAddEditPresenter

    /**
     * Set only between onCreateView and onDestroyView, and the binding getter below throws outside
     * that window, so the destroyed view is not held.
     */
    private var _binding: FragmentVehicleAddEditBinding? = null
    private val binding get() = _binding!!

    /**
     * Starts as an empty Vehicle. It is replaced when the arguments carry one, which switches
     * the screen to edit mode, or when the saved state restores one.
     */
    private var vehicle: Vehicle = Vehicle()
    /**
     * True when an existing vehicle is shown; it chooses the title, the menu, the visible layout
     * and the button text.
     */
    private var isEditMode = false
    /**
     * Kept so the edit action can hide itself once the form is opened; it stays null in add mode,
     * where no menu is inflated.
     */
    private var menuItemEdit: MenuItem? = null
    /**
     * Kept so the dialog can be dismissed from its own No button and in onStop.
     */
    private var vehicleDeleteAlertDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs first so that the saved state read next overrides whatever the arguments gave.
        initParams()

        // The arguments were cleared the first time, so on recreation initParams falls back to add
        // mode, and only the saved vehicle and flag bring edit mode back.
        if (savedInstanceState != null) {
            val savedVehicle = savedInstanceState.getSerializable("extras_vehicle") as Vehicle?
            if (savedVehicle != null) {
                vehicle = savedVehicle
                isEditMode = savedInstanceState.getBoolean("is_edit_mode")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("extras_vehicle", vehicle as Serializable)
        outState.putBoolean("is_edit_mode", isEditMode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentVehicleAddEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are filled before the listeners are attached, so setting the stored name and
        // number does not fire the error-clearing watchers.
        initVehicleToolbar(view)
        initViews()
        initListeners()
    }

    override fun onStop() {
        super.onStop()

        // Dismissed here so the dialog does not stay up once the fragment stops; a new dialog is
        // built on every click of the delete row.
        if (vehicleDeleteAlertDialog != null) {
            vehicleDeleteAlertDialog!!.dismiss()
        }
    }

    private fun initParams() {
        isEditMode = false

        val args = arguments
        if (args != null) {
            val vehicle = args.getSerializable("extras_vehicle") as Vehicle?

            if (vehicle != null) {
                this.vehicle = vehicle;
                isEditMode = true;
            }

            // Clearing means a recreated fragment finds no vehicle here and depends on the saved
            // state instead.
            args.clear()
        }

        // default value for country
        if (!this.isEditMode) {
            // Only new vehicles get this default; an edited vehicle keeps its stored country.
            this.vehicle.isRussian = true
        }
    }

    private fun initVehicleToolbar(view: View) {
        // The cast throws if the host is not MainActivity. Without an activity the toolbar keeps
        // its layout defaults.
        if (activity != null) {
            (activity as MainActivity).hideBottomAppBar()

            val toolbarTitleResId = if (isEditMode) {
                R.string.edit_vehicle_title
            } else {
                R.string.add_vehicle_title
            }

            val arrowDrawable = ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_arrow_back_white)
            val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
            toolbar.setTitleTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            toolbar.navigationIcon = arrowDrawable
            // The back arrow goes through the activity's back handling, the same as the system
            // back key.
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            toolbar.setTitle(toolbarTitleResId)

            if (isEditMode) {
                toolbar.inflateMenu(R.menu.menu_vehicle_edit)
                menuItemEdit = toolbar.menu.findItem(R.id.edit)
                toolbar.setOnMenuItemClickListener { menuItem ->
                    if (menuItem.itemId == R.id.edit) {
                        onMenuVehicleEditClick()
                        true
                    } else {
                        false
                    }
                }
            }
        }
    }

    private fun initViews() {
        if (isEditMode) {
            // edit mode: hide vehicle edit form and show layout for vehicle editing or deleting
            binding.vehicleEvacuationNotFoundLayout.root.visibility = View.VISIBLE
            binding.saveButton.visibility = View.GONE
            binding.vehicleEditScrollView.visibility = View.GONE
        } else {
            // add mode: show vehicle edit form and hide layout for vehicle editing or deleting
            binding.vehicleEvacuationNotFoundLayout.root.visibility = View.GONE
            binding.saveButton.visibility = View.VISIBLE
            binding.vehicleEditScrollView.visibility = View.VISIBLE
        }

        val countryRuLabel = getString(R.string.country_russia);
        val countryOtherLabel = getString(R.string.country_other);

        // The label shown here is what setVehicle later compares to decide the country, so the
        // text view carries the form's country state.
        if (vehicle.isRussian) {
            binding.countryTextView.setText(countryRuLabel)
        } else {
            binding.countryTextView.setText(countryOtherLabel)
        }

        // Both the hidden form and the summary get the stored values, so the form is already
        // filled when the edit action reveals it.
        if (isEditMode) {
            binding.vehicleNameEditText.setText(vehicle.name)
            binding.vehicleNumberEditText.setText(vehicle.number)
            binding.vehicleEvacuationNotFoundLayout.vehicleNameTextView.text = vehicle.name
            binding.vehicleEvacuationNotFoundLayout.vehicleNumberTextView.text = vehicle.number
        }

        val actionButtonResId = if (isEditMode) {
            R.string.save
        } else {
            R.string.add
        }

        binding.saveButton.setText(actionButtonResId)
    }

    private fun initListeners() {
        binding.selectCountryLayout.setOnClickListener { selectCountry() }
        binding.saveButton.setOnClickListener { checkAndSaveVehicle() }
        binding.vehicleEvacuationNotFoundLayout.vehicleDeleteLayout.setOnClickListener { showDeleteVehicleDialog() }

        binding.vehicleNameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Typing in the field removes any error that checkAndSaveVehicle set on it.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.vehicleNameInputLayout.isErrorEnabled = false
                binding.vehicleNameInputLayout.error = null
            }

            override fun afterTextChanged(s: Editable) {}
        })

        binding.vehicleNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.vehicleNumberInputLayout.isErrorEnabled = false
                binding.vehicleNumberInputLayout.error = null
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun onMenuVehicleEditClick() {
        // The guard makes the click do nothing in add mode, where menuItemEdit stays null.
        if (isEditMode && menuItemEdit != null) {
            menuItemEdit!!.isVisible = false
            // This is the same tag that saveVehicle sets.
            vehicle.setExtraTag("edit_vehicle")
            binding.vehicleEvacuationNotFoundLayout.root.visibility = View.GONE
            binding.saveButton.visibility = View.VISIBLE
            binding.vehicleEditScrollView.visibility = View.VISIBLE
        }
    }

    /**
     * Copies the form into the vehicle before validation; because toString is used, the fields can
     * be empty strings but never null.
     */
    private fun setVehicle() {
        vehicle.name = binding.vehicleNameEditText.text.toString()
        vehicle.number = binding.vehicleNumberEditText.text.toString()

        // The country is read back from the shown label. For example, if countryTextView shows the
        // country_russia string, the vehicle becomes Russian; any other text makes it non-Russian.
        val isRuVehicle = getString(R.string.country_russia) == binding.countryTextView.text.toString()
        vehicle.isRussian = isRuVehicle
    }

    private fun checkAndSaveVehicle() {
        // Skipped while the fragment is hidden or detached, so a click arriving then saves
        // nothing.
        if (isVisible && activity != null) {
            setVehicle()

            // Checks stop at the first failure, focus that field and show its error. For example,
            // an empty name with an empty number marks only the name.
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

            // The format check applies only to Russian vehicles; for other countries, any
            // non-empty number passes.
            if (vehicle.isRussian && !Utils.isRuVehicleNumberValid(vehicle.number)) {
                binding.vehicleNumberEditText.requestFocus()
                showKeyboard()
                binding.vehicleNumberInputLayout.error = getString(R.string.vehicle_number_format_incorrect)
                return
            }

            saveVehicle()
        }
    }

    private fun showDeleteVehicleDialog() {
        if (isVisible && activity != null) {
            // Because setCancelable is false, Yes or No are the only ways out, apart from the
            // dismissal in onStop.
            vehicleDeleteAlertDialog = AlertDialog.Builder(requireActivity())
                .setTitle(R.string.deleting)
                .setMessage(R.string.want_delete_vehicle)
                .setPositiveButton(R.string.yes) { _, _ -> onVehicleDeleteClick() }
                .setNegativeButton(R.string.no) { _, _ -> vehicleDeleteAlertDialog!!.dismiss() }
                .setCancelable(false)
                .show()
        }
    }

    private fun onVehicleDeleteClick() {
        if (isVisible && activity != null) {
            vehicleDeleteAlertDialog!!.dismiss()

            // mark vehicle as deleted for the target fragment
            vehicle.setExtraTag("delete_vehicle")

            val intent = Intent()
            intent.putExtra("extras_vehicle", vehicle as Serializable)

            // If there is no target fragment, the result is dropped but the screen still closes.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)

            // The result is passed to the target synchronously before going back, so the caller
            // has it before this screen is removed.
            requireActivity().onBackPressed()
        }
    }

    private fun saveVehicle() {
        if (isVisible && activity != null) {
            // Add and edit both use this tag; only deletion uses a different one.
            vehicle.setExtraTag("edit_vehicle")
            val intent = Intent()
            intent.putExtra("extras_vehicle", vehicle as Serializable)
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            requireActivity().onBackPressed()
        }
    }

    /**
     * The bottom dialog's choice updates both the label and vehicle.isRussian right away, and
     * setVehicle derives isRussian again from the label on save.
     */
    private fun selectCountry() {
        // Hides the keyboard before the bottom dialog opens.
        hideKeyboard()

        val selectCountryBottomDialog = SelectCountryBottomDialogFragment.getInstance()
        selectCountryBottomDialog.setOnItemClickListener(object : SelectCountryBottomDialogFragment.OnItemClickListener {
            override fun onItemClick(item: String, position: Int) {
                binding.countryTextView.text = item
                val isRuVehicle = getString(R.string.country_russia) == item
                vehicle.isRussian = isRuVehicle
            }
        })

        selectCountryBottomDialog.show(childFragmentManager, "SelectCountryBottomDialog")
    }
}
