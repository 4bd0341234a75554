/*
 * Turns chat HTTP responses with status 400 through 500 into ChatServerException and passes other
 * responses on unchanged. A private helper reads and decompresses the body before the response is
 * closed. The body is then parsed as a ChatErrorResponse, and its error text becomes the exception
 * message. A missing or unreadable body falls back to a localized generic message.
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
import ru.garsalix.android.data.network.exceptions.ChatServerException
import ru.garsalix.android.domain.model.response.chat.ChatErrorResponse

class ChatErrorInterceptor : Interceptor {
  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val response: Response = chain.proceed(chain.request())
    val code: Int = response.code

    if (code in 400..500) {
      val responseBodyString: String? = response.responseBody()
      // Closing releases the connection. The body string is already captured, and the response is
      // never returned on this path.
      response.close()
      val errorMessage: String = App.context.getString(R.string.whoops_try_later)

      if (responseBodyString == null) {
        throw ChatServerException(
          code,
          errorMessage
        )
      }

      // Malformed JSON must not escape as a parse error, so it is replaced by a synthetic response
      // that carries the generic message.
      val parsedResponseBody: ChatErrorResponse = try {
        val listType: Type = object : TypeToken<ChatErrorResponse>() {}.type
        Gson().fromJson(responseBodyString, listType)
      } catch (e: Exception) {
        ChatErrorResponse().apply {
          success = false
          this.error = errorMessage
        }
      }

      throw ChatServerException(
        code,
        parsedResponseBody.error
      )
    }

    return response
  }

  private fun Response.responseBody(): String? {
    var bodyString: String? = null
    try {
      val responseBody: ResponseBody = body!!
      val headers: Headers = headers
      // A declared length of zero means no body, but an unknown length of -1 still goes on to
      // read. A null body throws at the non-null assertion, and the catch turns that into null.
      if (responseBody.contentLength() == 0L) return null
      val source: BufferedSource = responseBody.source()
      source.request(java.lang.Long.MAX_VALUE) // request the entire body.

      var buffer: okio.Buffer = source.buffer
      val contentEncoding: String? = headers.get("Content-Encoding")
      if (contentEncoding != null && contentEncoding.equals(
          "gzip",
          ignoreCase = true
        )
      ) {
        // Decompresses a clone so the source buffer keeps the raw bytes.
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
