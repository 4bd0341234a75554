/*
 * Presenter for the profile edit screen: it reads and saves the local User through one
 * ProfileRepository and runs three server actions, which save profile data, unbind ESIA and fetch
 * an ESIA profile diff. Each action shows a progress dialog first, and every outcome hides it
 * before reporting a result or an error message to the view. Because viewState is reached through
 * safe calls, results that arrive while it is null are dropped. The diff action passes method
 * references to ESIADiffUseCase, which sends success, unauthenticated and error outcomes back into
 * the private handlers at the end.
 */
package ru.garsalix.android.ui.mvp.profile.edit

import android.text.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import retrofit2.Response
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.domain.esia.ESIADiffUseCase
import ru.garsalix.android.domain.model.realm.User
import ru.garsalix.android.domain.model.request.user.ProfileRequest
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.user.Profile
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter
import ru.garsalix.android.utils.auth.AuthManagerImpl
import timber.log.Timber

class EditProfilePresenter : BasePresenter<EditProfileView>() {

    /**
     * One repository instance is shared by getUser and saveUser.
     */
    private val profileRepository = ProfileRepository()

    fun getUser(): User {
        return profileRepository.user
    }

    fun saveProfileOnServer(profileRequest: ProfileRequest) {
        viewState?.showProgressDialog(R.string.wait)
        // Callback-based Retrofit call; each override below hides the progress dialog shown above,
        // so it closes whichever outcome is reported.
        ServiceGenerator.createService(AccountAPI::class.java)
                .sendProfileData(profileRequest)
                .enqueue(object : MyCallback<ServerResponse<Profile>>() {

                    override fun success(response: Response<ServerResponse<Profile>>) {
                        val profileResponse = response.body()
                        // Needs both a parsed body and its isSuccess flag; a successful HTTP
                        // status with a null body goes to the failure branch.
                        if (profileResponse != null && profileResponse.isSuccess) {
                            val profile = profileResponse.data
                            viewState?.profileLoadedToServer(profile)
                        } else {
                            var message = profileResponse?.message
                            // TextUtils.isEmpty is true for null as well as for an empty string,
                            // so a missing body or a blank server message falls back to the
                            // generic save error.
                            if (TextUtils.isEmpty(message))
                                message = App.context.getString(R.string.failed_save_profile_data)
                            viewState?.showToastMessage(message)
                        }
                        // Runs after either branch, unlike the other handlers, which hide the
                        // dialog before reporting.
                        viewState?.hideProgressDialog()
                    }

                    override fun unAuthenticated(response: Response<*>) {
                        viewState?.hideProgressDialog()
                        viewState?.unAuthenticated()
                    }

                    override fun clientError(response: Response<*>) {
                        viewState?.hideProgressDialog()
                        viewState?.showToastMessage(R.string.failed_save_profile_data)
                    }

                    override fun serverError(response: Response<*>) {
                        viewState?.hideProgressDialog()
                        viewState?.showToastMessage(R.string.failed_save_profile_data)
                    }

                    override fun networkError(e: IOException) {
                        viewState?.hideProgressDialog()
                        viewState?.showToastMessage(R.string.common_error_please_check_connection)
                    }

                    override fun unexpectedError(t: Throwable) {
                        viewState?.hideProgressDialog()
                        viewState?.showToastMessage(R.string.failed_save_profile_data)
                    }
                })
    }

    fun unbindESIA() {
        viewState?.showProgressDialog(R.string.performing_unbinding)
        ServiceGenerator.createService(AccountAPI::class.java)
                .unbindESIA()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableSingleObserver<ServerResponse<Any>>() {
                    override fun onSuccess(response: ServerResponse<Any>) {

                        viewState?.hideProgressDialog()

                        if (response.isSuccess) {
                            // The local link flag is cleared only when the server reports success,
                            // and before the view is told, so the view already sees the unlinked
                            // state.
                            AuthManagerImpl.get().isESIALinked = false
                            viewState?.onUnbindingESIAFromProfile()
                        } else
                            viewState?.showToastMessage(R.string.common_error_please_check_connection)
                    }

                    // Any failure, network or otherwise, shows the connection message and is
                    // logged.
                    override fun onError(e: Throwable) {
                        viewState?.hideProgressDialog()
                        viewState?.showToastMessage(R.string.common_error_please_check_connection)
                        Timber.e(e)
                    }
                })
    }

    fun saveUser(user: User) = profileRepository.saveUser(user)

    fun getESIAProfileDiff() {
        viewState?.showProgressDialog(R.string.check_diff_data_title)

        // Function references let the use case report back; each handler below hides the dialog
        // shown above.
        ESIADiffUseCase.getDiff(::getDiffSuccess, ::unAuthenticated, ::getDiffError)
    }

    private fun getDiffSuccess(data: ESIAProfileDiffResponse) {

        viewState?.hideProgressDialog()

        // The dialog is already hidden here; checkDiff then chooses either the selection flow with
        // the same data or the no-differences message.
        ESIADiffUseCase.checkDiff(data, ::openDiffSelectFlow, ::showNoNeedCompareMessage)
    }

    private fun unAuthenticated() {
        viewState?.hideProgressDialog()
        viewState?.unAuthenticated()
    }

    private fun getDiffError() {
        viewState?.hideProgressDialog()
        viewState?.showToastMessage(R.string.common_error_please_check_connection)
    }

    private fun openDiffSelectFlow(data: ESIAProfileDiffResponse) {
        viewState?.openDiffESIASelectFlow(data)
    }

    private fun showNoNeedCompareMessage() {
        viewState?.showToastMessage(R.string.no_differences_were_found)
        // The refresh follows the toast, so the screen redraws even when nothing differs.
        viewState?.refreshUI()
    }

}
