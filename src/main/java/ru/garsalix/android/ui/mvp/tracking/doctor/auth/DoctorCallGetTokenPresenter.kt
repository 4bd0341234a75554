/*
 * Requests a doctor-call token. getToken reads the policy number and birthday data that the
 * fragment stored in DoctorCallFlow, runs GetTokenPrmUseCase, and reports progress, navigation or
 * errors through viewState. A running flag blocks overlapping requests and is cleared in both
 * callbacks. The birth fields are set by the fragment and seed its date picker.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.auth

import ru.garsalix.android.R
import ru.garsalix.android.data.app.doctor.GetTokenPrm
import ru.garsalix.android.data.app.doctor.TokenWithPersonalInfo
import ru.garsalix.android.data.network.exceptions.DoctorCallServerException
import ru.garsalix.android.data.network.exceptions.NoNetworkException
import ru.garsalix.android.domain.accident.HouseCallLoggerImpl
import ru.garsalix.android.domain.base.UseCase
import ru.garsalix.android.domain.cache.state.DoctorCallFlow
import ru.garsalix.android.domain.doctor.GetTokenPrmUseCase
import ru.garsalix.android.ui.mvp.base.BasePresenter

class DoctorCallGetTokenPresenter : BasePresenter<DoctorCallGetTokenView>() {
    var birthYear = 0
    var birthMonth = 0
    var birthDay = 0
    /**
     * True from the start of a request until its success or error callback; while true, further
     * getToken calls return at once.
     */
    private var isGetTokenRunning = false

    fun getToken() {
        //ignore repeated start while a request is running
        if (isGetTokenRunning) {
            return
        }
        isGetTokenRunning = true

        //collect request parameters
        viewState
            .showProgressDialog(R.string.auth)
        val policyNum = DoctorCallFlow
            .get()
            .policyNum
        // The birthday is sent in two forms taken from the same stored birthdayData: the text used
        // as the request parameter and the date as typed.
        val birthdayPrmText = DoctorCallFlow
            .get()
            .birthdayData
            .dateBirthGetTokenText
        val birthdayEditText = DoctorCallFlow
            .get()
            .birthdayData.dateBirthText
        val getTokenPrm = GetTokenPrm()
        getTokenPrm
            .setPolicyNum(policyNum)
        getTokenPrm
            .setBirthdayPrmText(birthdayPrmText)
        getTokenPrm
            .setBirthdayEditText(birthdayEditText)
        GetTokenPrmUseCase().execute(getTokenPrm, object : UseCase.Callback<TokenWithPersonalInfo?> {
            override fun onSuccess(result: TokenWithPersonalInfo?) {
                HouseCallLoggerImpl.get().successAuth()
                isGetTokenRunning = false
                viewState
                    .hideProgressDialog()

                //set personal info and open next screen
                if (result != null){
                    DoctorCallFlow
                        .get()
                        .personal = result.getPersonalResponse
                    viewState
                        .openDoctorCallList(result.getPersonalResponse)
                }
            }

            override fun onError(throwable: Throwable) {
                HouseCallLoggerImpl.get().errorAuth()
                isGetTokenRunning = false
                viewState
                    .hideProgressDialog()
                // No network and generic failures show a toast; a DoctorCallServerException shows
                // its own message in a dialog.
                if (throwable is NoNetworkException) {
                    viewState
                        .showToastMessage(R.string.common_error_please_check_connection)
                } else if (throwable is DoctorCallServerException) {
                    viewState
                        .showDialogMessage(throwable.exMessage)
                } else {
                    viewState
                        .showToastMessage(R.string.whoops_try_later)
                }
            }
        })
    }


}
