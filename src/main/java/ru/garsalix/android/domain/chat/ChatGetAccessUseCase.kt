/*
 * Requests chat access for the signed-in user and stores the returned token and client id in
 * Prefs. It stops early with an error when no user is authorized or no profile is stored.
 * Otherwise it builds the request from the profile, sends it on the io scheduler and reports the
 * result on the main thread.
 */
package ru.garsalix.android.domain.chat

import android.text.TextUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import ru.garsalix.android.Prefs
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ChatAPI
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.domain.base.UseCaseWithoutPrm
import ru.garsalix.android.domain.base.UseCaseWithoutPrm.Callback
import ru.garsalix.android.domain.exception.UserNoAuthException
import ru.garsalix.android.domain.model.request.chat.ChatGetAccessRequest
import ru.garsalix.android.domain.model.response.chat.AccessResponse
import ru.garsalix.android.domain.model.response.chat.ChatResponse
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.utils.auth.AuthManagerImpl

import timber.log.Timber

class ChatGetAccessUseCase : UseCaseWithoutPrm<AccessResponse?> {
    override fun execute(callback: Callback<AccessResponse?>) {
        val authManager = AuthManagerImpl.get()
        val isAuthorized = authManager.isUserAuth
        // Unauthorized users get UserNoAuthException through the callback, and no request is sent.
        if (!isAuthorized) {
            callback.onError(UserNoAuthException())
            return
        }
        val request = ChatGetAccessRequest()
        val profileRepository = ProfileRepository()
        // A missing profile ends the call with IllegalStateException before any network work
        // starts.
        val user = profileRepository.user ?: run {
            callback.onError(IllegalStateException("User profile is not available"))
            return
        }
        val userFullName = user.fullNameClean
        // A null phone is treated as an empty string, so the next steps never see null.
        val userPhone = user.phone ?: ""
        // Removing every non-digit character turns "+1 (23) 4-5" into "12345".
        var phoneDigitsOnly: String = userPhone.replace("\\D".toRegex(), "")
        var externalId = Utils.getSha512WithoutSalt(phoneDigitsOnly)
        // When the helper returns null or an empty string, the plain digits are used as the
        // external id instead.
        if (TextUtils.isEmpty(externalId)) {
            externalId = phoneDigitsOnly
        }
        Timber.d("userName = %s", userFullName)
        Timber.d("phoneDigitsOnly = $phoneDigitsOnly externalId = $externalId")
        request.name = userFullName
        request.externalId = externalId
        request.provider = "chat"
        ServiceGenerator.createChatService(ChatAPI::class.java).getAccess(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<ChatResponse<AccessResponse>>() {
                override fun onSuccess(accessResponse: ChatResponse<AccessResponse>) {
                    val accessResult = accessResponse.result
                    // The token and id are stored before the callback runs, so code reacting to
                    // onSuccess can already read them. ChatGetChatIdUseCase sends
                    // Prefs.chatClientId as its userId.
                    Prefs.chatAccessToken = accessResult.accessToken
                    Prefs.chatClientId = accessResult.id
                    callback.onSuccess(accessResult)
                }

                // Network errors reach the caller unchanged, and nothing is written to Prefs.
                override fun onError(e: Throwable) {
                    callback.onError(e)
                }
            })
    }
}
