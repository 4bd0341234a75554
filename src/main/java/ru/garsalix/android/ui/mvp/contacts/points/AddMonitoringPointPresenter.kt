/*
 * Drives the screen for adding a monitoring point. It turns coordinates into an address and an
 * address into coordinates through GeoCoderUtils, and it sends the finished PointMonitoring to
 * ContactsAPI. Every call is asynchronous, and results come back in anonymous callback objects.
 * Those callbacks report to the view only through Moxy's viewState. In addPoint the progress
 * dialog is shown first, and every callback branch hides it again.
 */
package ru.garsalix.android.ui.mvp.contacts.points

import android.text.TextUtils
import com.yandex.mapkit.geometry.Point
import java.io.IOException
import retrofit2.Response
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContactsAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.domain.model.ReverseGeoCodeAddress
import ru.garsalix.android.domain.model.request.contact.PointMonitoring
import ru.garsalix.android.domain.model.response.AddPoint
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter
import ru.garsalix.android.utils.geo_coder.GeoCoderAddressCallback
import ru.garsalix.android.utils.geo_coder.GeoCoderPointCallback
import ru.garsalix.android.utils.geo_coder.GeoCoderUtils

class AddMonitoringPointPresenter : BasePresenter<AddMonitoringPointView>() {

    /**
     * Reverse geocoding: on success the view gets the address's displayName, and any error shows a
     * fixed cannot-load-address toast.
     */
    fun getGeoCode(lat: Double, lng: Double, apiKey: String?) {
        GeoCoderUtils.getGeoCode(lat, lng, apiKey, object : GeoCoderAddressCallback {
            override fun onSuccess(address: ReverseGeoCodeAddress) {
                viewState.onAddressReceivedSuccessfully(address!!.displayName)
            }

            override fun onError(e: Throwable) {
                viewState.showToastMessage(R.string.error_cannot_upload_address)
            }
        })
    }

    /**
     * Forward geocoding: a successful lookup that returns a null point is handled like an error,
     * so both show the same could-not-find toast and the view only receives coordinates when a
     * point exists.
     */
    fun getGeoCode(addressString: String?, apiKey: String?) {
        GeoCoderUtils.getGeoCode(addressString, apiKey, object : GeoCoderPointCallback{
            override fun onSuccess(point: Point?) {
                if (point != null) {
                    viewState.onCoordinatesReceivedSuccessfully(point)
                } else {
                    viewState.showToastMessage(R.string.could_not_find_the_specified_address)
                }
            }

            override fun onError(e: Throwable) {
                viewState.showToastMessage(R.string.could_not_find_the_specified_address)
            }
        })
    }

    fun addPoint(pointMonitoring: PointMonitoring) {
        viewState.showProgressDialog(R.string.wait)
        // TextUtils.isEmpty is true for both null and empty phone values, so either closes the
        // screen without a network call. The dialog is hidden before finishWork.
        if (TextUtils.isEmpty(pointMonitoring.phone)) {
            viewState.hideProgressDialog()
            viewState.finishWork()
            return
        }
        // The request is enqueued rather than executed, so the result arrives later in one of the
        // methods of this MyCallback subclass.
        ServiceGenerator.createService(ContactsAPI::class.java)
                .addPoint(pointMonitoring)
                .enqueue(object : MyCallback<ServerResponse<AddPoint>>() {
                    override fun success(response: Response<ServerResponse<AddPoint>>) {
                        val body = response.body()
                        // A body with isSuccess passes the server's new point id to the view. A
                        // body reporting failure shows the server's message, or the local fallback
                        // text when that message is null or empty.
                        if (body != null && body.isSuccess) {
                            viewState.onSuccessfullyPointAdded(body.data.id)
                        } else if (body != null) {
                            var errorMessage = body.message
                            if (TextUtils.isEmpty(errorMessage)) {
                                errorMessage = App.context.getString(R.string.failed_to_add_monitoring_point)
                            }
                            viewState.showToastMessage(errorMessage)
                        }
                        // A null body shows no toast, but in all three body cases the dialog is
                        // still hidden here.
                        viewState.hideProgressDialog()
                    }

                    // The dialog is closed before the view's unAuthenticated handler runs.
                    override fun unAuthenticated(response: Response<*>?) {
                        viewState.hideProgressDialog()
                        viewState.unAuthenticated()
                    }

                    // Client, server and unexpected errors all show the same generic failure text.
                    // Only network IO failures get the connection-check message.
                    override fun clientError(response: Response<*>?) {
                        viewState.hideProgressDialog()
                        viewState.showToastMessage(R.string.failed_to_add_monitoring_point)
                    }

                    override fun serverError(response: Response<*>?) {
                        viewState.hideProgressDialog()
                        viewState.showToastMessage(R.string.failed_to_add_monitoring_point)
                    }

                    override fun networkError(e: IOException) {
                        viewState.hideProgressDialog()
                        viewState.showToastMessage(R.string.common_error_please_check_connection)
                    }

                    override fun unexpectedError(t: Throwable) {
                        viewState.hideProgressDialog()
                        viewState.showToastMessage(R.string.failed_to_add_monitoring_point)
                    }
                })
    }
}
