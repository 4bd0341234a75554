/*
 * Builds a doctor house-call request from the shared DoctorCallFlow state, sends it through
 * CallCreateUseCase and reports the outcome to the view. The isMakingAHouseCall flag drops
 * repeated createCall invocations while a request or token refresh is pending, and every final
 * outcome clears it. A token-expired error triggers one token refresh with GetTokenUseCase and
 * then retries createCall, which re-reads the flow. If the token expires again right after that,
 * the view is told instead of refreshing again. A successful call stores the new visit id in Prefs
 * and in DoctorCallFlow.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.add

import android.text.TextUtils
import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.data.app.doctor.TokenWithPersonalInfo
import ru.garsalix.android.data.network.exceptions.DoctorCallServerException
import ru.garsalix.android.data.network.exceptions.DoctorCallTokenExpiredException
import ru.garsalix.android.data.network.exceptions.NoNetworkException
import ru.garsalix.android.domain.accident.HouseCallLoggerImpl
import ru.garsalix.android.domain.base.UseCase
import ru.garsalix.android.domain.base.UseCaseWithoutPrm
import ru.garsalix.android.domain.cache.state.DoctorCallFlow
import ru.garsalix.android.domain.doctor.CallCreateUseCase
import ru.garsalix.android.domain.doctor.GetTokenUseCase
import ru.garsalix.android.domain.model.request.doctor.DoctorVisitCreateRequest
import ru.garsalix.android.domain.model.response.doctor.DoctorVisitCreateResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter
import ru.garsalix.android.utils.Utils
import timber.log.Timber

class DoctorCallAddPresenter : BasePresenter<DoctorCallAddView>() {

    /**
     * Every value is read from DoctorCallFlow at call time, so a retry after a token refresh picks
     * up the flow's current state.
     */
    private fun getDoctorVisitCreateRequest(): DoctorVisitCreateRequest {

        val request = DoctorVisitCreateRequest()

        request.lpuCode = DoctorCallFlow.get().selectedLpuCode
        request.address = DoctorCallFlow.get().getAddressStreetHouse()

        request.description = DoctorCallFlow.get().complaints
        request.phone = DoctorCallFlow.get().phone
        request.email = DoctorCallFlow.get().email
        request.emailNotify = if (DoctorCallFlow.get().emailNotify) 1 else 0

        // A chosen schedule slot takes precedence over the date-call check. In either case date
        // stays null unless the source yields a non-empty string.
        request.date = null
        if (DoctorCallFlow.get().isSelectedScheduleDoctorVisitTime) {
            val dateCallDay = Utils.convertISO8601DateToPrmCallDate(DoctorCallFlow.get().selectedDoctorVisitSchedule.dateArrival)
            if (!TextUtils.isEmpty(dateCallDay)) {
                request.date = dateCallDay
            }
        } else if (DoctorCallFlow.get().getDateCallCheck() != null) {
            val dateCallDay = DoctorCallFlow.get().getDateCallCheck()?.dateCheckPrmText
            if (!TextUtils.isEmpty(dateCallDay)) {
                request.date = dateCallDay
            }
        }

        // A porch or floor of zero counts as not entered, and the request field is left untouched.
        if (DoctorCallFlow.get().porch != 0) {
            request.porch = DoctorCallFlow.get().porch
        }
        if (DoctorCallFlow.get().floor != 0) {
            request.floor = DoctorCallFlow.get().floor
        }

        // An empty or null intercom code is sent as null, never as an empty string.
        val intercomCode = DoctorCallFlow.get().intercomCode
        if (TextUtils.isEmpty(intercomCode)) {
            request.intercomCode = null
        } else {
            request.intercomCode = intercomCode
        }

        return request
    }

    /**
     * Re-entry guard for createCall. It stays true from the first tap until success, a shown error
     * or a shown token expiry.
     */
    private var isMakingAHouseCall: Boolean = false

    fun createCall() {
        if (isMakingAHouseCall) {
            return
        }

        // The flag is set before the asynchronous call, so a second tap during the request returns
        // early at the check above.
        isMakingAHouseCall = true

        viewState.showProgressDialog(R.string.making_doctor_call_dialog)

        val useCase =
            CallCreateUseCase()
        useCase.execute(getDoctorVisitCreateRequest(),
            object : UseCase.Callback<DoctorVisitCreateResponse> {
                override fun onSuccess(result: DoctorVisitCreateResponse) {
                    this@DoctorCallAddPresenter.onCallCreateSuccess(result)
                }

                override fun onError(throwable: Throwable) {
                    this@DoctorCallAddPresenter.onCallCreateError(throwable)
                }
            })
    }

    /**
     * Resets both flags so the next call starts fresh and may refresh the token once again.
     */
    private fun onCallCreateSuccess(result: DoctorVisitCreateResponse?) {
        HouseCallLoggerImpl.get().successRequest()
        isMakingAHouseCall = false
        isNeedHandleTokenExpired = true

        viewState.hideProgressDialog()

        // A null response or an empty visitId is handled as a failure with a generic retry-later
        // toast.
        if (result != null && !TextUtils.isEmpty(result.visitId)) {

            val visitId = result.visitId
            Prefs.doctorCallNewVisitId = visitId

            DoctorCallFlow.get().isRestored = false
            DoctorCallFlow.get().newVisitId = visitId

            val lpuName = DoctorCallFlow.get().selectedLpu.fullName
            val lpuAddress = DoctorCallFlow.get().selectedLpu.fullAddress

            viewState.onSuccessCreateDoctorCall(lpuName, lpuAddress)

        } else {
            viewState.showToastMessage(R.string.whoops_try_later)
        }

    }

    /**
     * Token expiry returns before the flag reset, so the progress dialog stays up and re-entry
     * stays blocked during the refresh and retry.
     */
    private fun onCallCreateError(throwable: Throwable) {
        HouseCallLoggerImpl.get().errorRequest()
        if (throwable is DoctorCallTokenExpiredException) {
            handleTokenExpired(throwable)
            return
        }

        isMakingAHouseCall = false
        isNeedHandleTokenExpired = true
        viewState.hideProgressDialog()
        // No network and generic errors show a string resource as a toast. A server error shows
        // its own exMessage in a dialog.
        if (throwable is NoNetworkException) {
            viewState.showToastMessage(R.string.common_error_please_check_connection)
        } else if (throwable is DoctorCallServerException) {
            viewState.showDialogMessage(throwable.exMessage)
        } else {
            viewState.showToastMessage(R.string.whoops_try_later)
        }
    }

    /**
     * Allows one token refresh per expiry. It is reset when a call reaches a final outcome so that
     * a later expiry can refresh again.
     */
    private var isNeedHandleTokenExpired = true

    private fun handleTokenExpired(tokenExpiredException: DoctorCallTokenExpiredException) {

        // The first expiry refreshes the token and retries; a repeated one is shown to the user
        if (isNeedHandleTokenExpired) {
            isNeedHandleTokenExpired = false
            updateToken()
            return
        }

        // Second expiry in a row: the attempt ends, and the flag is re-armed so a later expiry can
        // refresh again.
        isMakingAHouseCall = false
        isNeedHandleTokenExpired = true
        viewState.hideProgressDialog()
        viewState.onTokenExpired(tokenExpiredException.exMessage)
    }

    /**
     * If the refresh fails, the error goes through onCallCreateError. A token-expired failure at
     * that point reaches handleTokenExpired with the flag already false, so it is shown to the
     * user instead of looping.
     */
    private fun updateToken() {
        Timber.d("DoctorCallTokenExpiredException, updateToken() running...")

        val useCase =
            GetTokenUseCase()
        useCase.execute(object : UseCaseWithoutPrm.Callback<TokenWithPersonalInfo> {
            override fun onSuccess(result: TokenWithPersonalInfo) {
                // This must be cleared first, or createCall would return at its own guard and the
                // retry would never be sent.
                isMakingAHouseCall = false
                createCall()
            }

            override fun onError(throwable: Throwable) {
                onCallCreateError(throwable)
            }
        })

    }

    var dateCallYear = 0
    var dateCallMonth = 0
    var dateCallDay = 0
}
