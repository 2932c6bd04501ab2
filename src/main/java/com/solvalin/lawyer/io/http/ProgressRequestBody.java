/*
 * Wraps another request body so that its bytes pass through a counting sink on their way out, and
 * calls the listener with the running count and the total after each chunk is written.
 * MainApiIO.upload wraps its multipart form in it. The callbacks run on whatever thread okhttp
 * writes the body on.
 */
package com.solvalin.lawyer.io.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * A request body that reports how many of its bytes have been sent (on the sending thread).
 */
public class ProgressRequestBody extends RequestBody {

    public interface ProgressListener {
        void onProgress(long written, long total);
    }

    private final RequestBody mBody;
    private final ProgressListener mListener;

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.mBody = body;
        this.mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // total is the wrapped body's length; okhttp uses -1 when a length is unknown, and that -1
        // is then passed to every callback.
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                if (mListener != null) {
                    mListener.onProgress(written, total);
                }
            }
        };
        // The wrapped body writes into a buffer over the counting sink, and flush pushes the last
        // buffered bytes through it, so they are counted and sent before writeTo returns.
        BufferedSink buffered = Okio.buffer(counting);
        mBody.writeTo(buffered);
        buffered.flush();
    }
}
