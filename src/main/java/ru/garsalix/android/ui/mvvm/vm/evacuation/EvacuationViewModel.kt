/*
 * Submits an EvacuatedVehicleRequest through PostEvacuatedVehicleDetailsUseCase and turns the use
 * case callback into ResultOf states on one LiveData. Each send first sets the state to
 * InProgress. It then replaces that with Success carrying the response, or with Failure carrying a
 * fixed localized message.
 */
package ru.garsalix.android.ui.mvvm.vm.evacuation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.domain.base.UseCase
import ru.garsalix.android.domain.model.request.vehicle.v2.EvacuatedVehicleRequest
import ru.garsalix.android.domain.model.response.vehicle.v2.EvacuatedVehicleResponse
import ru.garsalix.android.domain.vehicle.PostEvacuatedVehicleDetailsUseCase

class EvacuationViewModel : ViewModel() {
    private var _evacuationDetailsLV = MutableLiveData<ResultOf<EvacuatedVehicleResponse>>()
    val evacuationDetailsLV: LiveData<ResultOf<EvacuatedVehicleResponse>> = _evacuationDetailsLV

    fun sendEvacuationDetails(evacuatedVehicle: EvacuatedVehicleRequest) {
        // This is posted before the use case starts so observers can show progress. With
        // postValue, if the callback posts again before the main thread dispatches, only the later
        // value reaches observers.
        _evacuationDetailsLV.postValue(ResultOf.InProgress)

        PostEvacuatedVehicleDetailsUseCase().execute(evacuatedVehicle, object : UseCase.Callback<EvacuatedVehicleResponse> {
            override fun onSuccess(result: EvacuatedVehicleResponse) {
                _evacuationDetailsLV.postValue(ResultOf.Success(result))
            }

            // The throwable is dropped, so every failure shows the same retry text, and the second
            // Failure argument stays null.
            override fun onError(throwable: Throwable?) {
                _evacuationDetailsLV.postValue(ResultOf.Failure(
                    App.getContext().getString(R.string.common_please_try_later),
                    null)
                )
            }

        })
    }

}
