/*
 * Loads and saves the user's blood group and rhesus factor through the account API. Both methods
 * turn the server strings into integer ids with Utils, using -1 when a string is null or empty.
 * They write those ids onto the User object the caller passes in, persist it through
 * ProfileRepository and then update the view. Loading only acts on a fully successful response and
 * ignores failures. Saving shows a progress dialog first, and each of its callback handlers hides
 * it again before showing a result or error.
 */
package ru.garsalix.android.ui.mvp.profile.medical.bloodGroup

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
import ru.garsalix.android.domain.model.request.user.BloodGroupRequest
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.user.MedicalData
import ru.garsalix.android.ui.mvp.base.BasePresenter
import ru.garsalix.android.utils.Utils

class BloodGroupDataPresenter : BasePresenter<BloodGroupDataView?>() {

    /**
     * One repository instance serves every read and write made by this presenter.
     */
    private val profileRepository = ProfileRepository()

    fun getUser(): User = profileRepository.user

    /**
     * Acts only when the HTTP call succeeded, the body exists, reports isSuccess and carries data.
     * Any other response, and a transport failure through the empty onFailure, leaves both the
     * stored user and the view unchanged.
     */
    fun getBloodGroupAndRhesusFactor(user: User) {
        ServiceGenerator.createService(AccountAPI::class.java)
            .allMedicalData
            .enqueue(object : Callback<ServerResponse<MedicalData?>?> {
                override fun onResponse(
                    call: Call<ServerResponse<MedicalData?>?>,
                    response: Response<ServerResponse<MedicalData?>?>
                ) {
                    val body = response.body()
                    if (response.isSuccessful && body != null && body.isSuccess && body.data != null) {
                        val bloodGroup = body.data?.bloodGroup?.bloodGroup
                        val rhesusFactor = body.data?.bloodGroup?.rhesusFactor
                        // For example, a missing or "" bloodGroup gives -1, and any other string
                        // gives whatever Utils.getBloodGroupId returns for it.
                        val userBloodGroupId =
                            if (TextUtils.isEmpty(bloodGroup)) -1 else Utils.getBloodGroupId(
                                bloodGroup
                            )
                        val userRhesusFactorId =
                            if (TextUtils.isEmpty(rhesusFactor)) -1 else Utils.getRhesusFactorId(
                                rhesusFactor
                            )

                        // The fields are overwritten even with -1, so a value absent on the server
                        // also clears the local selection.
                        user.newBloodGroup = userBloodGroupId
                        user.rhesusFactor = userRhesusFactorId
                        profileRepository.saveUser(user)

                        // The view gets ids computed the same way as those just stored, so the
                        // screen matches the saved user.
                        viewState?.showSelectedBloodGroupAndRhesusFactor(
                            if (TextUtils.isEmpty(bloodGroup)) -1 else Utils.getBloodGroupId(bloodGroup),
                            if (TextUtils.isEmpty(rhesusFactor)) -1 else Utils.getRhesusFactorId(
                                rhesusFactor
                            )
                        )
                    }
                }

                override fun onFailure(
                    call: Call<ServerResponse<MedicalData?>?>,
                    t: Throwable
                ) {
                }
            })
    }

    /**
     * The progress dialog goes up before the request is queued and stays until one of the callback
     * handlers below hides it.
     */
    fun saveBloodGroupAndRhesusFactor(user: User, bloodGroupRequest: BloodGroupRequest) {
        viewState?.showProgressDialog(R.string.wait)
        ServiceGenerator.createService(AccountAPI::class.java)
            .saveBloodGroup(bloodGroupRequest)
            .enqueue(object : MyCallback<ServerResponse<Any>?>() {
                override fun success(response: Response<ServerResponse<Any>?>) {
                    val serverResponse = response.body()
                    if (serverResponse != null && serverResponse.isSuccess) {
                        // The ids come from the request that was sent, not from the response,
                        // which is typed as Any.
                        val bloodGroup = bloodGroupRequest.bloodGroup.bloodGroup
                        val rhesusFactor = bloodGroupRequest.bloodGroup.rhesusFactor
                        val bloodGroupId =
                            if (TextUtils.isEmpty(bloodGroup)) -1 else Utils.getBloodGroupId(
                                bloodGroup
                            )
                        val rhesusFactorId =
                            if (TextUtils.isEmpty(rhesusFactor)) -1 else Utils.getRhesusFactorId(
                                rhesusFactor
                            )

                        user.newBloodGroup = bloodGroupId
                        user.rhesusFactor = rhesusFactorId
                        profileRepository.saveUser(user)

                        viewState?.backToMedicalDataList()
                    } else {
                        // A non-empty server message is shown as is; a null response or blank
                        // message falls back to the failed_to_save_data string.
                        val text =
                            if (serverResponse != null && !serverResponse.message.isNullOrEmpty()) serverResponse.message else ""
                        viewState?.showToastMessage(
                            if (TextUtils.isEmpty(text)) App.context
                                .getString(R.string.failed_to_save_data) else text
                        )
                    }
                    // Runs after both branches, so the dialog closes whether or not the server
                    // accepted the data.
                    viewState?.hideProgressDialog()
                }

                // The view's unauthenticated handling takes over after the dialog is closed.
                override fun unAuthenticated(response: Response<*>) {
                    viewState?.hideProgressDialog()
                    viewState?.unAuthenticated()
                }

                override fun clientError(response: Response<*>) {
                    viewState?.hideProgressDialog()
                    viewState?.showToastMessage(R.string.failed_to_save_data)
                }

                override fun serverError(response: Response<*>) {
                    viewState?.hideProgressDialog()
                    viewState?.showToastMessage(R.string.failed_to_save_data)
                }

                // Only I/O failures get the connection hint; every other error path shows the
                // generic save-failure text.
                override fun networkError(e: IOException) {
                    viewState?.hideProgressDialog()
                    viewState?.showToastMessage(R.string.common_error_please_check_connection)
                }

                override fun unexpectedError(t: Throwable) {
                    viewState?.hideProgressDialog()
                    viewState?.showToastMessage(R.string.failed_to_save_data)
                }
            })
    }

}
