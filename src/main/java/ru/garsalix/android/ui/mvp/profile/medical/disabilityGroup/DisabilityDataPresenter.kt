/*
 * Loads and saves a user's disability group over the account API, stores the result on the locally
 * kept user, and reports to the view through Moxy's view state. getDisability fetches all medical
 * data and preselects the matching group. saveDisability sends the chosen group and shows a
 * progress dialog while the request runs; on success it returns to the medical data list. Both
 * methods save the computed id on the user through the repository before updating the view.
 */
package ru.garsalix.android.ui.mvp.profile.medical.disabilityGroup

import android.text.TextUtils

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.domain.model.realm.User
import ru.garsalix.android.domain.model.request.user.Disability
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.user.MedicalData
import ru.garsalix.android.ui.mvp.base.BasePresenter
import ru.garsalix.android.utils.Utils

class DisabilityDataPresenter: BasePresenter<DisabilityDataView>() {
    val profileRepository = ProfileRepository()
    /**
     * This getter has no backing field, so it reads the user from the repository on every access;
     * the methods below work on the User passed to them instead.
     */
    val user: User
        get() = profileRepository.getUser()

    fun getDisability(user: User) {
        val service = ServiceGenerator.createService(AccountAPI::class.java);
        val call = service.getAllMedicalData()
        call.enqueue(object : Callback<ServerResponse<MedicalData>> {
            override fun onResponse(call: Call<ServerResponse<MedicalData>>, response: Response<ServerResponse<MedicalData>>) {
                val body = response.body()
                // Only a successful HTTP response whose body reports success and carries data
                // changes anything; any other response leaves the user and the view untouched.
                if(response.isSuccessful && body != null && body.isSuccess && body.data!=null) {
                    val disability = body.data!!.disability
                    // -1 means no disability group is set
                    val disabilityId = if (!TextUtils.isEmpty(disability))
                        // Non-empty disability text is mapped by Utils.getDisabilityId, while a
                        // null or empty value gives -1.
                        Utils.getDisabilityId(disability)
                    else
                        -1
                    // The id is saved before the view is told, so the stored user matches the
                    // group shown.
                    user.newDisability = disabilityId
                    profileRepository.saveUser(user)

                    viewState.setSelectedDisabilityGroup(disabilityId)
                }
            }

            override fun onFailure(call: Call<ServerResponse<MedicalData>>, t: Throwable) {

            }
        })
    }

    fun saveDisability(user: User, disability: Disability) {
        // Each handler below closes this dialog; on success it closes after the navigation or the
        // toast.
        viewState.showProgressDialog(R.string.wait)
        val service = ServiceGenerator.createService(AccountAPI::class.java)
        val call = service.saveDisability(disability)
        call.enqueue(object : MyCallback<ServerResponse<Any>>() {
            override fun success(response: Response<ServerResponse<Any>>) {
                val serverResponse = response.body()!!
                if (serverResponse.isSuccess) {
                    // This uses the same mapping as getDisability, but it reads the title the
                    // client sent rather than a server reply.
                    val disabilityId = if (!TextUtils.isEmpty(disability.disability.title))
                        Utils.getDisabilityId(disability.disability.title)
                    else
                        -1
                    user.newDisability = disabilityId
                    profileRepository.saveUser(user)
                    viewState.backToMedicalDataList()
                } else {
                    // A message from the server is shown if present; an empty one falls back to
                    // the generic save-failure text.
                    val msg = if (TextUtils.isEmpty(serverResponse.message))
                        App.context.getString(R.string.failed_to_save_data)
                    else
                        serverResponse.message
                    viewState.showToastMessage(msg)
                }
                viewState.hideProgressDialog()
            }

            override fun unAuthenticated(response: Response<*>?) {
                // The auth failure reaches the view before the dialog is hidden, while the other
                // error handlers hide it first.
                viewState.unAuthenticated()
                viewState.hideProgressDialog()
            }

            override fun clientError(response: Response<*>?) {
                viewState.hideProgressDialog()
                viewState.showToastMessage(R.string.failed_to_save_data)
            }

            override fun serverError(response: Response<*>?) {
                viewState.hideProgressDialog()
                viewState.showToastMessage(R.string.failed_to_save_data)
            }

            override fun networkError(e: IOException) {
                viewState.hideProgressDialog()
                // Only I/O failures get the connection-check message; the other failures show the
                // generic save error.
                viewState.showToastMessage(R.string.common_error_please_check_connection)
            }

            override fun unexpectedError(t: Throwable) {
                viewState.hideProgressDialog()
                viewState.showToastMessage(R.string.failed_to_save_data)
            }
        })
    }
}
