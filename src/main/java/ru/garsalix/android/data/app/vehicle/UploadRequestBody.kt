/*
 * Streams an InputStream into an OkHttp request body in 4096-byte chunks and posts percentage
 * updates to an UploadFileCallback on the main looper. writeTo closes the stream when it finishes.
 * numWriteToCalls counts the calls to writeTo, and bytesWritten adds up across them.
 */
package ru.garsalix.android.data.app.vehicle

import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

class UploadRequestBody(
    var mediaType: MediaType? = null,
    var inputStream: InputStream? = null,
    var uploadCallback: UploadFileCallback? = null,
    var numWriteToCalls: Int = 0
) : RequestBody() {

    var bytesWritten = 0L

    override fun contentType() = mediaType

    /**
     * available() gives the bytes still unread, not always the whole size, so the length is
     * reported as unknown.
     */
    override fun contentLength(): Long = -1L

    override fun writeTo(sink: BufferedSink) {
        numWriteToCalls++

        val inputStream = inputStream ?: return

        val buffer = ByteArray(4096)

        inputStream.use { inputStream ->
            var read: Int
            // The total is taken once, before any read, from available(); an IOException makes it
            // 0.
            val totalBytes = try {
                inputStream.available().toLong()
            } catch (e: IOException) {
                0L
            }

            // Progress is reported on the main thread
            val handler = Handler(Looper.getMainLooper())
            while (inputStream.read(buffer).also { read = it } != -1) {

                handler.post {
                    // Reads bytesWritten when the runnable runs, which may be after later chunks
                    // are added. For example, totalBytes 1000 and bytesWritten 500 give 50.
                    val percentage = (bytesWritten * 100f / totalBytes).toInt()
                    // Values below 5 are not reported. At 100 or more, this handler's remaining
                    // posts are dropped.
                    if (percentage in 5..99) {
                        uploadCallback?.onProgressUpdate(percentage)
                    } else if (percentage >= 100) {
                        handler.removeCallbacksAndMessages(null)
                    }
                }

                // The counter grows before the chunk is written to the sink.
                bytesWritten += read.toLong()
                sink.write(buffer, 0, read)
            }
        }

    }
}
