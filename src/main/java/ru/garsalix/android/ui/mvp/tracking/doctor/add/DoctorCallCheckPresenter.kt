/*
 * Runs the doctor-visit check for the clinic code stored in DoctorCallFlow and reports the outcome
 * to DoctorCallCheckView. checkDoctorVisit starts CallCheckUseCase, and its callbacks go to the
 * success or failure handler, which clear the busy flag and choose how the view reacts. On the
 * first token-expiry failure, the presenter fetches a new token through GetTokenUseCase and reruns
 * the check. A second expiry before any other outcome is passed to the view. The flags are shared
 * between these callbacks, so every path that ends a check resets the busy and token flags.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.add

import android.text.TextUtils

import ru.garsalix.android.R
import ru.garsalix.android.data.app.doctor.TokenWithPersonalInfo
import ru.garsalix.android.data.network.exceptions.DoctorCallServerException
import ru.garsalix.android.data.network.exceptions.DoctorCallTokenExpiredException
import ru.garsalix.android.data.network.exceptions.NoNetworkException
import ru.garsalix.android.domain.base.UseCase
import ru.garsalix.android.domain.base.UseCaseWithoutPrm
import ru.garsalix.android.domain.cache.state.DoctorCallFlow
import ru.garsalix.android.domain.doctor.CallCheckUseCase
import ru.garsalix.android.domain.doctor.GetTokenUseCase
import ru.garsalix.android.domain.model.response.doctor.DoctorVisitCheckResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter

import timber.log.Timber

public class DoctorCallCheckPresenter : BasePresenter<DoctorCallCheckView>() {
    /**
     * True while a check or its token refresh is running; checkDoctorVisit drops new calls while
     * it is set, so a swipe refresh cannot start a second request.
     */
    private var isCheckingDoctorVisit: Boolean = false

    /**
     * Mode of the running check, kept so that the retry after a token refresh repeats it with the
     * same progress behaviour.
     */
    private var isRefresh: Boolean = false
    /**
     * Cleared from a token request until the check ends. An expiry that arrives in that state ends
     * the check with onTokenExpired instead of asking for another token.
     */
    private var isNeedHandleTokenExpired: Boolean = true

    /**
     * Only handleTokenExpired calls this. On success the busy flag is cleared so the guard in
     * checkDoctorVisit lets the retry through. On failure the error goes through the normal
     * failure path; a token-expired error there ends in onTokenExpired, because the token flag is
     * already cleared.
     */
    private fun getToken() {
        Timber.d("DoctorCallTokenExpiredException, getToken() running...")
        GetTokenUseCase().execute(object : UseCaseWithoutPrm.Callback<TokenWithPersonalInfo> {

            override fun onSuccess(result: TokenWithPersonalInfo) {
                isCheckingDoctorVisit = false
                checkDoctorVisit(isRefresh)
            }

            override fun onError(throwable: Throwable) {
                onCheckDoctorVisitFailure(throwable)
            }
        })
    }

    /**
     * A true isRefreshPrm marks a swipe-refresh call: the progress view is not shown, and if a
     * check is already busy the call only hides the swipe spinner.
     */
    fun checkDoctorVisit(isRefreshPrm: Boolean) {
        if (isCheckingDoctorVisit) {
            if(isRefreshPrm) {
                viewState.hideSwipeRefresh()
            }
            return
        }

        val lpuCode = DoctorCallFlow.get().selectedLpuCode

        // Without a selected clinic code the call returns without touching the flags or the view.
        if (TextUtils.isEmpty(lpuCode)) {
            return
        }

        isRefresh = isRefreshPrm
        isCheckingDoctorVisit = true

        if (!isRefreshPrm) {
            viewState.showProgress()
        }
        // The info layouts are hidden in both modes, so an old result or error does not stay on
        // screen during the new check.
        viewState.hideInfoLayouts()

        CallCheckUseCase().execute(lpuCode, object : UseCase.Callback<DoctorVisitCheckResponse?> {

            override fun onSuccess(result: DoctorVisitCheckResponse?) {
                onCheckDoctorVisitSuccess(result)
            }

            override fun onError(throwable: Throwable) {
                onCheckDoctorVisitFailure(throwable)
            }
        })
    }

    /**
     * A null response is treated as a generic failure; a non-null one is stored in DoctorCallFlow
     * before the view receives it.
     */
    private fun onCheckDoctorVisitSuccess(doctorVisitCheckResponse: DoctorVisitCheckResponse?) {
        viewState.hideProgress()
        isCheckingDoctorVisit = false
        isNeedHandleTokenExpired = true

        if (doctorVisitCheckResponse != null) {
            DoctorCallFlow.get().setDoctorVisitCheck(doctorVisitCheckResponse)
            viewState.onCheckDoctorVisitSuccess(doctorVisitCheckResponse)
        } else {
            viewState.showErrorLayout(R.string.whoops_try_later)
        }
    }

    private fun onCheckDoctorVisitFailure(throwable: Throwable) {
        // Token expiry is checked first and returns before progress or flags change, because the
        // check may continue with a new token.
        if (throwable is DoctorCallTokenExpiredException) {
            handleTokenExpired(throwable)
            return
        }

        viewState.hideProgress()
        isCheckingDoctorVisit = false
        isNeedHandleTokenExpired = true

        // Example: no network shows the connection message in the error layout, while a
        // DoctorCallServerException shows its own message in a dialog.
        if (throwable is NoNetworkException) {
            viewState.showErrorLayout(R.string.common_error_please_check_connection)
        } else if (throwable is DoctorCallServerException) {
            viewState.showErrorDialog(throwable.exMessage)
        } else {
            viewState.showErrorLayout(R.string.whoops_try_later)
        }
    }

    /**
     * Example: the check fails with expiry while the flag is true, so the flag is set false and a
     * token is fetched. If the retry fails with expiry again, the flag is false, so the state is
     * reset and the exception message goes to onTokenExpired.
     */
    private fun handleTokenExpired(throwable: DoctorCallTokenExpiredException) {

        if (isNeedHandleTokenExpired) {
            isNeedHandleTokenExpired = false
            getToken()
        } else {
            isCheckingDoctorVisit = false
            isNeedHandleTokenExpired = true
            viewState.hideProgress()
            viewState.onTokenExpired(throwable.exMessage)
        }
    }
}
