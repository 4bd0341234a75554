/*
 * Loads the current user's data from the server, saves it through AuthManagerImpl and hands it to
 * an optional callback. The request runs on the io scheduler. Because observeOn comes before map,
 * both the save and the callback run on the Android main thread. A reply without data becomes a
 * generic localized error, and HTTP 401 is replaced by UnAuthenticatedException so callers get a
 * distinct type for that status.
 */
package ru.garsalix.android.domain.account

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.data.network.exceptions.UnAuthenticatedException
import ru.garsalix.android.domain.base.UseCaseWithoutPrm
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.user.UserData
import ru.garsalix.android.utils.auth.AuthManagerImpl
import timber.log.Timber

class GetUserDataUseCase: UseCaseWithoutPrm<UserData> {
    override fun execute(callback: UseCaseWithoutPrm.Callback<UserData>?) {
        ServiceGenerator.createService(AccountAPI::class.java)
            .userData
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { response ->
                val data: UserData? = response.data
                // The data is saved only when it is present, and before onSuccess, so the stored
                // user data is already updated when the callback runs.
                data?.let {
                    AuthManagerImpl.get().onSaveUserData(it)
                }
                response
            }
            .subscribe(object : DisposableSingleObserver<ServerResponse<UserData?>>() {
                override fun onSuccess(response: ServerResponse<UserData?>) {
                    response.data?.let {
                        callback?.onSuccess(it)
                    } ?: run {
                        val errorText = App.getContext().getString(R.string.common_please_try_later)
                        callback?.onError(Throwable(errorText))
                    }
                }

                override fun onError(e: Throwable) {
                    if (e is HttpException) {
                        val code = e.code()
                        Timber.d("http_exception, code = $code")
                        // Only status 401 is mapped. Every other HTTP code, and every non-HTTP
                        // error, reaches the callback unchanged.
                        if (code == 401) {
                            callback?.onError(UnAuthenticatedException())
                        } else {
                            callback?.onError(e)
                        }
                    } else {
                        callback?.onError(e)
                    }
                    // Runs after the callback in every error case, including when the callback is
                    // null.
                    Timber.e(e)
                }
            })
    }
}
