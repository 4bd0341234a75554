/*
 * Sends a rating with its comment and case id to the feedback endpoint of the vehicle kind named
 * by key, showing a progress dialog while it waits. Every callback path hides that dialog again.
 * On a successful response the case id is also saved in RateAmbulancePrefs under the matching
 * kind, and the view is told the rating was sent. All other outcomes end in a toast that explains
 * the failure.
 */
package ru.garsalix.android.ui.mvp.tracking.base.rate

import android.text.TextUtils
import android.widget.Toast
import java.io.IOException
import retrofit2.Response
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AmbulanceAPI
import ru.garsalix.android.data.network.api.FireAPI
import ru.garsalix.android.data.network.api.GasAPI
import ru.garsalix.android.data.network.api.MesAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.domain.model.request.CarFeedback
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter
import ru.garsalix.android.utils.RateAmbulancePrefs

/**
 * Posts a rating and comment to the service picked by key.
 */
open class BaseRateCallPresenter : BasePresenter<BaseRateCallView>() {

    /**
     * Set by BaseRateCallFragment.onCreate; it chooses both the API that is called and the
     * preference slot written on success.
     */
    var key: String? = null

    fun postFeedback(caseId: String?, rate: Int, comment: String?) {
        viewState?.showProgressDialog(R.string.sending)
        val apiCallback: MyCallback<ServerResponse<*>> = object : MyCallback<ServerResponse<*>>() {
            override fun success(response: Response<ServerResponse<*>>) {
                val responseBody = response.body()
                // An HTTP success alone is not enough: the body must be present and have isSuccess
                // set.
                if (responseBody != null && responseBody.isSuccess) {
                    // Records caseId per vehicle kind, so ratings for different kinds are kept
                    // apart.
                    when (key) {
                        "ambulance_car" -> RateAmbulancePrefs.setAmbulanceCaseId(caseId)
                        "fire_car" -> RateAmbulancePrefs.setFireCaseId(caseId)
                        "gas_car" -> RateAmbulancePrefs.setGasCaseId(caseId)
                        "mes_car" -> RateAmbulancePrefs.setMesCaseId(caseId)
                    }
                    Toast.makeText(App.getContext(), R.string.thanks_for_response, Toast.LENGTH_SHORT).show()
                    viewState?.rateAndCommentSent()
                } else {
                    // The server message is used when present and non-empty. For example, a null
                    // or "" message falls back to the failed_to_send_your_rate text.
                    var message = ""
                    if (responseBody != null && responseBody.message != null) {
                        message = responseBody.message!!
                    }
                    if (TextUtils.isEmpty(message)) {
                        message = App.getContext().getString(R.string.failed_to_send_your_rate)
                    }
                    viewState?.showToastMessage(message)
                }
                // Runs after both branches, so the progress dialog closes whether or not the
                // server accepted the rating.
                viewState?.hideProgressDialog()
            }

            override fun unAuthenticated(response: Response<*>?) {
                viewState?.hideProgressDialog()
                viewState?.unAuthenticated()
            }

            override fun clientError(response: Response<*>?) {
                viewState?.hideProgressDialog()
                viewState?.showToastMessage(R.string.failed_to_send_your_rate)
            }

            override fun serverError(response: Response<*>?) {
                viewState?.hideProgressDialog()
                viewState?.showToastMessage(R.string.failed_to_send_your_rate)
            }

            // Only connection failures get the check-connection text; the other failures reuse the
            // generic failure text.
            override fun networkError(e: IOException) {
                viewState?.hideProgressDialog()
                viewState?.showToastMessage(R.string.common_error_please_check_connection)
            }

            override fun unexpectedError(t: Throwable) {
                viewState?.hideProgressDialog()
                viewState?.showToastMessage(R.string.failed_to_send_your_rate)
            }
        }
        // Each kind has its own API interface, but all of them receive the same CarFeedback body
        // and the app language.
        when (key) {
            "ambulance_car" -> ServiceGenerator.createService(
                    AmbulanceAPI::class.java).postFeedback(
                    CarFeedback(caseId, rate, comment), App.getLanguage()
            ).enqueue(apiCallback)

            "fire_car" -> ServiceGenerator.createService(
                    FireAPI::class.java).postFeedback(
                    CarFeedback(caseId, rate, comment), App.getLanguage()
            ).enqueue(apiCallback)

            "gas_car" -> ServiceGenerator.createService(
                GasAPI::class.java).postFeedback(
                    CarFeedback(caseId, rate, comment), App.getLanguage()
            ).enqueue(apiCallback)

            "mes_car" -> ServiceGenerator.createService(
                    MesAPI::class.java).postFeedback(
                    CarFeedback(caseId, rate, comment), App.getLanguage()
            ).enqueue(apiCallback)
        }
    }
}
