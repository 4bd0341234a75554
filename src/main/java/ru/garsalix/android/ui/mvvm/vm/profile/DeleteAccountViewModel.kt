/*
 * Drives a two-step account deletion: sendCode asks the server for a confirmation code, and
 * checkVerificationCode submits the code the user typed. Each step has its own LiveData, which is
 * set to InProgress when the step starts and then to Success or Failure from its use case
 * callback. A DeleteAccount result whose isSuccess is false counts as Failure, not Success.
 * getUserPhone reads the stored user through ProfileRepository.
 */
package ru.garsalix.android.ui.mvvm.vm.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.network.exceptions.UnAuthenticatedException
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.domain.account.ConfirmAccountDeleteUseCase
import ru.garsalix.android.domain.account.GetAccountDeleteCodeUseCase
import ru.garsalix.android.domain.base.UseCase
import ru.garsalix.android.domain.base.UseCaseWithoutPrm
import ru.garsalix.android.domain.model.request.account.CodeRequest
import ru.garsalix.android.domain.model.response.user.DeleteAccount

class DeleteAccountViewModel : ViewModel() {

    private val profileRepository = ProfileRepository()


    private val _isCodeSentLD = MutableLiveData<ResultOf<DeleteAccount>>()
    private val _codeVerificationLD = MutableLiveData<ResultOf<DeleteAccount>>()

    /**
     * Reads the user from the repository on each call instead of keeping a copy in the view model.
     */
    fun getUserPhone() = profileRepository.getUser().phone

    fun isCodeSentLD(): LiveData<ResultOf<DeleteAccount>> = _isCodeSentLD

    fun getCodeVerification(): LiveData<ResultOf<DeleteAccount>> = _codeVerificationLD

    fun sendCode() {
        _isCodeSentLD.postValue(ResultOf.InProgress)

        GetAccountDeleteCodeUseCase().execute(object : UseCaseWithoutPrm.Callback<DeleteAccount> {
            override fun onSuccess(result: DeleteAccount?) {
                // A null result posts nothing more, so this LiveData keeps InProgress as its last
                // value.
                if (result == null)
                    return

                if (result.isSuccess)
                    _isCodeSentLD.postValue(ResultOf.Success(result))
                else
                    _isCodeSentLD.postValue(ResultOf.Failure(result.message, null))
            }

            override fun onError(throwable: Throwable?) {
                // An authentication failure gets its own message, and every other error shares a
                // generic retry message.
                if (throwable is UnAuthenticatedException)
                    _isCodeSentLD.postValue(ResultOf.Failure(App.getContext().getString(R.string.unauthictaed_error), null))
                else
                    _isCodeSentLD.postValue(ResultOf.Failure(App.getContext().getString(R.string.failed_sent_request_try_later), null))
            }
        })
    }

    fun checkVerificationCode(codeString: String) {
        _codeVerificationLD.postValue(ResultOf.InProgress)

        val request = CodeRequest(codeString)
        ConfirmAccountDeleteUseCase().execute(request, object : UseCase.Callback<DeleteAccount> {
            override fun onSuccess(result: DeleteAccount?) {
                if (result == null)
                    return

                if (result.isSuccess)
                    _codeVerificationLD.postValue(ResultOf.Success(result))
                else
                    _codeVerificationLD.postValue(ResultOf.Failure("Fail.", null))
            }

            override fun onError(throwable: Throwable?) {
                // All errors here share one message, with no separate case for
                // UnAuthenticatedException.
                _codeVerificationLD.postValue(ResultOf.Failure(App.getContext().getString(R.string.failed_sent_request_try_later), null))
            }
        })
    }



}
