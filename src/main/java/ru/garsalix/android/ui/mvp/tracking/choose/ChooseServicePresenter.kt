/*
 * Loads the vehicles saved in the user's profile for the roadside-assistance entry and reports
 * progress through vehiclesLV. Each call posts InProgress first. The use-case callback then posts
 * a Success, FromCacheOnFailure or Failure result. postValue lets these callbacks run on any
 * thread, and LiveData keeps only the latest value for the fragment's observer.
 */
package ru.garsalix.android.ui.mvp.tracking.choose

import androidx.lifecycle.MutableLiveData
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.items.VehicleProfileData
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.domain.base.UseCaseMessageWithoutPrm
import ru.garsalix.android.domain.vehicle.ProfileVehicleUseCase
import ru.garsalix.android.ui.mvp.base.BasePresenter

class ChooseServicePresenter : BasePresenter<ChooseServiceView>() {

    var vehiclesLV: MutableLiveData<ResultOf<List<VehicleProfileData>>> = MutableLiveData()

    fun loadProfileVehicleList() {
        vehiclesLV.postValue(ResultOf.InProgress)
        ProfileVehicleUseCase().execute(
            object : UseCaseMessageWithoutPrm.Callback<List<VehicleProfileData>> {

                override fun onSuccess(result: List<VehicleProfileData>) {
                    vehiclesLV.postValue(ResultOf.Success(data = result))
                }

                // Cached vehicles are delivered together with the error message and throwable, so
                // the view can tell stale data from fresh data.
                override fun fromCacheOnFailure(
                    result: List<VehicleProfileData>,
                    message: String?,
                    throwable: Throwable?
                ) {
                    vehiclesLV.postValue(
                        ResultOf.FromCacheOnFailure(data = result, message, throwable)
                    )
                }

                // The use case's own message is replaced by the generic connection error string;
                // only the throwable is kept.
                override fun onFailure(message: String?, throwable: Throwable?) {
                    vehiclesLV.postValue(
                        ResultOf.Failure(
                            message = App.context.getString(R.string.common_error_please_check_connection),
                            throwable = throwable
                        )
                    )
                }
            }
        )
    }

}
