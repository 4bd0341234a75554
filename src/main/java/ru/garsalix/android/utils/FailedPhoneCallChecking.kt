/*
 * Re-sends stored failed phone call records to the server when the device has a Wi-Fi or mobile
 * connection. All records are read from the repository and sent in one asynchronous request. They
 * are deleted only when the response body reports success; any other outcome leaves them stored
 * for the next call.
 */
package ru.garsalix.android.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

import retrofit2.Call
import retrofit2.Response

import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.LogsAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.FailedPhoneCallsRepository
import ru.garsalix.android.domain.model.realm.FailedPhoneCallInfo
import ru.garsalix.android.domain.model.request.PhoneCallFailedRequest
import ru.garsalix.android.domain.model.response.ServerResponse

import timber.log.Timber

import java.io.IOException

object FailedPhoneCallChecking {

    /**
     * Local status codes, separate from the ConnectivityManager constants. Any active network
     * other than Wi-Fi or mobile maps to TYPE_NOT_CONNECTED.
     */
    private const val TYPE_NOT_CONNECTED = 0
    private const val TYPE_WIFI = 1
    private const val TYPE_MOBILE = 2

    /**
     * JvmStatic lets Java callers invoke this without going through INSTANCE.
     */
    @JvmStatic
    fun sendFailedPhoneCallIfHasInDB(context: Context) {
        if (getConnectivityStatus(context) != TYPE_NOT_CONNECTED) {
            val failedPhoneCallInfoList: MutableList<FailedPhoneCallInfo>? = FailedPhoneCallsRepository().allFailedPhoneCalls
            // A null or empty list sends no request. The debug log line is written on every call
            // made while connected.
            if (failedPhoneCallInfoList != null) {
                if (failedPhoneCallInfoList.isNotEmpty()) {
                    sendFailedPhoneCallOrSave(failedPhoneCallInfoList)
                }
            }
            Timber.d("sendFailedPhoneCallIfHasInDB()")
        }
    }

    private fun getConnectivityStatus(context: Context): Int {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.run {
            // activeNetworkInfo is null when there is no default network, which falls through to
            // TYPE_NOT_CONNECTED.
            val activeNetwork: NetworkInfo? = activeNetworkInfo
            if (null != activeNetwork) {
                if (activeNetwork.type == ConnectivityManager.TYPE_WIFI)
                    return TYPE_WIFI

                if (activeNetwork.type == ConnectivityManager.TYPE_MOBILE)
                    return TYPE_MOBILE
            }
            return TYPE_NOT_CONNECTED
        }
    }

    private fun sendFailedPhoneCallOrSave(failedPhoneCallInfoList: MutableList<FailedPhoneCallInfo>) {
        val logsAPI: LogsAPI = ServiceGenerator.createService(LogsAPI::class.java)
        val phoneCallFailedRequest = PhoneCallFailedRequest()
        phoneCallFailedRequest.calls = failedPhoneCallInfoList
        val call = logsAPI.sendPhoneCallFailed(phoneCallFailedRequest)
        call.enqueue(object : MyCallback<ServerResponse<*>>() {
            // Every failure callback does nothing, so the records stay in storage and are retried
            // the next time sendFailedPhoneCallIfHasInDB runs while connected.
            override fun clientError(response: Response<*>) {}
            override fun serverError(response: Response<*>) {}
            override fun unAuthenticated(response: Response<*>) {}
            override fun unexpectedError(t: Throwable) {}
            override fun networkError(e: IOException) {}
            override fun success(response: Response<ServerResponse<*>>) {
                if (response.body() != null) {
                    if (response.body()!!.isSuccess) {
                        // Removes exactly the list that was sent, so records stored after it was
                        // read are kept for a later send.
                        FailedPhoneCallsRepository().removeFailedPhoneCallsInfo(failedPhoneCallInfoList)
                    }
                }
            }
        })
    }

}
