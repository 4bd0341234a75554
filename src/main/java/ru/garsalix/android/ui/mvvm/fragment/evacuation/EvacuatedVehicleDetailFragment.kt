/*
 * Collects a report about an evacuated vehicle from a form, checks it and sends it through
 * EvacuationViewModel. Brand, operator company and parking lot are picked in
 * VehicleBookSearchActivity, which is started through resultSearch. The result callback writes the
 * picked item's title into the matching field and keeps the company and parking lot items so their
 * ids can be sent. Pressing send attaches error-clearing helpers, runs checkRequiredFields, and
 * only if every check passes builds the request, sends it and attaches the observer. That observer
 * drives the shared appProgress dialog and a snackbar.
 */
package ru.garsalix.android.ui.mvvm.fragment.evacuation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.databinding.FragmentEvacuateVehicleBinding
import ru.garsalix.android.domain.model.request.vehicle.v2.EvacuatedVehicleRequest
import ru.garsalix.android.domain.model.response.vehicle.v2.EvacuatedVehicleResponse
import ru.garsalix.android.domain.model.search.SimpleSearchItem
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvvm.activity.VehicleBookSearchActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.evacuation.EvacuationViewModel
import ru.garsalix.android.utils.DateUtils
import ru.garsalix.android.utils.Dialogs
import ru.garsalix.android.utils.MaskUtils
import ru.garsalix.android.utils.extention.clearEmptyError
import ru.garsalix.android.utils.extention.setEndIconClick
import ru.garsalix.android.utils.extention.viewBinding
import ru.garsalix.android.utils.requestFocusWithError

class EvacuatedVehicleDetailFragment :
    BaseKtxFragment(R.layout.fragment_evacuate_vehicle) {

    companion object {

        /**
         * Mode keys passed to openSearchActivity. Each one selects which search intent is built.
         */
        const val MODE_BRAND = "brand"
        const val MODE_PARKING = "parkingLot"
        const val MODE_COMPANY = "operatorCompany"
    }

    /**
     * Set only by the resultSearch callback. If no item was picked, collectEvacuationDetails sends
     * an empty string as the id.
     */
    private var selectedOperatorCompany: SimpleSearchItem? = null
    private var selectedParkingLot: SimpleSearchItem? = null

    private val binding by viewBinding(FragmentEvacuateVehicleBinding::bind)
    private val viewModel by viewModels<EvacuationViewModel>()

    /**
     * Created in onViewCreated when an activity is attached, otherwise left null. The observer
     * callbacks use it to show and hide progress.
     */
    private var appProgress: AppProgress? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { appProgress = AppProgress(it) }
        initToolbarWithName(view, getString(R.string.parking_violation))
        initViews()
        initListeners()
    }

    private fun initViews() {
        // Picks the short plate mask when the measured string is 9 characters or fewer and the
        // full mask otherwise.
        MaskUtils.initValidationAndMask(
            binding.formStateRegistrationPlate,
            if (binding.formStateRegistrationPlate.editText.toString().length <= 9) {
                MaskUtils.Mask.STATE_REGISTRATION_PLATE_SHORT
            } else {
                MaskUtils.Mask.STATE_REGISTRATION_PLATE
            },
            requireContext()
        )
    }

    private fun initListeners() {
        // Brand, date, operator company and parking lot are filled through their end icons: three
        // open the search screen and one opens a date dialog.
        binding.formVehicleBrand.setEndIconClick {
            openSearchActivity(MODE_BRAND)
        }
        binding.formEvacuationDateTime.setEndIconClick {
            Dialogs.showSelectDateDialog(binding.formEvacuationDateTimeEditText, requireActivity())
        }
        binding.formOperatorCompany.setEndIconClick {
            openSearchActivity(MODE_COMPANY)
        }
        binding.formParkingLot.setEndIconClick {
            openSearchActivity(MODE_PARKING)
        }
        // The error-clearing helpers are attached before the check runs. The request is sent only
        // when every check passes. The observer is attached after the send call on each press.
        binding.buttonSend.setOnClickListener {
            initErrorListeners()
            if (checkRequiredFields()) {
                viewModel.sendEvacuationDetails(collectEvacuationDetails())
                initObserver()
            }
        }
    }

    private fun initObserver() {
        // Dropping earlier observers first keeps repeated presses of send from stacking observers
        // on the same LiveData. Stacked observers would each run the callbacks for one result.
        viewModel.evacuationDetailsLV.removeObservers(viewLifecycleOwner)
        viewModel.evacuationDetailsLV.observe(viewLifecycleOwner, SingleObserver(
            { _: EvacuatedVehicleResponse ->
                hideProgress(appProgress)
                showSnackBar(binding.root, getString(R.string.file_successfully_sent))
            },
            { failure: ResultOf.Failure ->
                hideProgress(appProgress)
                // Falls back to an empty message when the failure carries none.
                showSnackBar(binding.root, failure.message ?: "")
            },
            onLoading = {
                showProgress(appProgress, getString(R.string.sending))
            }
        ))
    }

    private fun initErrorListeners() {
        clearEmptyError(binding.formVehicleBrandEditText)
        clearEmptyError(binding.formStateRegistrationPlateEditText)
        clearEmptyError(binding.formEvacuationDateTimeEditText)
        clearEmptyError(binding.formReasonOfEvacuationEditText)
        clearEmptyError(binding.formPlaceOfViolationEditText)
        clearEmptyError(binding.formOperatorCompanyEditText)
        clearEmptyError(binding.formParkingLotEditText)
    }

    private fun openSearchActivity(mode: String) {
        val activity = activity
        // Launches only while the fragment is visible and attached to an activity. An unknown mode
        // leaves showIntent null.
        if (isVisible && activity != null) {
            var showIntent: Intent? = null
            when (mode) {
                MODE_COMPANY -> showIntent =
                    VehicleBookSearchActivity.getSearchOperatorCompanyIntent(activity, "")

                MODE_BRAND -> showIntent =
                    VehicleBookSearchActivity.getSearchBrandIntent(activity, "")

                MODE_PARKING -> showIntent =
                    VehicleBookSearchActivity.getSearchParkingLotIntent(activity, "")

            }
            // The picked item comes back asynchronously through the resultSearch callback, not
            // from this method.
            resultSearch.launch(showIntent)
        }
    }

    // Fills the field that matches the search type returned by the search screen
    private val resultSearch: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                val extras = intent?.extras
                // The search screen returns a type string and a parcelable SimpleSearchItem under
                // these keys. A result without OK, extras or a type changes nothing.
                val searchType = extras?.getString("EXTRA_SEARCH_TYPE")
                if (searchType != null) {
                    // Type strings that match no branch are ignored. The "branch" case writes only
                    // the title and keeps no item, so just the brand text reaches the request.
                    when (searchType) {
                        "PARKING_LOT" -> {
                            // Kept in the field so collectEvacuationDetails can read its id later;
                            // the edit text only shows the title.
                            selectedParkingLot =
                                extras?.getParcelable("EXTRA_SEARCH_ITEM")
                            binding.formParkingLotEditText.setText(selectedParkingLot?.title)
                        }

                        "OPERATOR_COMPANY" -> {
                            selectedOperatorCompany =
                                extras?.getParcelable("EXTRA_SEARCH_ITEM")
                            binding.formOperatorCompanyEditText.setText(selectedOperatorCompany?.title)
                        }

                        "branch" -> {
                            val simpleSearchItem =
                                extras?.getParcelable<SimpleSearchItem>("EXTRA_SEARCH_ITEM")
                            binding.formVehicleBrandEditText.setText(simpleSearchItem?.title)
                        }
                    }
                }
            }
        }

    /**
     * Checks every field instead of stopping at the first failure, so each empty or wrong field
     * gets its own error at once. Returns false if any check failed.
     */
    private fun checkRequiredFields(): Boolean {
        var success = true
        val msgRequired = getString(R.string.required_field)
        if (binding.formVehicleBrandEditText.text.toString().isEmpty()) {
            requestFocusWithError(binding.formVehicleBrandEditText, msgRequired)
            // After the error is set, fields that are filled through pickers (brand, date,
            // operator company, parking lot) are made non-focusable.
            binding.formVehicleBrandEditText.isFocusable = false
            success = false
        }
        if (binding.formStateRegistrationPlateEditText.text.toString().isEmpty()) {
            requestFocusWithError(binding.formStateRegistrationPlateEditText, msgRequired)
            success = false
        } else {
            // Only a non-empty plate reaches the length check. A plate of 9 or 10 characters
            // passes, while 8 or 11 characters get the incorrect-plate error instead of the
            // required-field one.
            if (binding.formStateRegistrationPlateEditText.text.toString().length < 9
                || binding.formStateRegistrationPlateEditText.text.toString().length > 10
            ) {
                requestFocusWithError(
                    binding.formStateRegistrationPlateEditText,
                    getString(R.string.state_registration_plate_incorrect)
                )
                success = false
            }
        }
        if (binding.formEvacuationDateTimeEditText.text.toString().isEmpty()) {
            requestFocusWithError(binding.formEvacuationDateTimeEditText, msgRequired)
            binding.formEvacuationDateTimeEditText.isFocusable = false
            success = false
        }
        if (binding.formReasonOfEvacuationEditText.text.toString().isEmpty()) {
            requestFocusWithError(binding.formReasonOfEvacuationEditText, msgRequired)
            success = false
        }
        if (binding.formPlaceOfViolationEditText.text.toString().isEmpty()) {
            requestFocusWithError(binding.formPlaceOfViolationEditText, msgRequired)
            success = false
        }
        if (binding.formOperatorCompanyEditText.text.toString().isEmpty()) {
            requestFocusWithError(binding.formOperatorCompanyEditText, msgRequired)
            binding.formOperatorCompanyEditText.isFocusable = false
            success = false
        }
        if (binding.formParkingLotEditText.text.toString().isEmpty()) {
            requestFocusWithError(binding.formParkingLotEditText, msgRequired)
            binding.formParkingLotEditText.isFocusable = false
            success = false
        }
        return success
    }

    private fun collectEvacuationDetails(): EvacuatedVehicleRequest {
        // Converts the entered date text to an ISO 8601 string through DateUtils. A null result is
        // sent as an empty string below.
        val evacuationDate = DateUtils.getDateISO8601FromEditText(
            binding.formEvacuationDateTimeEditText.text.toString()
        )
        // Plate, brand, site and reason are sent as typed. The ids come from the items picked
        // through search, not from the visible field text.
        return EvacuatedVehicleRequest(
            parkingLotId = selectedParkingLot?.id ?: "",
            operatorCompanyId = selectedOperatorCompany?.id ?: "",
            plateNumber = binding.formStateRegistrationPlateEditText.text.toString(),
            vehicleBrand = binding.formVehicleBrandEditText.text.toString(),
            violationSite = binding.formPlaceOfViolationEditText.text.toString(),
            evacuationReason = binding.formReasonOfEvacuationEditText.text.toString(),
            evacuationDate = evacuationDate ?: ""
        )
    }


}
