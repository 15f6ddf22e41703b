/*
 * Counts the bytes of each downloaded response as the caller reads them and turns the count into a
 * percentage for a DownloadListener. intercept lets the request proceed and swaps the body for
 * ProgressBody, which reports the wrapped body's type and length but routes every read through a
 * forwarding source. That source keeps the running byte count and the last reported percentage,
 * and posts only changes to the main-thread handler.
 */
package com.android.xinlijiankang.common.download;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports download progress (0-100) to the listener while the response body is read. The
 * callbacks are posted to the main thread, since listeners update the UI. A null listener gets
 * nothing and the response passes through unchanged.
 */
public class DownloadInterceptor implements Interceptor {
    private final DownloadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadInterceptor(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (listener == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressBody(response.body())).build();
    }

    private class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        /**
         * Built on the first call and then reused, so every reader shares one buffer and one byte
         * count.
         */
        private BufferedSource source;

        ProgressBody(ResponseBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    private long readBytes;
                    private int lastProgress = -1;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // The end-of-stream result is -1 and must not be added to the count.
                        readBytes += read == -1 ? 0 : read;
                        long total = body.contentLength();
                        // With an unknown length only the end is reported, as 100.
                        int progress = read == -1 ? 100 : total > 0 ? (int) (readBytes * 100 / total) : lastProgress;
                        // Starting at -1 makes the first value always post; a second end-of-stream
                        // read repeats 100 and posts nothing.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            mainHandler.post(() -> listener.onProgress(progress));
                        }
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
