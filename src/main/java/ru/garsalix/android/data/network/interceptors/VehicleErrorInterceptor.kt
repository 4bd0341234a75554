/*
 * Turns vehicle HTTP responses with status 400 through 500 into VehicleErrorException and lets
 * other responses through. The body text is captured and parsed as BaseErrorResponse.
 * parseResponseErrors picks the short text or the message, and an empty pick falls back to a
 * localized connection-check message. The HTTP status is passed as a string, and the body's
 * errorCode is passed as the optional key.
 */
package ru.garsalix.android.data.network.interceptors

import com.google.gson.Gson
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okio.Buffer
import okio.BufferedSource
import okio.GzipSource
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.exceptions.VehicleErrorException
import ru.garsalix.android.domain.model.response.vehicle.v2.BaseErrorResponse

class VehicleErrorInterceptor : Interceptor {
  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val response: Response = chain.proceed(chain.request())
    val code: Int = response.code

    if (code in 400..500) {
      val responseBodyString: String? = response.responseBody()
      // Closing the body releases the connection, since the captured string no longer needs it.
      response.body?.close()

      val errorMessageDefault: String =
        App.context.getString(R.string.common_error_please_check_connection)

      if (responseBodyString == null) {
        throw VehicleErrorException(
          code = code.toString(),
          msg = errorMessageDefault
        )
      }

      val parsedResponseBody = try {
        Gson().fromJson(responseBodyString, BaseErrorResponse::class.java)
      } catch (e: Exception) {
        BaseErrorResponse(
          error = code.toString(),
          message = errorMessageDefault,
          short = errorMessageDefault
        )
      }

      // For example, an empty short with message "Not found" gives "Not found", while short and
      // message both empty or null give the default text.
      val parsedError: String? = parseResponseErrors(parsedResponseBody)
      val errorMessage: String =
        if (parsedError.isNullOrEmpty()) errorMessageDefault else parsedError

      throw VehicleErrorException(
        code = code.toString(),
        msg = errorMessage,
        errorCodeKey = parsedResponseBody.errorCode
      )
    }

    return response
  }

  private fun Response.responseBody(): String? {
    return try {
      // A null body returns null directly instead of relying on the catch.
      val responseBody = body ?: return null
      val headers: Headers = headers
      if (responseBody.contentLength() == 0L) return null
      val source: BufferedSource = responseBody.source()
      source.request(Long.MAX_VALUE) // request the entire body.

      var buffer = source.buffer
      if ("gzip".equals(headers["Content-Encoding"], ignoreCase = true)) {
        // use closes the gzip source even if writing fails, and decompressing a clone leaves the
        // source buffer intact.
        GzipSource(buffer.clone()).use { gzippedResponseBody ->
          buffer = Buffer()
          buffer.writeAll(gzippedResponseBody)
        }
      }

      val contentType: MediaType? = responseBody.contentType()
      val charset: Charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
      buffer.clone().readString(charset)
    } catch (e: Exception) {
      null
    }
  }
}
