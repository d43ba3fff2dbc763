/*
 * Makes download requests through a single shared OkHttp client. Each call sends a synchronous GET
 * with the given headers and wraps the response in a Connection. The Connection exposes the status
 * and headers, lazily wraps the body in a ThrottledInputStream that honours a speed set before or
 * after the wrap, and closes the response on end.
 */
package com.ss.android.socialbase.ttnet;

import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.android.socialbase.downloader.network.IDownloadHttpService;
import com.ss.android.socialbase.downloader.network.ThrottleableConnection;
import com.ss.android.socialbase.downloader.network.throttle.ThrottledInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The downloader's requests over the app's network library (here OkHttp, as the network
 * library's stand-ins run on it): a GET with the step's headers, whose body can be throttled.
 */
public class DownloadHttpService implements IDownloadHttpService {
    /**
     * One static client so all downloads reuse OkHttp's connection and thread pools; the timeouts
     * match those of DefaultHttpConnection.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    @Override
    public ThrottleableConnection downloadWithConnection(String url, List<HttpHeader> headers) throws IOException {
        Request.Builder request = new Request.Builder().url(url).get();
        // Unlike DefaultHttpConnection, a null header list is allowed here and sends no extra
        // headers.
        if (headers != null) {
            for (HttpHeader header : headers) {
                request.addHeader(header.getName(), header.getValue());
            }
        }
        // execute blocks until the response headers arrive and throws IOException on network
        // failure; HTTP error codes still return a Connection, so callers must check
        // getResponseCode.
        return new Connection(CLIENT.newCall(request.build()).execute());
    }

    private static final class Connection implements ThrottleableConnection {
        private final Response response;
        private volatile ThrottledInputStream stream;
        private volatile long throttleSpeed;

        Connection(Response response) {
            this.response = response;
        }

        @Override
        public int getResponseCode() {
            return response.code();
        }

        @Override
        public String getResponseHeaderField(String name) {
            return response.header(name);
        }

        @Override
        public synchronized InputStream getInputStream() throws IOException {
            // Synchronized together with setThrottleNetSpeed, so a speed stored just before the
            // wrap is applied to the new stream.
            if (stream == null) {
                ResponseBody body = response.body();
                if (body == null) {
                    // The body can be missing, so that case is reported as an IOException rather
                    // than as a null stream.
                    throw new IOException("no body");
                }
                stream = new ThrottledInputStream(body.byteStream());
                if (throttleSpeed > 0) {
                    stream.configure(throttleSpeed, 0);
                }
            }
            return stream;
        }

        @Override
        public synchronized void setThrottleNetSpeed(long bytesPerSecond) {
            // Kept for a stream made later; a speed of zero or less leaves a newly made stream
            // unthrottled.
            throttleSpeed = bytesPerSecond;
            if (stream != null) {
                stream.configure(bytesPerSecond, 0);
            }
        }

        @Override
        public void end() {
            // Closing the response releases its body and returns the connection to the client's
            // pool, so every Connection must be ended.
            response.close();
        }
    }
}
