/*
 * Drives an account sign-in flow in three steps: fetching an auth URL, loading user data, and
 * fetching a profile diff that decides which screen comes next. The URL request subscribes
 * directly to an AccountAPI service built by ServiceGenerator on RxJava schedulers, while the
 * other steps go through use cases with callbacks. State is shared through profileDiffResponse:
 * getDiffSuccess writes it and checkDiff reads it, so getESIAProfileDiff must succeed before
 * checkDiff is called. Unauthenticated errors from the user data and diff steps are routed to
 * unAuthenticatedLV instead of that step's own stream.
 */
package ru.garsalix.android.ui.mvvm.vm.esia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.data.network.exceptions.UnAuthenticatedException
import ru.garsalix.android.domain.account.GetUserDataUseCase
import ru.garsalix.android.domain.base.UseCaseWithoutPrm
import ru.garsalix.android.domain.esia.ESIADiffUseCase
import ru.garsalix.android.domain.model.response.user.UserData
import ru.garsalix.android.domain.model.response.user.esia.GetESIAUrlResponse
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffResponse

import timber.log.Timber

class AuthESIAViewModel : ViewModel() {

    private val _authUrlLV: MutableLiveData<ResultOf<String>> = MutableLiveData()
    val authUrlLV: MutableLiveData<ResultOf<String>>
        get() = _authUrlLV

    private val _userDataLV: MutableLiveData<ResultOf<Any>> = MutableLiveData()
    val userDataLV: MutableLiveData<ResultOf<Any>>
        get() = _userDataLV

    private val _profileDiffLV: MutableLiveData<ResultOf<Any>> = MutableLiveData()
    val profileDiffLV: MutableLiveData<ResultOf<Any>>
        get() = _profileDiffLV

    private val _runMainScreenLV: MutableLiveData<Any> = MutableLiveData()
    val runMainScreenLV: MutableLiveData<Any>
        get() = _runMainScreenLV

    /**
     * Unlike the other streams, this one carries the diff response itself rather than a ResultOf,
     * so observers receive the object directly.
     */
    private val _runDiffSelectFlowLV: MutableLiveData<ESIAProfileDiffResponse> = MutableLiveData()
    val runDiffSelectFlowLV: MutableLiveData<ESIAProfileDiffResponse>
        get() = _runDiffSelectFlowLV

    private val _unAuthenticatedLV = MutableLiveData<ResultOf<Any>>()
    val unAuthenticatedLV: MutableLiveData<ResultOf<Any>>
        get() = _unAuthenticatedLV

    /**
     * Holds the latest diff between getDiffSuccess and checkDiff. It stays null until a diff
     * succeeds, and a later success with null overwrites an earlier value.
     */
    private var profileDiffResponse: ESIAProfileDiffResponse? = null

    fun loadESIAAuthUrl() {
        _authUrlLV.postValue(ResultOf.InProgress)
        val esiaService = ServiceGenerator.createService(AccountAPI::class.java)
        // The request runs on the io scheduler and its callbacks run on the main thread. A null or
        // empty url is reported as a connection failure rather than a Success.
        esiaService.getESIAAuthUrl("citizen112")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<GetESIAUrlResponse>() {
                override fun onSuccess(response: GetESIAUrlResponse) {
                    val url = response.url
                    if (url.isNullOrEmpty()) {
                        _authUrlLV.postValue(ResultOf.Failure(App.getContext().getString(R.string.common_error_please_check_connection), null))
                    } else {
                        _authUrlLV.postValue(ResultOf.Success(url))
                    }

                }

                override fun onError(e: Throwable) {
                    _authUrlLV.postValue(ResultOf.Failure(App.getContext().getString(R.string.common_error_please_check_connection), null))
                    Timber.e(e)
                }
            })
    }

    /**
     * Success carries a placeholder Any, not the UserData, so observers learn only that loading
     * finished. On UnAuthenticatedException, userDataLV is left at InProgress and
     * unAuthenticatedLV fires instead.
     */
    fun getUserData() {
        _userDataLV.postValue(ResultOf.InProgress)
        GetUserDataUseCase().execute(object : UseCaseWithoutPrm.Callback<UserData> {
            override fun onSuccess(result: UserData?) {
                _userDataLV.postValue(ResultOf.Success(Any()))
            }

            override fun onError(throwable: Throwable) {
                if (throwable is UnAuthenticatedException) {
                    _unAuthenticatedLV.postValue(ResultOf.Success(Any()))
                } else {
                    _userDataLV.postValue(ResultOf.Failure(App.getContext().getString(R.string.common_please_try_later), null))
                }
            }
        })
    }

    /**
     * Passes getDiffSuccess, unAuthenticated and getDiffError as callbacks; ESIADiffUseCase
     * decides which one runs.
     */
    fun getESIAProfileDiff() {
        _profileDiffLV.postValue(ResultOf.InProgress)
        ESIADiffUseCase.getDiff(this::getDiffSuccess, this::unAuthenticated, this::getDiffError)
    }

    /**
     * Passes the stored diff, which may still be null if no diff has succeeded, along with
     * callbacks that post either the diff-select event or the main-screen event.
     */
    fun checkDiff() {
        ESIADiffUseCase.checkDiff(
            profileDiffResponse,
            ::openDiffSelectFlow,
            ::openMainScreen
        )
    }


    /**
     * The response is stored before posting, so a checkDiff started by an observer of this Success
     * sees it; the posted value is only a placeholder.
     */
    private fun getDiffSuccess(esiaProfileDiffResponse: ESIAProfileDiffResponse?) {
        profileDiffResponse = esiaProfileDiffResponse
        _profileDiffLV.postValue(ResultOf.Success(Any()))
    }

    private fun unAuthenticated() {
        _unAuthenticatedLV.postValue(ResultOf.Success(Any()))
    }

    private fun getDiffError() {
        _profileDiffLV.postValue(ResultOf.Failure(App.getContext().getString(R.string.common_please_try_later), null))
    }

    private fun openDiffSelectFlow(diffResponse: ESIAProfileDiffResponse) {
        _runDiffSelectFlowLV.postValue(diffResponse)
    }

    private fun openMainScreen() {
        _runMainScreenLV.postValue(Any())
    }
}
