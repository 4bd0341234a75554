/*
 * Turns doctor-call HTTP responses with status 400 through 500 into exceptions and passes other
 * responses through. The private helper captures the raw body, which is then parsed into
 * BaseDoctorCallErrorResponse. The parsed code, message and inner message code fill the exception.
 * A parsed code of 400 with inner code 5007 becomes DoctorCallTokenExpiredException, and every
 * other error becomes DoctorCallServerException.
 */
package ru.garsalix.android.data.network.interceptors

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.GzipSource
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.exceptions.DoctorCallServerException
import ru.garsalix.android.data.network.exceptions.DoctorCallTokenExpiredException
import ru.garsalix.android.domain.model.response.doctor.BaseDoctorCallErrorResponse

class DoctorCallErrorInterceptor : Interceptor {
  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val response: Response = chain.proceed(chain.request())
    val code: Int = response.code

    if (code in 400..500) {
      val responseBodyString: String? = response.responseBody()
      response.close()
      val errorMessage: String = App.context.getString(R.string.whoops_try_later)

      // With no readable body, the inner code is 0 and the HTTP status is kept.
      if (responseBodyString == null) {
        throw DoctorCallServerException(
          code,
          errorMessage,
          0
        )
      }

      val parsedResponseBody: BaseDoctorCallErrorResponse = try {
        val listType: Type = object : TypeToken<BaseDoctorCallErrorResponse>() {}.type
        Gson().fromJson(responseBodyString, listType)
      } catch (e: Exception) {
        // For unparseable JSON, the fallback takes the HTTP status as its code and uses the
        // generic message.
        BaseDoctorCallErrorResponse().apply {
          this.code = code
          this.message = errorMessage
        }
      }

      // The check uses the code from the body, not the HTTP status. An HTTP 401 whose JSON says
      // code 400 and messageCode 5007 still becomes a token-expired exception, while an HTTP 400
      // with a body code of 500 does not.
      if (parsedResponseBody.code == 400 && parsedResponseBody.messageCode == 5007) {
        throw DoctorCallTokenExpiredException(
          parsedResponseBody.code,
          parsedResponseBody.message,
          parsedResponseBody.messageCode
        )
      }

      // The thrown code comes from the body, so it can differ from the HTTP status.
      throw DoctorCallServerException(
        parsedResponseBody.code,
        parsedResponseBody.message,
        parsedResponseBody.messageCode
      )
    }

    return response
  }

  private fun Response.responseBody(): String? {
    var bodyString: String? = null
    try {
      val responseBody: ResponseBody = body!!
      val headers: Headers = headers
      if (responseBody.contentLength() == 0L) return null
      val source: BufferedSource = responseBody.source()
      // Requesting Long.MAX_VALUE buffers the whole body without consuming it, so the buffer can
      // be cloned and read.
      source.request(java.lang.Long.MAX_VALUE) // request the entire body.

      var buffer: okio.Buffer = source.buffer
      val contentEncoding: String? = headers.get("Content-Encoding")
      if (contentEncoding != null && contentEncoding.equals(
          "gzip",
          ignoreCase = true
        )
      ) {
        val gzippedResponseBody = GzipSource(buffer.clone())
        buffer = okio.Buffer()
        buffer.writeAll(gzippedResponseBody)
        gzippedResponseBody.close()
      }
      val contentType: MediaType? = responseBody.contentType()
      val charset: Charset =
        contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
      bodyString = buffer.clone().readString(charset)
    } catch (ignored: Exception) {}
    return bodyString
  }
}
