/*
 * Shows the full names and signature state of both accident participants, lets each participant
 * open their signing step, and saves the accident once both are complete. It also hosts the
 * operator panel. Both view models are scoped to the activity, so member data, stage and operator
 * status are shared with the other screens of the same activity. Stage changes made here drive the
 * flow forward. A save goes through validation in saveData, then a local save, then a send to the
 * server whose result arrives through saveAccidentLV.
 */
package ru.garsalix.android.ui.mvvm.fragment.accident

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentMemberType
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentStage
import ru.garsalix.android.data.app.vehicle.AccidentProvider
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.data.network.call.webrtc.accident.WebRTCAccidentFacadeImpl
import ru.garsalix.android.databinding.FragmentSignNoticeBinding
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.common.component.OperatorPanelComponent
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.SimplifiedAccidentViewModel
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.operator.OperatorOnlineViewModel
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.operator.OperatorOnlineViewModelFactory
import ru.garsalix.android.utils.extention.createSnackBar
import ru.garsalix.android.utils.extention.viewBinding

class SignNoticeFragment: BaseKtxFragment(R.layout.fragment_sign_notice) {
    private val binding by viewBinding(FragmentSignNoticeBinding::bind)

    /**
     * Created in initViews only when an activity is present. Every later call uses a safe call, so
     * without an activity the progress is simply skipped.
     */
    private var appProgress: AppProgress? = null

    private var operatorPanelComponent = OperatorPanelComponent()

    /**
     * The factory is built when the fragment is constructed, but activityViewModels only uses it
     * when the activity has no OperatorOnlineViewModel yet. Otherwise the existing instance is
     * returned.
     */
    private val viewModelFactory = OperatorOnlineViewModelFactory(WebRTCAccidentFacadeImpl.getInstance())
    private val operatorOnlineViewModel: OperatorOnlineViewModel by activityViewModels { viewModelFactory }

    private val simplifiedAccidentViewModel: SimplifiedAccidentViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are attached last, so any progress, snackbar or stage change they trigger
        // finds the views and listeners already set up.
        initViews()
        initFieldsFromData()
        initOperatorPanelComponent()
        initListeners()
        initObservers()
    }

    private fun initViews() = with(binding) {
        initToolbarWithName(root, R.string.signers_choice)

        activity?.let { appProgress = AppProgress(it) }
    }

    private fun initFieldsFromData() = with(binding) {
        // Fields are filled only when the fragment is attached to an activity.
        // Otherwise the names and button labels stay as the layout sets them.
        if (activity != null) {
            // Members are looked up by the enum constant's name string, so ONE and TWO must match
            // the keys the view model stores them under.
            val firstMemberData = simplifiedAccidentViewModel.getAccidentMemberData(AccidentMemberType.ONE.name)
            val isFirstMemberSignatureSet = firstMemberData.isSignatureConfirmed

            val secondMemberData = simplifiedAccidentViewModel.getAccidentMemberData(AccidentMemberType.TWO.name)
            val isSecondMemberSignatureSet = secondMemberData.isSignatureConfirmed


            // The label only reflects the signature state. Both labels lead to the same stage
            // change in initListeners.
            if (isFirstMemberSignatureSet) {
                buttonSignFirstParticipant.text = getString(R.string.view_signature_text)
            } else {
                buttonSignFirstParticipant.text = getString(R.string.sign)
            }

            if (isSecondMemberSignatureSet) {
                buttonSignSecondParticipant.text = getString(R.string.view_signature_text)
            } else {
                buttonSignSecondParticipant.text = getString(R.string.sign)
            }

            val fullNameFirstParticipantText = firstMemberData.driversLicenseData.fullNameVehicleDriver
            val fullNameSecondParticipantText = secondMemberData.driversLicenseData.fullNameVehicleDriver

            // editText is nullable on the form field, so a field without an inner edit text leaves
            // the name unset instead of failing.
            formFullNameOfFirstParticipant.editText?.setText(fullNameFirstParticipantText)
            formFullNameOfSecondParticipantInAccident.editText?.setText(fullNameSecondParticipantText)
        }
    }

    private fun initOperatorPanelComponent() {
        operatorPanelComponent.init(binding.operatorPanelCardView, binding.operatorPanelView)
        operatorPanelComponent.setEvents(operatorOnlineViewModel.operatorPanelEvents)
        // The component is registered on the fragment's lifecycle, not viewLifecycleOwner, so it
        // follows the fragment instance rather than its view.
        lifecycle.addObserver(operatorPanelComponent)
    }

    private fun initListeners() = with(binding) {
        buttonSignFirstParticipant.setOnClickListener {
            // The same stage is set whether the participant is signing or viewing an existing
            // signature.
            simplifiedAccidentViewModel.setStage(AccidentStage.FINAL_SIGN_ONE)
        }

        buttonSignSecondParticipant.setOnClickListener {
            simplifiedAccidentViewModel.setStage(AccidentStage.FINAL_SIGN_TWO)
        }

        buttonGenerateNotice.setOnClickListener {
            saveData()
        }
    }

    private fun initObservers() {
        operatorOnlineViewModel.operatorSessionStatusData.observe(viewLifecycleOwner) { status ->
            operatorPanelComponent.render(status)
        }

        // SingleObserver routes the save result. While loading it shows a blocking progress. On
        // success it hides the progress and advances the stage. On failure it hides the progress
        // and shows the error message, or an empty snackbar if the error has none.
        simplifiedAccidentViewModel.saveAccidentLV.observe(
            viewLifecycleOwner, SingleObserver(
                onSuccess = {
                    hideProgress()
                    nextStage()
                },
                onFailure = { error ->
                    hideProgress()
                    showSnackBar(error.message ?: "")
                }
            ) {
                // Blocking progress while the accident is being saved
                showLockProgress()
            }
        )
    }


    private fun showLockProgress() {
        // The isVisible and activity checks keep a late save result from touching UI while the
        // fragment is hidden or detached. In that case nothing is shown and nothing is stopped.
        if (isVisible && activity != null) {
            val message = getString(R.string.saving_data_text)

            appProgress?.start(view as ViewGroup?, true, message)
        }
    }

    private fun hideProgress() {
        if (isVisible && activity != null) {
            appProgress?.stop(view as ViewGroup?)
        }
    }

    private fun showSnackBar(message: String) {
        if (isVisible && activity != null) {
            binding.root.createSnackBar(message)
        }
    }

    /**
     * Names are checked before signatures. For example, if both names are filled but only the
     * first participant signed, the need_confirm_signatures message appears and nothing is saved
     * or sent.
     */
    private fun saveData() {
        val isFormsFilled: Boolean

        val firstParticipantData = simplifiedAccidentViewModel.getAccidentMemberData(AccidentMemberType.ONE.name)
        val secondParticipantData = simplifiedAccidentViewModel.getAccidentMemberData(AccidentMemberType.TWO.name)

        isFormsFilled = firstParticipantData.driversLicenseData.fullNameVehicleDriver.isNotEmpty() && secondParticipantData.driversLicenseData.fullNameVehicleDriver.isNotEmpty()
        if (isFormsFilled) {
            val isSignatureConfirmed: Boolean

            val isFirstParticipantSignatureConfirmed = firstParticipantData.isSignatureConfirmed
            val isSecondParticipantSignatureConfirmed = secondParticipantData.isSignatureConfirmed

            isSignatureConfirmed = isFirstParticipantSignatureConfirmed && isSecondParticipantSignatureConfirmed
            if (isSignatureConfirmed) {
                // The local save runs before the server send, so the data is stored in prefs even
                // if the send later fails.
                AccidentProvider.getInstance().saveAccidentDataToPrefs()

                sendAccidentToServer()
            } else {
                val message = getString(R.string.need_confirm_signatures)

                showSnackBar(message)
            }
        } else {
            val message = getString(R.string.need_enter_full_name_members)

            showSnackBar(message)
        }
    }

    private fun nextStage() {
        simplifiedAccidentViewModel.nextStage()
    }

    private fun sendAccidentToServer() {
        simplifiedAccidentViewModel.sendAccidentToServer()
    }
}
