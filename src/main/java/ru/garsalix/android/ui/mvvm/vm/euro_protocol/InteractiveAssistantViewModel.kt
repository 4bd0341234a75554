/*
 * Runs a step-by-step assistant that moves from a disclaimer through stages ONE to FOUR, and
 * exposes two background requests to the UI as LiveData: an emergency call and a lookup of a phone
 * number. nextStage and backStage change the stage synchronously with setValue, so they must be
 * called on the main thread. The two requests use postValue and can be answered from any thread.
 * Each request first posts InProgress, then its callback posts Success or Failure, and the number
 * lookup may also post a cached value. Declining at any stage posts false to
 * resultPossibilityOfRegistrationLV, and confirming at FOUR posts true.
 */
package ru.garsalix.android.ui.mvvm.vm.euro_protocol

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.InteractiveAssistantStage
import ru.garsalix.android.data.app.euro_protocol.items.CBDDPhone
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.domain.base.UseCaseMessageWithoutPrm
import ru.garsalix.android.domain.emergency.EmergencyCallEvent
import ru.garsalix.android.domain.emergency.EmergencyCallProvider
import ru.garsalix.android.domain.vehicle.CBDDPhoneUseCase

class InteractiveAssistantViewModel : ViewModel() {

    /**
     * Public flag that nextStage clears on every call, including a declined one; nothing in this
     * class sets it to true.
     */
    var isResultPossibilityOfRegistrationCompleted = false

    private val _currentStageLV = MutableLiveData<InteractiveAssistantStage>(InteractiveAssistantStage.DISCLAIMER)
    val currentStageLV: LiveData<InteractiveAssistantStage>
        get() = _currentStageLV

    /**
     * Carries the final outcome of the assistant: false as soon as any stage is declined, true
     * when FOUR is confirmed.
     */
    var resultPossibilityOfRegistrationLV: MutableLiveData<Boolean> = MutableLiveData()

    private val _emergencyCallLV = MutableLiveData<ResultOf<String>>()
    val emergencyCallLV: LiveData<ResultOf<String>>
        get() = _emergencyCallLV

    private val _cbddNumberLV = MutableLiveData<ResultOf<String>>()
    val cbddNumberLV: LiveData<ResultOf<String>>
        get() = _cbddNumberLV

    /**
     * Advances one stage per confirmed call, for example DISCLAIMER to ONE, or THREE to FOUR. At
     * FOUR the stage does not change; the call reports the result instead.
     */
    fun nextStage(isConfirmed: Boolean) {
        isResultPossibilityOfRegistrationCompleted = false
        // A refusal at any stage ends the flow without changing the current stage.
        if (!isConfirmed) {
            resultPossibilityOfRegistrationLV.value = false
            return
        }
        when(_currentStageLV.value) {
            InteractiveAssistantStage.DISCLAIMER -> {
                _currentStageLV.value = InteractiveAssistantStage.ONE
            }
            InteractiveAssistantStage.ONE -> {
                _currentStageLV.value = InteractiveAssistantStage.TWO
            }
            InteractiveAssistantStage.TWO-> {
                _currentStageLV.value = InteractiveAssistantStage.THREE
            }
            InteractiveAssistantStage.THREE -> {
                _currentStageLV.value = InteractiveAssistantStage.FOUR
            }
            InteractiveAssistantStage.FOUR -> {
                // This branch runs only when isConfirmed is true, because false returned earlier,
                // so it always posts true.
                resultPossibilityOfRegistrationLV.value = isConfirmed
            }
            else -> {}
        }
    }

    /**
     * Moves back one stage, the mirror of nextStage; at DISCLAIMER, or with no stage set, it does
     * nothing.
     */
    fun backStage() {
        when(_currentStageLV.value) {
            InteractiveAssistantStage.ONE -> {
                _currentStageLV.value = InteractiveAssistantStage.DISCLAIMER
            }
            InteractiveAssistantStage.TWO-> {
                _currentStageLV.value = InteractiveAssistantStage.ONE
            }
            InteractiveAssistantStage.THREE -> {
                _currentStageLV.value = InteractiveAssistantStage.TWO
            }
            InteractiveAssistantStage.FOUR -> {
                _currentStageLV.value = InteractiveAssistantStage.THREE
            }
            else -> {}
        }
    }

    /**
     * The listener and the fallback message are registered with link before emergencyCall is
     * triggered, so the outcome of that call reaches this LiveData.
     */
    fun emergencyCall() {
        _emergencyCallLV.postValue(ResultOf.InProgress)

        EmergencyCallProvider.instance.link(object : EmergencyCallEvent {
            override fun onSuccess(inquiryId: String?) {
                // A null inquiry id still counts as success and is delivered as an empty string.
                _emergencyCallLV.postValue(ResultOf.Success(inquiryId ?: ""))
            }

            override fun onUnAuthenticated() {
                _emergencyCallLV.postValue(ResultOf.Failure(App.context.getString(R.string.your_auth_is_no_valid_please_reauth), null))
            }

            override fun onError(message: String) {
                _emergencyCallLV.postValue(ResultOf.Failure(message, null))
            }
        }, App.context.getString(R.string.common_please_try_later), null)
        EmergencyCallProvider.instance.emergencyCall(false)
    }

    /**
     * Each call builds a new use case instance and reports through cbddNumberLV.
     */
    fun getNumberForCBDDCall() {
        _cbddNumberLV.postValue(ResultOf.InProgress)
        CBDDPhoneUseCase().execute(object : UseCaseMessageWithoutPrm.Callback<CBDDPhone> {
            override fun onSuccess(result: CBDDPhone) {
                _cbddNumberLV.postValue(ResultOf.Success(result.phone))
            }

            override fun onFailure(message: String?, throwable: Throwable?) {
                // A failure with no message falls back to the generic try-later text; the
                // throwable is passed on unchanged.
                _cbddNumberLV.postValue(ResultOf.Failure(message?:App.context.getString(R.string.common_please_try_later), throwable))
            }

            override fun fromCacheOnFailure(
                result: CBDDPhone,
                message: String?,
                throwable: Throwable?
            ) {
                // The fetch failed but a cached number exists: the UI gets that phone together
                // with the error message, so it can still offer the number.
                _cbddNumberLV.postValue(ResultOf.FromCacheOnFailure(result.phone,message?:App.context.getString(R.string.common_please_try_later), throwable))
            }
        })
    }
}
