/*
 * Sends the two push-notification switches to the server and, only when the server accepts them,
 * writes them into the locally stored user. The user is read from ProfileRepository once, when the
 * presenter is created, and saveUser changes that same instance in place.
 * savePushNotificationOnServer shows progress, builds the request and enqueues it. Every callback
 * branch hides progress, and every branch except the unauthenticated one also calls
 * pushNotificationsUpdated. On any failure the local user is left unchanged.
 */
package ru.garsalix.android.ui.mvp.profile.push

import android.text.TextUtils

import java.io.IOException

import ru.garsalix.android.data.network.retrofit.MyCall
import retrofit2.Response

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.domain.model.realm.User
import ru.garsalix.android.domain.model.request.user.PushEnable
import ru.garsalix.android.domain.model.request.user.PushNotificationSettingsRequest
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter

class PushSettingsPresenter : BasePresenter<PushSettingsView>() {

    private val profileRepository: ProfileRepository = ProfileRepository()
    /**
     * Loaded at construction; after a successful save this instance holds the new flag values.
     */
    val user: User = profileRepository.user

    /**
     * Called from the success path only after the server reported success, so local storage
     * follows the server.
     */
    fun saveUser(isNotificationFrom112Contacts: Boolean, isNotificationFrom112: Boolean) {
        user.isNotificationFrom112Contacts = isNotificationFrom112Contacts
        user.isNotificationFrom112 = isNotificationFrom112
        profileRepository.saveUser(user)
    }

    fun savePushNotificationOnServer(isNotificationFrom112Contacts: Boolean, isNotificationFrom112: Boolean) {
        viewState.showProgress()

        // The first flag maps to contacts and the second to news, e.g. (true, false) sends
        // contacts enabled and news disabled.
        val request = PushNotificationSettingsRequest().apply {
            contacts = PushEnable(isNotificationFrom112Contacts)
            news = PushEnable(isNotificationFrom112)
        }

        val accountAPI: AccountAPI = ServiceGenerator.createService(AccountAPI::class.java)
        val call: MyCall<ServerResponse<Any>> = accountAPI.loadPushNotificationSettings(request)

        val callback: MyCallback<ServerResponse<Any>> = object : MyCallback<ServerResponse<Any>>() {

            override fun success(response: Response<ServerResponse<Any>>) {
                val serverResponse: ServerResponse<*>? = response.body()
                // Only a non-null body that reports success counts. A response whose body reports
                // failure goes to the else branch and shows the server's message, or the generic
                // save-failure text when that message is null or empty.
                when {
                    serverResponse != null && serverResponse.isSuccess() -> {
                        saveUser(isNotificationFrom112Contacts, isNotificationFrom112)
                    }
                    else -> {
                        var message = serverResponse?.message
                        if (TextUtils.isEmpty(message)) {
                            message = App.getContext().getString(R.string.failed_save_profile_data)
                        }
                        viewState.showToastMessage(message!!)
                    }
                }
                // Runs after both branches, so progress is cleared and the view is told to update
                // whether or not the user was saved.
                viewState.hideProgress()
                viewState.pushNotificationsUpdated()
            }

            // Unlike the other outcomes, this one shows no toast and does not call
            // pushNotificationsUpdated; the view handles it through unAuthenticated.
            override fun unAuthenticated(response: Response<*>?) {
                viewState.hideProgress()
                viewState.unAuthenticated()
            }

            override fun clientError(response: Response<*>?) {
                viewState.hideProgress()
                viewState.showToastMessage(R.string.failed_save_profile_data)
                viewState.pushNotificationsUpdated()
            }

            override fun serverError(response: Response<*>?) {
                viewState.hideProgress()
                viewState.showToastMessage(R.string.failed_save_profile_data)
                viewState.pushNotificationsUpdated()
            }

            // Network failures get the connection message instead of the save-failure text.
            override fun networkError(e: IOException) {
                viewState.hideProgress()
                viewState.showToastMessage(R.string.common_error_please_check_connection)
                viewState.pushNotificationsUpdated()
            }

            override fun unexpectedError(t: Throwable) {
                viewState.hideProgress()
                viewState.showToastMessage(R.string.failed_save_profile_data)
                viewState.pushNotificationsUpdated()
            }
        }

        // The call runs asynchronously, so this method returns at once. Progress stays visible
        // until one of the callback methods runs.
        call.enqueue(callback)
    }
}
