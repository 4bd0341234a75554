/*
 * Sends an account-deletion confirmation code to the server through AccountAPI and reports the
 * outcome to a UseCase callback. The request runs on the RxJava io scheduler, and its result
 * arrives on the Android main thread. A reply whose isSuccess is false is turned into an error, so
 * onSuccess is called only for accepted codes.
 */
package ru.garsalix.android.domain.account

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.domain.base.UseCase
import ru.garsalix.android.domain.model.request.account.CodeRequest
import ru.garsalix.android.domain.model.response.user.DeleteAccount

class ConfirmAccountDeleteUseCase: UseCase<CodeRequest, DeleteAccount> {
    override fun execute(parameter: CodeRequest?, callback: UseCase.Callback<DeleteAccount>) {
        ServiceGenerator.createService(AccountAPI::class.java)
            .deleteAccountCheckConfirmCode(parameter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<DeleteAccount>() {
                override fun onSuccess(response: DeleteAccount) {
                    if (response.isSuccess) {
                        callback.onSuccess(response)
                    } else {
                        // When the server rejects the code, the callback gets a Throwable whose
                        // message is the server's message text.
                        callback.onError(Throwable(response.message))
                    }
                }

                override fun onError(e: Throwable) {
                    callback.onError(e)
                }
            })
    }
}
