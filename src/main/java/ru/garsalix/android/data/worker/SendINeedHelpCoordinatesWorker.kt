/*
 * Checks the user's active find-me inquiries, marks any older than the time limit as stopped, and
 * on versions below Android 10 sends one location fix to the server for each inquiry still active.
 * doWork runs the expiry pass first and then reads the list again. An empty list cancels the
 * unique work. The location lookup and every upload are asynchronous, so doWork reports success
 * before they finish. A server reply saying coordinates are no longer needed stops that inquiry
 * through the same stopFindMe path that expiry uses.
 */
package ru.garsalix.android.data.worker

import android.content.Context
import android.location.Location
import android.os.Build

import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ru.garsalix.android.App
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.EmergencyAPI
import ru.garsalix.android.data.realm.UserInquiryRepository
import ru.garsalix.android.domain.model.realm.Inquiry
import ru.garsalix.android.domain.model.request.FindMeLocationRequest
import ru.garsalix.android.domain.model.response.FindMeLocation
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.utils.location.LocationTracker
import ru.garsalix.android.utils.location.ProviderError
import ru.garsalix.android.utils.location.SearchLocationListener
import ru.garsalix.android.utils.permission.PermissionController

import timber.log.Timber

class SendINeedHelpCoordinatesWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    private val userInquiryRepository = UserInquiryRepository()

    override fun doWork(): Result {
        Timber.d("doWork()")
        // Runs before the list is read, so any inquiries saved by stopFindMe in this pass are
        // already stored when actualFindMeInquiryList is fetched again.
        checkInquiriesTimeIsUp()
        val actualInquiryList = userInquiryRepository.actualFindMeInquiryList
        if (actualInquiryList.isNullOrEmpty()) {
            Timber.d("doWork() run stopWork(), because actualInquiryList is empty, return")
            // Cancelling by unique name stops this worker only if it was enqueued under exactly
            // this string; a different name leaves later runs scheduled.
            stopWork()
            return Result.success()
        } else {
            // Запросы старше 3х дней уже сняты в checkInquiriesTimeIsUp().
            // На API 29 и выше координаты из воркера не отправляются
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The expiry pass above has already run and the work is not cancelled here, so
                // later runs keep expiring inquiries without sending anything.
                return Result.success()
            }
            val context = applicationContext
            // Without permission or an enabled provider, the run ends with success and no search,
            // and the next scheduled run tries again.
            if (PermissionController.isExistLocationPermission(context) && isLocationAvailable(context)) {
                LocationTracker.get().oneSearch(context, object : SearchLocationListener {
                    override fun onLocationFound(location: Location) {
                        // The list captured here is the one read at the start of doWork, so
                        // inquiries changed while the search was running are still sent.
                        onLocationUpdated(location, actualInquiryList)
                    }

                    override fun onProviderError(providerError: ProviderError) {
                        Timber.d(
                            "doWork() LocationTracker onProviderError() message = %s",
                            providerError.detailMessage
                        )
                    }
                })
            }
            // Returned immediately, because the search result and uploads arrive later through
            // callbacks; their outcome never affects the Result.
            return Result.success()
        }
    }

    private fun isLocationAvailable(context: Context): Boolean {
        return LocationTracker.get().isAnyProviderAvailable(context)
    }

    private fun onLocationUpdated(location: Location, actualInquiryList: List<Inquiry>) {
        Timber.d("onLocationUpdated()")

        // When the app is in the foreground the tracker is left as it is; finishWork is called
        // only when the app is in the background.
        if (!App.isAppInForeground) {
            LocationTracker.get().finishWork()
        }
        // Отправлять координаты нужно независимо от того находится пользователь в приложении или нет
        for (inquiry in actualInquiryList) {
            sendCoordinates(inquiry, location)
        }
    }

    private fun sendCoordinates(inquiry: Inquiry, location: Location) {
        Timber.d("sendCoordinates()")
        // Coordinates are sent as Double.toString text, so 55.7558 becomes "55.7558", while very
        // small values come out in exponent form, such as "1.0E-4".
        val lat = location.latitude.toString()
        val lng = location.longitude.toString()
        Timber.d(
            "sendCoordinates() emergencyAPI.sendMyLocation() inquiryId = ${inquiry.id} lat = $lat lng = $lng"
        )
        val emergencyAPI = ServiceGenerator.createService(EmergencyAPI::class.java)
        emergencyAPI.sendMyLocation(FindMeLocationRequest(inquiry.id, lat, lng)).enqueue(object : Callback<ServerResponse<FindMeLocation?>?> {
            override fun onResponse(
                call: Call<ServerResponse<FindMeLocation?>?>,
                response: Response<ServerResponse<FindMeLocation?>?>,
            ) {
                val serverResponse: ServerResponse<FindMeLocation?>? = response.body()
                // An HTTP error gives a null body and lands in the else branch, as does a false
                // success flag or missing data; none of these stop the inquiry.
                if (serverResponse != null && serverResponse.isSuccess && serverResponse.data != null) {
                    val isNeed: Boolean = serverResponse.data!!.isNeed
                    Timber.d("sendCoordinates() emergencyAPI.sendMyLocation(), isNeed = %s", isNeed)
                    // Only an explicit isNeed of false stops the inquiry; true keeps it active for
                    // the next run.
                    if (!isNeed) {
                        stopFindMe(inquiry)
                    }
                } else {
                    Timber.d("sendCoordinates() emergencyAPI.sendMyLocation(), serverResponse failure or not success")
                }
            }

            override fun onFailure(call: Call<ServerResponse<FindMeLocation?>?>, t: Throwable) {
                Timber.d(
                    "sendCoordinates() emergencyAPI.sendMyLocation() error, exception = %s",
                    t.localizedMessage
                )
                // Failures are only logged, and the coordinates are not resent until the next run.
                Timber.e(t)
            }
        })
    }

    private fun checkInquiriesTimeIsUp() {
        Timber.d("checkInquiriesTimeIsUp()")
        val actualInquiryList = userInquiryRepository.actualFindMeInquiryList
        if (actualInquiryList.isNullOrEmpty()) {
            return
        }
        for (inquiry in actualInquiryList) {
            checkIsNeedSendCoordinates(inquiry)
        }
    }

    private fun checkIsNeedSendCoordinates(inquiry: Inquiry) {
        Timber.d("checkIsNeedSendCoordinates() inquiryId = %s", inquiry.id)
        val currentTimeInMillis = System.currentTimeMillis()
        val timeCreateInquiryInMillis: Long = inquiry.getCreatedDate().time
        // 3 дня
        val timeLineInMillis: Long = timeCreateInquiryInMillis + 259200000L
        // Example: an inquiry created at 1,000,000,000 ms has a deadline of 1,259,200,000 ms, and
        // it is stopped only once the current time is strictly later than that.
        if (currentTimeInMillis > timeLineInMillis) {
            Timber.d(
                "checkIsNeedSendCoordinates() inquiryId = ${inquiry.id} time is up, currentTimeInMillis = $currentTimeInMillis timeCreateInquiryInMillis = $timeCreateInquiryInMillis timeLineInMillis = $timeLineInMillis"
            )
            stopFindMe(inquiry)
        }
    }

    private fun stopFindMe(inquiry: Inquiry) {
        Timber.d("stopFindMe() inquiryId = %s", inquiry.id)
        // Clearing extraInfo is what marks the inquiry as stopped, and the change lasts only after
        // addOrUpdateInquiry saves it.
        inquiry.setExtraInfo(null) // отправка прекращена
        userInquiryRepository.addOrUpdateInquiry(inquiry)
    }

    private fun stopWork() {
        Timber.d("stopWork()")
        WorkManager.getInstance(applicationContext).cancelUniqueWork("SendINeedHelpCoordinatesWorker")
    }
}
