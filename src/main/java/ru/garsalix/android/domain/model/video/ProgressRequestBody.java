/*
 * Streams an InputStream into an OkHttp request body and reports upload progress as a whole
 * percentage to an UploadCallback on the Android main thread. writeTo copies the stream in
 * 4096-byte chunks into the sink. For each chunk it posts a task that divides bytesWritten by the
 * count that available() gave before copying began.
 */
package ru.garsalix.android.domain.model.video;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {

    private MediaType mediaType;

    private InputStream inputStream;

    private UploadCallback uploadCallback;

    private long bytesWritten = 0;

    private int numWriteToCalls;


    public ProgressRequestBody(MediaType mediaType, InputStream inputStream, UploadCallback uploadCallback) {
        this.mediaType = mediaType;
        this.inputStream = inputStream;
        this.uploadCallback = uploadCallback;
        this.numWriteToCalls = 0;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    /**
     * The full size of the stream is not known in advance, so -1 (unknown length) is reported.
     */
    @Override
    public long contentLength() {
        return -1;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        numWriteToCalls ++;
        byte[] buffer = new byte[4096];
        try {
            // Sampled once, before any bytes are read, and used as the denominator for every later
            // percentage.
            long totalBytes = inputStream.available();
            Handler handler = new Handler(Looper.getMainLooper());

            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                // The percentage is worked out when the posted task runs on the main thread, so it
                // uses bytesWritten as it is at that moment. Example: with totalBytes 10000 and
                // bytesWritten 4096, the task reports 40. Values under 5 are not reported. At 100
                // or more, the task removes this handler's still-pending tasks instead of
                // reporting.
                handler.post(() -> {
                    int percentage = (int) (bytesWritten * 100.0f / totalBytes);
                    if (percentage >= 5 && percentage < 100) {
                        uploadCallback.onProgressUpdate(percentage);
                    } else if (percentage >= 100) {
                        handler.removeCallbacksAndMessages(null);
                    }
                });

                // Counted before sink.write, so a task posted for this chunk may already include
                // it.
                bytesWritten += read;
                sink.write(buffer, 0, read);
            }
        } finally {
            // Closes the stream whether copying ends normally or by exception, so a later writeTo
            // on the same instance has no open stream left to read.
            inputStream.close();
        }
    }


    public interface UploadCallback {

        void onProgressUpdate(int percentage);
    }
}
