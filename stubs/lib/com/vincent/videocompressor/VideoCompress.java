/*
 * Stand-in for com.vincent.videocompressor.VideoCompress (VideoCompressor is JitPack-only, not
 * served here; it re-encodes through MediaCodec, which the JVM host lacks). It hands the input on
 * as the output: the video is copied to the destination on a background thread, reporting start,
 * progress and success or failure to the listener on the main thread. One compression at a time;
 * stopCompressVideo cancels it and removes the partial output.
 */
package com.vincent.videocompressor;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Each start makes a Task, runs it on its own thread and points current at it so that
 * stopCompressVideo can flag it. After a stop, no listener callback reaches the caller, not even
 * progress that was already posted.
 */
public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(int percent);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile Task current;

    public static void startCompressVideo(Context context, Uri srcUri, String destPath, CompressListener listener) {
        Task task = new Task(context, srcUri, destPath, listener);
        current = task;
        listener.onStart();
        new Thread(task, "VideoCompress").start();
    }

    public static void stopCompressVideo() {
        Task task = current;
        if (task != null) {
            task.cancelled = true;
        }
    }

    private static final class Task implements Runnable {
        private final Context context;
        private final Uri source;
        private final String destination;
        private final CompressListener listener;
        volatile boolean cancelled;

        Task(Context context, Uri source, String destination, CompressListener listener) {
            this.context = context;
            this.source = source;
            this.destination = destination;
            this.listener = listener;
        }

        @Override
        public void run() {
            boolean copied = false;
            try {
                copied = copy();
            } catch (IOException | RuntimeException e) {
                copied = false;
            }
            if (cancelled || !copied) {
                new File(destination).delete();
            }
            if (!cancelled) {
                final boolean success = copied;
                deliver(() -> {
                    if (success) {
                        listener.onSuccess();
                    } else {
                        listener.onFail();
                    }
                });
            }
            if (current == this) {
                current = null;
            }
        }

        /** False when cancelled part way. */
        private boolean copy() throws IOException {
            long size = size();
            try (InputStream in = context.getContentResolver().openInputStream(source);
                 OutputStream out = new FileOutputStream(destination)) {
                byte[] buffer = new byte[64 * 1024];
                long done = 0;
                int reported = -1;
                for (int read; (read = in.read(buffer)) != -1; ) {
                    if (cancelled) {
                        return false;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    // Progress here is the share of source bytes copied: for example, 3 MB of 12
                    // MB gives 25. When size() returns -1, progress stays 0 until onSuccess.
                    int percent = size > 0 ? (int) (done * 100 / size) : 0;
                    if (percent != reported) {
                        reported = percent;
                        deliver(() -> listener.onProgress(percent));
                    }
                }
            }
            return true;
        }

        /** -1 when the source does not tell its length. */
        private long size() {
            try (AssetFileDescriptor descriptor = context.getContentResolver().openAssetFileDescriptor(source, "r")) {
                return descriptor != null ? descriptor.getLength() : -1;
            } catch (IOException | RuntimeException unknown) {
                return -1;
            }
        }

        private void deliver(Runnable callback) {
            MAIN.post(() -> {
                if (!cancelled) {
                    callback.run();
                }
            });
        }
    }
}
