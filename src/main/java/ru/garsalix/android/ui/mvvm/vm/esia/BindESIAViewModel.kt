/*
 * Drives binding of the user's account to ESIA, exposing every outcome through LiveData that the
 * screen observes. loadBindUrl fetches the binding URL through Retrofit and reports it on
 * bindUrlLV. getESIAProfileDiff asks ESIADiffUseCase for the profile differences and keeps the
 * answer in profileDiffResponse. checkDiff should run only after that load succeeds, because it
 * hands the stored diff, plus the openDiffSelectFlow and finishBind callbacks, to the use case.
 * Each write uses postValue, so it may run on any thread, though posts made before the main thread
 * runs can merge into the last one.
 */
package ru.garsalix.android.ui.mvvm.vm.esia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.IOException
import retrofit2.Response
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.domain.esia.ESIADiffUseCase
import ru.garsalix.android.domain.model.response.user.esia.GetESIAUrlResponse
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffResponse

class BindESIAViewModel : ViewModel() {

    /**
     * Set only by getDiffSuccess and read by checkDiff, so it stays null until a diff load
     * succeeds and keeps the last loaded value afterwards.
     */
    private var profileDiffResponse: ESIAProfileDiffResponse? = null

    private val _bindUrlLV = MutableLiveData<ResultOf<String>>()
    val bindUrlLV: MutableLiveData<ResultOf<String>>
        get() = _bindUrlLV

    /**
     * Success carries a placeholder because the diff itself is held in profileDiffResponse, so
     * this stream only signals that loading finished or failed.
     */
    private val _profileDiffLV = MutableLiveData<ResultOf<Any>>()
    val profileDiffLV: MutableLiveData<ResultOf<Any>>
        get() = _profileDiffLV

    private val _finishLV = MutableLiveData<ResultOf<Any>>()
    val finishLV: MutableLiveData<ResultOf<Any>>
        get() = _finishLV

    private val _unAuthenticatedLV = MutableLiveData<ResultOf<Any>>()
    val unAuthenticatedLV: MutableLiveData<ResultOf<Any>>
        get() = _unAuthenticatedLV

    private val _runDiffSelectFlowLV = MutableLiveData<ESIAProfileDiffResponse>()
    val runDiffSelectFlowLV: MutableLiveData<ESIAProfileDiffResponse>
        get() = _runDiffSelectFlowLV


    fun loadBindUrl() {
        _bindUrlLV.postValue(ResultOf.InProgress)
        ServiceGenerator
                .createService(AccountAPI::class.java)
                .getESIABindUrl()
                .enqueue(object : MyCallback<GetESIAUrlResponse?>() {
                    override fun success(response: Response<GetESIAUrlResponse?>) {
                        val esiaUrlResponse = response.body()
                        // A missing body or a null or empty url counts as an error, which is why
                        // the non-null assertion below cannot throw.
                        if (esiaUrlResponse == null || esiaUrlResponse.url.isNullOrEmpty()) {
                            showBindError()
                        } else {
                            _bindUrlLV.postValue(ResultOf.Success(esiaUrlResponse.url!!))
                        }
                    }

                    // An unauthenticated reply goes to its own stream rather than bindUrlLV, so
                    // the screen can react to it separately from an ordinary failure.
                    override fun unAuthenticated(response: Response<*>) {
                        _unAuthenticatedLV.postValue(ResultOf.Success(Any()))
                    }

                    override fun clientError(response: Response<*>) {
                        showBindError()
                    }

                    override fun serverError(response: Response<*>) {
                        showBindError()
                    }

                    override fun networkError(e: IOException) {
                        showBindError()
                    }

                    override fun unexpectedError(t: Throwable) {
                        showBindError()
                    }
                })
    }

    /**
     * Client, server, network and unexpected errors all end here, so the screen sees one generic
     * message with no way to tell them apart.
     */
    private fun showBindError() {
        val errorMsg = App.getContext().getString(R.string.common_error_please_check_connection)
        _bindUrlLV.postValue(ResultOf.Failure(errorMsg, null))
    }

    fun getESIAProfileDiff() {
        _profileDiffLV.postValue(ResultOf.InProgress)
        ESIADiffUseCase.getDiff(
                ::getDiffSuccess,
                ::unAuthenticated,
                ::getDiffError
        )
    }

    /**
     * If getESIAProfileDiff has not yet succeeded, this passes null to the use case.
     */
    fun checkDiff() {
        ESIADiffUseCase.checkDiff(
                profileDiffResponse,
                ::openDiffSelectFlow,
                ::finishBind
        )
    }

    /**
     * These internal functions are passed as function references to ESIADiffUseCase, which calls
     * them back with its results.
     */
    internal fun getDiffSuccess(data: ESIAProfileDiffResponse?) {
        profileDiffResponse = data
        _profileDiffLV.postValue(ResultOf.Success(Any()))
    }

    internal fun unAuthenticated() {
        _unAuthenticatedLV.postValue(ResultOf.Success(Any()))
    }

    internal fun getDiffError() {
        val errorMsg = App.getContext().getString(R.string.common_please_try_later)
        _profileDiffLV.postValue(ResultOf.Failure(errorMsg, null))
    }

    internal fun openDiffSelectFlow(data: ESIAProfileDiffResponse) {
        _runDiffSelectFlowLV.postValue(data)
    }

    internal fun finishBind() {
        _finishLV.postValue(ResultOf.Success(Any()))
    }
}
