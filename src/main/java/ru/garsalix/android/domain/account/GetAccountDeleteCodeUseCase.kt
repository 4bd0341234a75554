/*
 * Calls AccountAPI's parameterless confirmCodeDeleteAccount request and passes the DeleteAccount
 * reply to a UseCaseWithoutPrm callback. The work runs on the io scheduler, and the result arrives
 * on the main thread. As in ConfirmAccountDeleteUseCase, a reply whose isSuccess is false reaches
 * the callback as an error.
 */
package ru.garsalix.android.domain.account

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.domain.base.UseCaseWithoutPrm
import ru.garsalix.android.domain.model.response.user.DeleteAccount

class GetAccountDeleteCodeUseCase: UseCaseWithoutPrm<DeleteAccount> {
    override fun execute(callback: UseCaseWithoutPrm.Callback<DeleteAccount>) {
        ServiceGenerator.createService(AccountAPI::class.java)
            .confirmCodeDeleteAccount
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<DeleteAccount>() {
                override fun onSuccess(response: DeleteAccount) {
                    if (response.isSuccess) {
                        callback.onSuccess(response)
                    } else {
                        // The server's message becomes the error text, and transport failures are
                        // passed through unchanged below.
                        callback.onError(Throwable(response.message))
                    }
                }

                override fun onError(e: Throwable) {
                    callback.onError(e)
                }
            })
    }
}
