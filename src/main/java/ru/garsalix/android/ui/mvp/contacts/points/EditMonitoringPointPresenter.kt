/*
 * Turns coordinates into a readable address for the view, and sends update and delete requests for
 * a monitoring point. Every outcome is reported back through viewState. Each request first shows a
 * progress dialog, and every callback branch hides it again. MyCallback sorts each response into
 * one of these branches: success, unauthenticated, client error, server error, network error or
 * unexpected error. A successful update calls finishWork(false), while a successful delete calls
 * finishWork(true).
 */
package ru.garsalix.android.ui.mvp.contacts.points

import android.text.TextUtils
import retrofit2.Response
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContactsAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.domain.model.ReverseGeoCodeAddress
import ru.garsalix.android.domain.model.request.contact.PointMonitoring
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter
import ru.garsalix.android.utils.geo_coder.GeoCoderAddressCallback
import ru.garsalix.android.utils.geo_coder.GeoCoderUtils
import java.io.IOException

class EditMonitoringPointPresenter : BasePresenter<EditMonitoringPointView>() {

    /**
     * Passes the coordinates and the optional key to GeoCoderUtils. On success the view gets only
     * the address's displayName. On failure it gets a fixed toast. No progress dialog is shown for
     * this lookup.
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
     * The point may be null and is handed to updatePoint unchanged. The view is notified
     * asynchronously when the enqueued call completes.
     */
    fun editPoint(point: PointMonitoring?) {
        viewState.showProgressDialog(R.string.wait)
        // A fresh ContactsAPI service is built on every call instead of being kept in a field.
        val service = ServiceGenerator.createService(
            ContactsAPI::class.java
        )

        service.updatePoint(point).enqueue(object : MyCallback<ServerResponse<*>>() {
            public override fun success(response: Response<ServerResponse<*>>) {
                val body = response.body()
                // The update counts as successful only when there is a body and its isSuccess flag
                // is set. In that case a confirmation toast is shown before finishWork(false).
                if (body != null && body.isSuccess) {
                    viewState.showToastMessage(R.string.point_monitoring_updated_success)
                    viewState.finishWork(false)
                } else if (body != null) {
                    var message = body.message
                    // TextUtils.isEmpty is true for both null and "", so either falls back to the
                    // localized failure text taken from the application context.
                    if (TextUtils.isEmpty(message)) message = App.context.getString(R.string.failed_to_update_monitoring_point)
                    viewState.showToastMessage(message)
                }
                // This runs after both branches. A null body therefore shows no message at all,
                // but the dialog is still hidden.
                viewState.hideProgressDialog()
            }

            // The dialog is hidden before handing over to the view, so it cannot remain on screen
            // whatever the view does next.
            public override fun unAuthenticated(response: Response<*>?) {
                viewState.hideProgressDialog()
                viewState.unAuthenticated()
            }

            // Client errors, server errors and unexpected errors all end in the same generic
            // failure toast. Only network failures get the connection message.
            public override fun clientError(response: Response<*>?) {
                viewState.hideProgressDialog()
                viewState.showToastMessage(R.string.failed_to_update_monitoring_point)
            }

            public override fun serverError(response: Response<*>?) {
                viewState.hideProgressDialog()
                viewState.showToastMessage(R.string.failed_to_update_monitoring_point)
            }

            public override fun networkError(e: IOException) {
                viewState.hideProgressDialog()
                viewState.showToastMessage(R.string.common_error_please_check_connection)
            }

            public override fun unexpectedError(t: Throwable) {
                viewState.hideProgressDialog()
                viewState.showToastMessage(R.string.failed_to_update_monitoring_point)
            }
        })
    }

    /**
     * Only point.id is sent, so no other field of the point affects the request.
     */
    fun deletePoint(point: PointMonitoring) {
        viewState.showProgressDialog(R.string.wait)
        val service = ServiceGenerator.createService(
            ContactsAPI::class.java
        )

        service.deletePoint(point.id).enqueue(object : MyCallback<ServerResponse<*>>() {
            public override fun success(response: Response<ServerResponse<*>>) {
                val body = response.body()
                // A successful delete shows no toast here, unlike a successful update. The view is
                // told through finishWork(true) instead.
                if (body != null && body.isSuccess) {
                    viewState.finishWork(true)
                } else if (body != null) {
                    var message = body.message
                    // Uses the same empty-message fallback as the update path, but with the delete
                    // failure text.
                    if (TextUtils.isEmpty(message)) message = App.context.getString(R.string.failed_to_delete_monitoring_point)
                    viewState.showToastMessage(message)
                }
                // Runs for every body state, so a null body ends with the dialog hidden and
                // nothing shown.
                viewState.hideProgressDialog()
            }

            // Ends the same way as the update path's unauthenticated branch.
            public override fun unAuthenticated(response: Response<*>?) {
                viewState.hideProgressDialog()
                viewState.unAuthenticated()
            }

            public override fun clientError(response: Response<*>?) {
                viewState.hideProgressDialog()
                viewState.showToastMessage(R.string.failed_to_delete_monitoring_point)
            }

            public override fun serverError(response: Response<*>?) {
                viewState.hideProgressDialog()
                viewState.showToastMessage(R.string.failed_to_delete_monitoring_point)
            }

            // IOException here means the request did not get a usable HTTP response, so the
            // connection hint is shown instead of the delete failure text.
            public override fun networkError(e: IOException) {
                viewState.hideProgressDialog()
                viewState.showToastMessage(R.string.common_error_please_check_connection)
            }

            public override fun unexpectedError(t: Throwable) {
                viewState.hideProgressDialog()
                viewState.showToastMessage(R.string.failed_to_delete_monitoring_point)
            }
        })
    }
}
