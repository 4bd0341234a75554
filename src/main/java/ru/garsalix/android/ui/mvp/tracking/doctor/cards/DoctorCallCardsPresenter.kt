/*
 * Loads the doctor visit cards and cancels visits, drives the view through viewState, and keeps
 * the last loaded list in DoctorCallFlow so it can be shown when a later load fails. Two busy
 * flags ignore new calls of the same kind while one is running. If either request fails because
 * the token expired, the presenter fetches a token once and then repeats that request, using the
 * request code, isRefresh and callId it saved earlier. If the token expires again before a request
 * finishes, the view is told through onTokenExpired instead.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.cards

import android.text.TextUtils

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.doctor.TokenWithPersonalInfo
import ru.garsalix.android.data.network.exceptions.DoctorCallServerException
import ru.garsalix.android.data.network.exceptions.DoctorCallTokenExpiredException
import ru.garsalix.android.data.network.exceptions.NoNetworkException
import ru.garsalix.android.domain.base.UseCase
import ru.garsalix.android.domain.base.UseCaseWithoutPrm
import ru.garsalix.android.domain.cache.state.DoctorCallFlow
import ru.garsalix.android.domain.doctor.CallCancelUseCase
import ru.garsalix.android.domain.doctor.GetCallsUseCase
import ru.garsalix.android.domain.doctor.GetTokenUseCase
import ru.garsalix.android.domain.model.response.doctor.DoctorVisitCancelResponse
import ru.garsalix.android.domain.model.response.doctor.DoctorVisitItemResponse
import ru.garsalix.android.domain.model.response.doctor.DoctorsVisitsResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter

import timber.log.Timber

class DoctorCallCardsPresenter: BasePresenter<DoctorCallCardsView>() {

    companion object {

        /**
         * These request codes pass through handleTokenExpired and getToken and tell getToken's
         * callback which request to repeat.
         */
        private const val REQUEST_GET_CARDS = 1
        private const val REQUEST_CANCEL_CALL = 2
    }

    /**
     * Saved so that a repeat after a token refresh uses the same progress style as the first
     * attempt.
     */
    private var isRefresh = false
    private var isDoctorsVisitsLoading = false
    private var isDoctorsVisitCanceling = false
    /**
     * getToken reads this with !! when it repeats a cancel. It is set before the cancel request
     * starts, so it is filled in by the time the token path runs.
     */
    private var callId: String? = null
    private var isNeedHandleTokenExpired = true

    fun getDoctorsVisits(isRefresh: Boolean) {

        // A load is already running. For a swipe refresh the spinner would stay visible with no
        // result to clear it, so it is hidden here.
        if (isDoctorsVisitsLoading) {
            if (isRefresh)
                viewState.hideSwipeRefresh()
            return
        }

        this.isRefresh = isRefresh
        isDoctorsVisitsLoading = true
        // A swipe refresh shows its own indicator, so the full-screen progress is shown only for a
        // normal load.
        if (!isRefresh)
            viewState.showProgress()
        viewState.hideInfoLayouts()

        GetCallsUseCase().execute("", object: UseCase.Callback<DoctorsVisitsResponse> {

            override fun onSuccess(result: DoctorsVisitsResponse) {
                onGetDoctorsVisitsSuccess(result)
            }

            override fun onError(throwable: Throwable) {
                onGetDoctorsVisitsFailure(throwable)
            }
        })
    }

    fun cancelCall(id: String) {

        // A second cancel while one is running is dropped, and so is an empty id.
        if (isDoctorsVisitCanceling)
            return
        if (TextUtils.isEmpty(id))
            return

        this.callId = id
        isDoctorsVisitCanceling = true
        viewState.showProgressDialog(R.string.doctor_call_canceling)

        CallCancelUseCase().execute(id, object: UseCase.Callback<DoctorVisitCancelResponse> {

            override fun onSuccess(result: DoctorVisitCancelResponse) {
                isDoctorsVisitCanceling = false
                // The call finished, so the next token expiry may trigger a refresh again.
                isNeedHandleTokenExpired = true
                viewState.hideProgressDialog()
                val msg = App.getContext().getString(R.string.doctor_call_cancelled)
                // The server's message is used when present. Otherwise the local "cancelled" text
                // is shown.
                viewState.showDialogMessage(if ( !TextUtils.isEmpty(result.message) ) result.message else msg)
                // The list is reloaded so that the cancelled visit's card shows its new state.
                getDoctorsVisits(false)
            }

            override fun onError(throwable: Throwable) {
                onCancelCallFailure(throwable)
            }
        })
    }

    private fun onCancelCallFailure(throwable: Throwable) {
        // On an expired token the busy flag stays true, which blocks other cancels while the token
        // is fetched. getToken clears it before it retries.
        isDoctorsVisitCanceling = throwable is DoctorCallTokenExpiredException
        if (throwable !is DoctorCallTokenExpiredException)
            isNeedHandleTokenExpired = true
        viewState.hideProgressDialog()
        if (throwable is DoctorCallTokenExpiredException) {
            handleTokenExpired(throwable, REQUEST_CANCEL_CALL)
        } else if (throwable is NoNetworkException) {
            viewState.showToastMessage(R.string.common_error_please_check_connection)
        } else if (throwable is DoctorCallServerException) {
            viewState.showDialogMessage(throwable.exMessage)
        } else {
            viewState.showToastMessage(R.string.whoops_try_later)
        }
    }

    /**
     * A null response is handled like an unknown error: the cached list is shown with a message.
     */
    private fun onGetDoctorsVisitsSuccess(doctorsVisitsResponse: DoctorsVisitsResponse?) {

        isDoctorsVisitsLoading = false
        isNeedHandleTokenExpired = true
        viewState.hideProgress()
        if (doctorsVisitsResponse != null) {
            // Null items become an empty list. That empty list is cached, so a later failed load
            // shows no cards.
            var itemsHistory: MutableList<DoctorVisitItemResponse> = ArrayList()
            if (doctorsVisitsResponse.items != null) {
                itemsHistory = doctorsVisitsResponse.items
            }
            DoctorCallFlow.get().doctorVisitList = itemsHistory
            viewState.showDoctorsVisits(itemsHistory)
            // The empty layout is shown after the list has been set, even when the list is empty.
            if (itemsHistory.isEmpty())
                viewState.showEmptyLayout()
        } else {
            showCacheWithError(R.string.whoops_try_later)
        }
    }

    private fun onGetDoctorsVisitsFailure(throwable: Throwable) {

        // The loading flag and progress stay active during the token fetch, so no second load
        // starts meanwhile.
        if (throwable is DoctorCallTokenExpiredException) {
            handleTokenExpired(throwable, REQUEST_GET_CARDS)
            return
        }
        isDoctorsVisitsLoading = false
        isNeedHandleTokenExpired = true
        viewState.hideProgress()
        if (throwable is NoNetworkException) {
            showCacheWithError(R.string.common_error_please_check_connection)
        } else
            if (throwable is DoctorCallServerException) {
                val errorMsg = (throwable).exMessage
                // Server error text appears in a dialog over the cached list, not as a layout or
                // toast.
                showCacheWithError(errorMsg, true)
            } else {
                showCacheWithError(R.string.whoops_try_later)
            }
    }

    /**
     * If the token fetch itself fails, its error goes to the original request's failure handler. A
     * further token expiry there finds the flag false and ends in onTokenExpired.
     */
    private fun getToken(request: Int) {

        Timber.d("DoctorCallTokenExpiredException, getToken() running...")
        GetTokenUseCase().execute(object: UseCaseWithoutPrm.Callback<TokenWithPersonalInfo> {

            override fun onSuccess(result: TokenWithPersonalInfo?) {
                if (request == REQUEST_GET_CARDS) {
                    // The busy flag must be cleared first. Otherwise getDoctorsVisits would see
                    // its own retry as a duplicate and return.
                    isDoctorsVisitsLoading = false
                    getDoctorsVisits(isRefresh)
                } else {
                    isDoctorsVisitCanceling = false
                    cancelCall(callId!!)
                }
            }

            override fun onError(throwable: Throwable) {
                if (request == REQUEST_GET_CARDS)
                    onGetDoctorsVisitsFailure(throwable)
                else
                    onCancelCallFailure(throwable)
            }
        })
    }

    private fun handleTokenExpired(tokenExpiredException: DoctorCallTokenExpiredException, request: Int) {

        // Only the first expiry triggers a token refresh. The flag is restored only when a request
        // ends, so a second expiry before then goes to onTokenExpired.
        if (isNeedHandleTokenExpired) { // handle once
            isNeedHandleTokenExpired = false
            getToken(request)
        } else {
            // Only the flag of the request that failed is cleared. The other request's flag keeps
            // its current value.
            if (request == REQUEST_GET_CARDS)
                isDoctorsVisitsLoading = false
            else
                isDoctorsVisitCanceling = false
            isNeedHandleTokenExpired = true
            viewState.hideProgress()
            viewState.onTokenExpired(tokenExpiredException.exMessage)
        }
    }

    private fun showCacheWithError(messageId: Int) {

        // The string resource is resolved through the app context, and the message is shown
        // without a dialog.
        val errorMsg = App.getContext().getString(messageId)
        showCacheWithError(errorMsg, false)
    }

    /**
     * The cached list is always shown first. In dialog mode the message goes to a dialog and
     * nothing else is shown. Otherwise an empty cache gets the error layout and a non-empty cache
     * gets a toast. For example, 3 cached visits with no network show those 3 cards plus a
     * connection toast.
     */
    private fun showCacheWithError(message: String, showDialog: Boolean) {

        val doctorsVisits = DoctorCallFlow.get().doctorVisitList
        viewState.showDoctorsVisits(doctorsVisits)
        if (showDialog) {
            viewState.showDialogMessage(message)
            return
        }
        if (doctorsVisits.isEmpty()) {
            viewState.showErrorLayout(message)
        } else {
            viewState.showToastMessage(message)
        }
    }
}
