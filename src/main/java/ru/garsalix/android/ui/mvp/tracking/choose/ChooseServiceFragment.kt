/*
 * Shows the emergency-services menu and sends each tapped entry to its screen through the host
 * activity's setFragmentChild. Most entries open a phone-entry or token fragment at once. Roadside
 * assistance first asks the presenter to load the profile's vehicles and only navigates when the
 * LiveData result arrives. The road-accident entry checks Prefs for a saved draft and may ask in a
 * dialog whether to resume it or start over. The navigation and loading helpers all require the
 * fragment to be visible and attached, so taps during teardown do nothing, and binding is valid
 * only between onCreateView and onDestroyView.
 */
package ru.garsalix.android.ui.mvp.tracking.choose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import moxy.presenter.InjectPresenter
import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentStage
import ru.garsalix.android.data.app.euro_protocol.items.VehicleProfileData
import ru.garsalix.android.data.app.vehicle.AccidentProvider
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.databinding.FragmentChooseServiceBinding
import ru.garsalix.android.domain.accident.HouseCallLoggerImpl
import ru.garsalix.android.domain.accident.RoadsideAssistanceLoggerImpl
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvp.base.BaseActivity
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.tracking.cars.ambulance.AmbulanceEnterPhoneFragment
import ru.garsalix.android.ui.mvp.tracking.cars.fire.FireEnterPhoneFragment
import ru.garsalix.android.ui.mvp.tracking.cars.gas.GasEnterPhoneFragment
import ru.garsalix.android.ui.mvp.tracking.cars.mes.MesEnterPhoneFragment
import ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenFragment
import ru.garsalix.android.ui.mvvm.activity.SimplifiedAccidentActivity
import ru.garsalix.android.ui.mvvm.fragment.accident.assistance.InteractiveAssistantFragment
import ru.garsalix.android.ui.mvvm.fragment.roadside_assistance.RoadsideAssistanceFragment

class ChooseServiceFragment : BaseFragment(), ChooseServiceView {

    /**
     * Assigned by the presenter binder, which creates a ChooseServicePresenter; initObservers
     * reads it, so it must already be set when the view is created.
     */
    @InjectPresenter
    lateinit var presenter: ChooseServicePresenter

    /**
     * Both dialog helpers store their dialog in this field, so onStop can dismiss whichever one is
     * showing.
     */
    private var recoveryDraftNoticeDialog: AlertDialog? = null
    private var unconfirmedAccidentDialog: AlertDialog? = null

    private var _binding: FragmentChooseServiceBinding? = null
    /**
     * Throws NullPointerException if touched before onCreateView or after onDestroyView, when
     * _binding is null.
     */
    private val binding get() = _binding!!

    private var appProgress: AppProgress? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChooseServiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not hold the destroyed view hierarchy while it
        // waits on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolBar(view)
        initViews()
        initObservers()
        initListeners()
        //Скрываем FireService
        binding.fireServiceLayout.visibility = View.GONE
    }

    override fun onStop() {
        super.onStop()
        // The dialogs are not cancelable, so they are dismissed here so that they do not stay open
        // after the fragment stops.
        recoveryDraftNoticeDialog?.dismiss()
        unconfirmedAccidentDialog?.dismiss()
    }

    private fun initViews() {
        activity?.let {
            (it as MainActivity).showBottomAppBar()
            appProgress = AppProgress(it)
        }
    }

    private fun initObservers() {
        // The presenter posts InProgress before each request, which shows the blocking progress.
        // Every later outcome callback calls hideLoading first. A null error message produces an
        // empty toast.
        presenter.vehiclesLV.observe(viewLifecycleOwner, SingleObserver(
            onSuccess = { result ->
                hideLoading()

                if (result.isNotEmpty()) {
                    // Only a non-empty list navigates; an empty profile gets a toast asking the
                    // user to fill in vehicle details instead.
                    openRoadsideAssistance(result)
                } else {
                    showToastMessage(resources.getString(R.string.vehicles_not_found_fill_in_vehicle_details_in_profile))
                }

            },
            onFailure = { error ->
                hideLoading()
                showToastMessage(error.message ?: "")

            },
            onFromCacheOnFailure = {
                hideLoading()
                showToastMessage(getString(R.string.common_error_please_check_connection))
            },
            onLoading = {
                showLockLoading()
            })
        )
    }

    private fun initListeners() {
        binding.ambulanceCarLayout.setOnClickListener { openAmbulance() }
        binding.ministryOfEmergenciesLayout.setOnClickListener { openMes() }
        binding.gasCarLayout.setOnClickListener { openGas() }
        binding.roadAccidentLayout.setOnClickListener { checkExistDraftAccident() }
        // Nothing opens here directly; navigation happens in the vehiclesLV observer once the load
        // finishes.
        binding.roadsideAssistanceLayout.setOnClickListener { presenter.loadProfileVehicleList() }
        binding.doctorCallRequestButtonLayout.setOnClickListener { openDoctorCall() }
    }

    private fun initToolBar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitleTextColor(resources.getColor(R.color.white))
        toolbar.setTitle(R.string.emergency_services)
    }

    private fun openAmbulance() {
        // The as? cast gives null for a host that is not a BaseActivity, so the call is simply
        // skipped.
        if (isVisible && activity != null) {
            val ambulanceFragment = AmbulanceEnterPhoneFragment()
            (activity as? BaseActivity?)?.setFragmentChild(ambulanceFragment)
        }
    }

    private fun openFire() {
        if (isVisible && activity != null) {
            val fragment = FireEnterPhoneFragment()
            (activity as? BaseActivity?)?.setFragmentChild(fragment)
        }
    }

    private fun openMes() {
        if (isVisible && activity != null) {
            val mesFragment = MesEnterPhoneFragment()
            (activity as? BaseActivity?)?.setFragmentChild(mesFragment)
        }
    }

    private fun openGas() {
        if (isVisible && activity != null) {
            val gasFragment = GasEnterPhoneFragment()
            (activity as? BaseActivity?)?.setFragmentChild(gasFragment)
        }
    }

    private fun checkExistDraftAccident() {
        // Without a saved accident there is nothing to recover, so the new accident assistant
        // opens straight away.
        if (Prefs.lastVehicleAccidentData == null) {
            openRoadAccident()
            return
        }

        val state = Prefs.accidentCurrentState
        // Only FINAL_CONFIRM_CODES leads to the unconfirmed-accident prompt. Any other stage,
        // including a null saved state while a draft exists, leads to the generic draft-recovery
        // prompt.
        when (state?.accidentStage) {

            AccidentStage.FINAL_CONFIRM_CODES -> {
                showUnconfirmedAccidentDialog()
            }

            else -> {
                showRecoveryDraftNoticeDialog()
            }
        }
    }

    private fun openRoadAccident() {
        if (isVisible && activity != null) {
            // Unlike the other entries this needs a MainActivity host, so under a different host
            // the tap does nothing.
            val roadAccidentFragment = InteractiveAssistantFragment()
            (activity as? MainActivity?)?.setFragmentChild(roadAccidentFragment)
        }
    }

    private fun reOpenFlowRoadAccident() {
        activity?.let {
            if (isVisible) {
                // Resuming hands control to SimplifiedAccidentActivity's recovery flow instead of
                // the in-fragment assistant.
                SimplifiedAccidentActivity.recoveryFlow(it)
            }
        }
    }

    private fun showUnconfirmedAccidentDialog() {
        activity?.let {
            if (isVisible) {
                // The user must answer yes or no. Yes resumes the saved flow. No calls
                // startNewFlow on AccidentProvider and then opens a fresh assistant.
                recoveryDraftNoticeDialog = AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.accident_notification)
                    .setMessage(resources.getString(R.string.unconfirmed_accident_notice_found_back_to_confirmation))
                    .setPositiveButton(R.string.yes) { _, _ ->
                        reOpenFlowRoadAccident()
                    }
                    .setNegativeButton(R.string.no) { _, _ ->
                        AccidentProvider.getInstance().startNewFlow()
                        openRoadAccident()
                    }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    private fun showRecoveryDraftNoticeDialog() {
        activity?.let {
            if (isVisible) {
                // Offers the same two choices as the unconfirmed prompt, but for a draft that has
                // not reached the confirmation-code stage.
                recoveryDraftNoticeDialog = AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.accident_notification)
                    .setMessage(R.string.found_draft_notice)
                    .setPositiveButton(R.string.yes) { _, _ ->
                        reOpenFlowRoadAccident()

                    }
                    .setNegativeButton(R.string.no) { _, _ ->
                        AccidentProvider.getInstance().startNewFlow()
                        openRoadAccident()
                    }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    private fun openRoadsideAssistance(vehicles: List<VehicleProfileData>) {
        if (isVisible && activity != null) {
            // The open event is logged before navigating, and the loaded vehicle list is passed to
            // the roadside screen through getInstance.
            RoadsideAssistanceLoggerImpl.get().open()
            (activity as? MainActivity?)?.setFragmentChild(
                RoadsideAssistanceFragment.getInstance(vehicles)
            )
        }
    }

    private fun openDoctorCall() {
        if (isVisible && activity != null) {
            // Logs the house-call open event, then starts with the token screen.
            HouseCallLoggerImpl.get().open()
            (activity as? BaseActivity?)?.setFragmentChild(DoctorCallGetTokenFragment())
        }
    }

    private fun showLockLoading() {
        if (isVisible && activity != null) {
            val loadingName = getString(R.string.loading)
            // The true flag is passed to AppProgress together with the fragment's root view; the
            // cast to ViewGroup? yields null once the view is gone.
            appProgress?.start(view as ViewGroup?, true, loadingName)
        }
    }

    private fun hideLoading() {
        if (isVisible && activity != null) {
            // Stops the progress on the same root view it was started on; this is skipped when the
            // fragment is no longer visible.
            appProgress?.stop(view as ViewGroup?)
        }
    }
}
