/*
 * Runs a step-by-step screen flow over the blocks where the ESIA data and the app's own data
 * differ: the profile, the driver document and each vehicle. For each block it records whether the
 * user keeps the ESIA version, and after the last step it sends all the choices to the server.
 * runFlow must be called first, because it fills stepList and selectedList side by side, so the
 * same index refers to the same step in both, and then opens step 0. nextStep and prevStep move
 * stepIndex and post "open" events. The opened screen calls getStepData to read its data and
 * current choice, and setSelected to change that choice.
 */
package ru.garsalix.android.ui.mvvm.vm.esia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.domain.esia.DiffUserData
import ru.garsalix.android.domain.esia.UserDataDiffFlow
import ru.garsalix.android.domain.model.request.esia.DiffDriverDoc
import ru.garsalix.android.domain.model.request.esia.DiffProfile
import ru.garsalix.android.domain.model.request.esia.DiffVehicle
import ru.garsalix.android.domain.model.request.esia.ProfileDiffRequest
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffDriverDoc
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffProfile
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffResponse
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffVehicle
import ru.garsalix.android.utils.auth.AuthManagerImpl

import timber.log.Timber

class ESIADiffUserDataViewModel : ViewModel() {

    /**
     * One-shot signal carrying a bare Any that closes the flow; it is posted by finishFlow, by
     * going back from step 0, and by firstStep when there are no steps.
     */
    private val _finishLV = MutableLiveData<Any>()
    val finishLV: MutableLiveData<Any> get() = _finishLV

    /**
     * Open-screen events for the three kinds of step; only the vehicle event carries a payload,
     * which is the vehicle's diff.
     */
    private val _openProfileLV = MutableLiveData<ResultOf<Any>>()
    val openProfileLV get() = _openProfileLV

    /**
     * Pair of (ESIA version chosen, diff block) for the current step, so a screen can restore its
     * toggle on open.
     */
    private val _profileDataLV = MutableLiveData<ResultOf<Pair<Boolean, ESIAProfileDiffProfile>>>()
    val profileDataLV get() = _profileDataLV

    private val _openDriverDocLV = MutableLiveData<ResultOf<Any>>()
    val openDriverDocLV get() = _openDriverDocLV

    private val _driverDocDataLV = MutableLiveData<ResultOf<Pair<Boolean, ESIAProfileDiffDriverDoc>>>()
    val driverDocDataLV get() = _driverDocDataLV

    private val _openVehicleLV = MutableLiveData<ResultOf<Any>>()
    val openVehicleLV get() = _openVehicleLV

    private val _vehicleDataLV = MutableLiveData<ResultOf<Pair<Boolean, ESIAProfileDiffVehicle>>>()
    val vehicleDataLV get() = _vehicleDataLV

    private val _sendDataLV = MutableLiveData<ResultOf<Any>>()
    val sendDataLV get() = _sendDataLV

    private var diffUserData: ESIAProfileDiffResponse? = null
    /**
     * Current position in stepList and selectedList; the boundary checks in nextStep and prevStep
     * keep it within 0 to size minus 1.
     */
    private var stepIndex: Int = 0

    /**
     * Parallel to stepList; true means the ESIA values are chosen for that step, and every entry
     * starts as true.
     */
    private val selectedList: MutableList<Boolean> = mutableListOf()
    private val stepList: MutableList<DiffUserData> = mutableListOf()

    /**
     * Order matters: the lists must exist before firstStep reads stepList at stepIndex.
     */
    fun runFlow(diff: ESIAProfileDiffResponse) {
        setDiffList(diff)
        firstStep()
    }

    fun finishFlow() {
        _finishLV.postValue(Any())
    }

    /**
     * Overwrites the choice for the current step only; with an empty list (no runFlow yet, or no
     * diffs) indexing throws IndexOutOfBoundsException.
     */
    fun setSelected(isESIASelected: Boolean) {
        selectedList[getIndex()] = isESIASelected
    }

    /**
     * Reads both lists at the same index and posts to the LiveData matching the step type; for
     * example, if step 1 is a driver document the user switched off, driverDocDataLV gets (false,
     * data).
     */
    fun getStepData() {
        val index = getIndex()
        val wasSelected = selectedList[index]
        val stepData = stepList[index]

        when (stepData) {
            is UserDataDiffFlow.DiffProfile -> {
                _profileDataLV.postValue(ResultOf.Success(wasSelected to stepData.data))
            }
            is UserDataDiffFlow.DiffDriverDoc -> {
                _driverDocDataLV.postValue(ResultOf.Success(wasSelected to stepData.data))
            }
            is UserDataDiffFlow.DiffVehicle -> {
                _vehicleDataLV.postValue(ResultOf.Success(wasSelected to stepData.data))
            }
       }
    }

    /**
     * On the last step this sends instead of advancing, and the index stays put, so calling it
     * again after a failure resends. For example, with 3 steps and index 2 it sends; with index 1
     * it moves to 2 and opens that step.
     */
    fun nextStep() {
        if (getIndex() == selectedList.size - 1) {
            sendSelectedDiff()
        } else {
            incIndex()
            navigate(stepList[getIndex()])
        }
    }

    /**
     * Going back from the first step leaves the whole flow rather than moving the index below
     * zero.
     */
    fun prevStep() {
        if (getIndex() == 0) {
            finishFlow()
        } else {
            decIndex()
            navigate(stepList[getIndex()])
        }
    }

    private fun getIndex(): Int = stepIndex

    private fun decIndex() {
        stepIndex--
    }

    private fun incIndex() {
        stepIndex++
    }

    /**
     * The profile and the driver document each become a step only when both the ESIA side and the
     * app side exist, while every listed vehicle becomes its own step. For example, profile with
     * both sides, driver document without an app side and 2 vehicles gives [Profile, Vehicle,
     * Vehicle] with choices [true, true, true].
     */
    private fun setDiffList(data: ESIAProfileDiffResponse) {
        diffUserData = data
        if (data.profile?.esia != null && data.profile.mobile != null) {
            stepList.add(UserDataDiffFlow.DiffProfile(data.profile))
            selectedList.add(true)
        }
        if (data.driverDoc?.esia != null && data.driverDoc.mobile != null) {
            stepList.add(UserDataDiffFlow.DiffDriverDoc(data.driverDoc))
            selectedList.add(true)
        }
        if (data.vehicles != null && data.vehicles.isNotEmpty()) {
            for (vehicle in data.vehicles) {
                stepList.add(UserDataDiffFlow.DiffVehicle(vehicle))
                selectedList.add(true)
            }
        }
        Timber.d("stepList = $stepList")
        Timber.d("selectedList = $selectedList")
    }

    /**
     * With no differing blocks there is nothing to show, so the flow closes at once.
     */
    private fun firstStep() {
        if (stepList.isEmpty()) {
            _finishLV.postValue(Any())
            return
        }
        navigate(stepList[getIndex()])
    }

    /**
     * Vehicle steps pass their data because several vehicle steps can share one screen type; the
     * other steps post a placeholder Any.
     */
    private fun navigate(step: DiffUserData) {
        when (step) {
            is UserDataDiffFlow.DiffProfile -> {
                _openProfileLV.postValue(ResultOf.Success(Any()))
            }
            is UserDataDiffFlow.DiffDriverDoc -> {
                _openDriverDocLV.postValue(ResultOf.Success(Any()))
            }
            is UserDataDiffFlow.DiffVehicle -> {
                _openVehicleLV.postValue(ResultOf.Success(step.data))
            }
        }
    }

    /**
     * Posts InProgress before the request. The call runs on the io scheduler and its result is
     * delivered on the main thread.
     */
    private fun sendSelectedDiff() {
        _sendDataLV.postValue(ResultOf.InProgress)
        val service = ServiceGenerator.createService(AccountAPI::class.java)
        service.postESIAProfileDiff(getRequest())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<ServerResponse<Any>>() {
                // A server-level failure counts as an error: the compared flag is cleared and a
                // generic retry message is posted without a throwable, while onError attaches the
                // exception.
                override fun onSuccess(response: ServerResponse<Any>) {
                    if (response.isSuccess()) {
                        // The compare dialog is suppressed only after a successful send.
                        AuthManagerImpl.get().isESIAUserDataCompared = true
                        AuthManagerImpl.get().isNeedShowESIACompareDialog = false
                        _sendDataLV.postValue(ResultOf.Success(Any()))
                    } else {
                        AuthManagerImpl.get().isESIAUserDataCompared = false
                        _sendDataLV.postValue(ResultOf.Failure(App.getContext().getString(R.string.common_please_try_later), null))
                    }
                }

                override fun onError(e: Throwable) {
                    AuthManagerImpl.get().isESIAUserDataCompared = false
                    _sendDataLV.postValue(ResultOf.Failure(App.getContext().getString(R.string.common_please_try_later), e))
                }
            })
    }

    /**
     * Builds one request from every step. setDiffList adds at most one profile step and one driver
     * document step, so reqProfile and reqDriverDoc are assigned at most once, while vehicles are
     * collected in step order.
     */
    private fun getRequest(): ProfileDiffRequest {
        var reqProfile: DiffProfile? = null
        var reqDriverDoc: DiffDriverDoc? = null
        val reqVehicleList: MutableList<DiffVehicle> = mutableListOf()

        // A selected step takes the ESIA values, otherwise the values stored in the app
        stepList.forEachIndexed { index, diffUserData ->
            val wasSelected = selectedList[index]
            when (diffUserData) {
                is UserDataDiffFlow.DiffProfile -> {
                    // Missing profile fields are sent as empty strings, not null.
                    reqProfile = if (wasSelected) {
                        DiffProfile(
                            diffUserData.data.esia?.firstName ?: "",
                            diffUserData.data.esia?.lastName ?: "",
                            diffUserData.data.esia?.patronymicName ?: "",
                            diffUserData.data.esia?.birthdate ?: ""
                        )
                    } else {
                        DiffProfile(
                            diffUserData.data.mobile?.firstName ?: "",
                            diffUserData.data.mobile?.lastName ?: "",
                            diffUserData.data.mobile?.patronymicName ?: "",
                            diffUserData.data.mobile?.birthdate ?: ""
                        )
                    }
                }
                is UserDataDiffFlow.DiffDriverDoc -> {
                    // Driver document fields are handled the same way: a missing field becomes an
                    // empty string.
                    reqDriverDoc = if (wasSelected) {
                        DiffDriverDoc(
                            diffUserData.data.esia?.series ?: "",
                            diffUserData.data.esia?.number ?: "",
                            diffUserData.data.esia?.issuedAt ?: ""
                        )
                    } else {
                        DiffDriverDoc(
                            diffUserData.data.mobile?.series ?: "",
                            diffUserData.data.mobile?.number ?: "",
                            diffUserData.data.mobile?.issuedAt ?: ""
                        )
                    }
                }
                is UserDataDiffFlow.DiffVehicle -> {
                    // Vehicle values are passed through directly, with no empty-string fallback.
                    val vehicle = if (wasSelected) {
                        DiffVehicle(
                            diffUserData.data.esia.number,
                            diffUserData.data.esia.registration
                        )
                    } else {
                        DiffVehicle(
                            diffUserData.data.mobile.number,
                            diffUserData.data.mobile.registration
                        )
                    }
                    reqVehicleList.add(vehicle)
                }
                else -> {}
            }
        }
        // An empty vehicle list is sent as null, so a request with no vehicle steps carries no
        // vehicles field value.
        return ProfileDiffRequest(reqProfile, reqDriverDoc, if (reqVehicleList.isEmpty()) null else reqVehicleList)
    }

}
