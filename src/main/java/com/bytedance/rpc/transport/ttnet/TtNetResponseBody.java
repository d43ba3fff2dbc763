/*
 * Adapts a response object of type h to the ResponseBody interface by forwarding the content type,
 * content length and stream requests to it. openStream wraps the stream from ay_ in an InputStream
 * that passes reads, skips, mark and reset straight through, so that the optional
 * TransportCallback hears when the reader closes the body. With a null callback, closing only
 * closes the underlying stream.
 */
package com.bytedance.rpc.transport.ttnet;

import com.bytedance.retrofit2.mime.h;
import com.bytedance.rpc.transport.ResponseBody;
import com.bytedance.rpc.transport.TransportCallback;

import java.io.IOException;
import java.io.InputStream;

public class TtNetResponseBody implements ResponseBody {
    private TransportCallback callback;
    private h response;

    public TtNetResponseBody(h response, TransportCallback callback) {
        this.response = response;
        this.callback = callback;
    }

    @Override
    public String getContentType() {
        return this.response.b();
    }

    @Override
    public long getContentLength() throws IOException {
        return this.response.c();
    }

    @Override
    public InputStream openStream() {
        // Each call builds a new wrapper around whatever ay_ returns at that moment.
        final InputStream stream = this.response.ay_();
        // Delegates to the response stream and notifies the callback once it is closed.
        return new InputStream() {
            public int available() throws IOException {
                return stream.available();
            }

            public void close() throws IOException {
                // The underlying stream is closed first; if that close throws, onClose is never
                // reached.
                stream.close();
                // The callback is checked on every close, so closing the same wrapper twice calls
                // onClose twice.
                if (TtNetResponseBody.this.callback != null) {
                    TtNetResponseBody.this.callback.onClose();
                }
            }

            public boolean markSupported() {
                return stream.markSupported();
            }

            public int read() throws IOException {
                return stream.read();
            }

            public int read(byte[] buffer) throws IOException {
                return stream.read(buffer);
            }

            public int read(byte[] buffer, int offset, int length) throws IOException {
                return stream.read(buffer, offset, length);
            }

            public long skip(long count) throws IOException {
                return stream.skip(count);
            }

            public synchronized void mark(int readLimit) {
                stream.mark(readLimit);
            }

            public synchronized void reset() throws IOException {
                stream.reset();
            }
        };
    }
}
