/*
 * Keeps the Firebase messaging token in sync with the server and stores the last uploaded token in
 * private SharedPreferences. checkPushToken fetches the current token and passes it to
 * updatePushToken. The upload happens only for an authenticated user, and only when the token
 * differs from the stored one or Prefs requests a forced update. The stored token and the force
 * flag change only after the server reports success. deleteToken removes the Firebase token and
 * installation, then clears the stored token.
 */
package ru.garsalix.android.domain.cache

import android.content.Context
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import ru.garsalix.android.App
import ru.garsalix.android.Prefs
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.domain.model.request.UpdateFcmPushTokenRequest
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.utils.auth.AuthManagerImpl
import timber.log.Timber

class PushCache {

    private fun getPushToken(): String? {
        val sp = App.getContext().getSharedPreferences(PUSH_TOKEN_PREFS, Context.MODE_PRIVATE)
        // Returns an empty string when nothing has been stored, so any non-null token from
        // Firebase counts as new.
        return sp.getString(PUSH_TOKEN, "")
    }

    private fun setPushToken(token: String?) {
        val sp = App.getContext().getSharedPreferences(PUSH_TOKEN_PREFS, Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putString(PUSH_TOKEN, token)
        editor.apply()
    }

    fun checkPushToken() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token: String? ->
            Timber.d(
                "FCM Service checkPushToken() start updatePushToken() with token = %s",
                token
            )
            get().updatePushToken(token)
        }
    }

    fun updatePushToken(token: String?) {
        Timber.d("updatePushToken() run with token = %s", token)
        val needForceUpdatePushToken = Prefs.isNeedForceUpdatePushToken
        val pushTokenStored = getPushToken()
        // Example: with "abc" stored, token "abc" and the flag false, no request is sent. A null
        // token is sent only when the flag is set.
        if (needForceUpdatePushToken || (token != null && pushTokenStored != token)) {
            if (needForceUpdatePushToken) {
                Timber.d("updatePushToken() FORCE UPDATE, token = %s", token)
            }
            // Returning here leaves the stored token and the force flag untouched, so the upload
            // is tried again on a later call.
            if (!AuthManagerImpl.get().isUserAuth) {
                Timber.d("updatePushToken user is not auth, return")
                return
            }
            val request = UpdateFcmPushTokenRequest()
            request.setFcmToken(token)
            request.setLang(App.getLanguage())
            request.setOs("android")
            ServiceGenerator.createService(AccountAPI::class.java)
                .updateToken(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableSingleObserver<ServerResponse<*>>() {
                    override fun onSuccess(serverResponse: ServerResponse<*>) {
                        // When isSuccess is false, nothing is stored and nothing is logged, so the
                        // same token is sent again on the next call.
                        if (serverResponse.isSuccess) {
                            setPushToken(token)
                            Prefs.isNeedForceUpdatePushToken = false
                            Timber.d("updatePushToken() to server success token = %s", token)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Timber.d("send token to server failure, error: %s", e.localizedMessage)
                        Timber.e(e)
                    }
                })
        }
    }

    fun deleteToken() {
        FirebaseMessaging.getInstance().deleteToken()
            .addOnSuccessListener {
                // The installation is deleted only after token deletion succeeds, and the stored
                // token is cleared only after both steps succeed. A failure at either step leaves
                // the stored value as it was.
                FirebaseInstallations.getInstance().delete()
                    .addOnSuccessListener {
                        setPushToken("")
                    }
            }
    }

    companion object {
        private val instance: PushCache = PushCache()

        private const val PUSH_TOKEN_PREFS = "ru.garsalix.android.preference.push_token"
        private const val PUSH_TOKEN = "ru.garsalix.android.PushToken"

        fun get(): PushCache = instance
    }
}
