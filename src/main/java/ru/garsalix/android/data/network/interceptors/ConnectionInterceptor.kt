/*
 * Fails a request early with NoNetworkException when the device reports no usable active network,
 * and otherwise proceeds down the chain.
 */
package ru.garsalix.android.data.network.interceptors

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import ru.garsalix.android.App
import ru.garsalix.android.data.network.exceptions.NoNetworkException

class ConnectionInterceptor : Interceptor {

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    if (!isNetworkAvailable()) {
      throw NoNetworkException()
    }

    return chain.proceed(chain.request())
  }

  private fun isNetworkAvailable(): Boolean {
    // A missing connectivity service counts as offline.
    val connectivityManager =
      App.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        ?: return false
    // On API 23 and above, the active network counts only if it has Wi-Fi, cellular or Ethernet
    // transport, so a network with only another transport is treated as unavailable. Older
    // versions use the connected-or-connecting flag instead.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      val network = connectivityManager.activeNetwork ?: return false
      val actNw = connectivityManager.getNetworkCapabilities(network)
        ?: return false
      actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
          || actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || actNw.hasTransport(
        NetworkCapabilities.TRANSPORT_ETHERNET
      )
    } else {
      val nwInfo = connectivityManager.activeNetworkInfo
      nwInfo != null && nwInfo.isConnectedOrConnecting
    }
  }
}
