/*
 * Runs a download request over HttpURLConnection: the constructor opens and connects, and the
 * response is then read through the HttpConnection methods. getInputStream wraps the body once in
 * a ThrottledInputStream. A speed set through setThrottleNetSpeed is applied to that stream if it
 * exists, or kept for it until it is made, so the order of the two calls does not matter. end
 * disconnects.
 */
package com.ss.android.socialbase.downloader.network;

import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.android.socialbase.downloader.network.throttle.ThrottledInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * A GET over HttpURLConnection, whose body can be throttled.
 */
public class DefaultHttpConnection implements ThrottleableConnection {
    private final HttpURLConnection connection;
    private volatile ThrottledInputStream stream;
    private volatile long throttleSpeed;

    public DefaultHttpConnection(String url, List<HttpHeader> headers) throws IOException {
        // The timeouts match the OkHttp client in DownloadHttpService: 15 s to connect and 30 s
        // between reads.
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setInstanceFollowRedirects(true);
        // The header list is iterated directly, so it must not be null.
        for (HttpHeader header : headers) {
            connection.setRequestProperty(header.getName(), header.getValue());
        }
        // Connecting here makes network failures surface as an IOException from the constructor,
        // before any response is read.
        connection.connect();
    }

    @Override
    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    @Override
    public String getResponseHeaderField(String name) {
        return connection.getHeaderField(name);
    }

    @Override
    public synchronized InputStream getInputStream() throws IOException {
        // Both methods synchronize on this, so a speed set while the stream is being made cannot
        // be lost; later calls return the same wrapped stream.
        if (stream == null) {
            stream = new ThrottledInputStream(connection.getInputStream());
            if (throttleSpeed > 0) {
                stream.configure(throttleSpeed, 0);
            }
        }
        return stream;
    }

    @Override
    public synchronized void setThrottleNetSpeed(long bytesPerSecond) {
        // A speed of zero or less is stored, but a stream made afterwards stays unthrottled.
        throttleSpeed = bytesPerSecond;
        if (stream != null) {
            stream.configure(bytesPerSecond, 0);
        }
    }

    @Override
    public void end() {
        connection.disconnect();
    }
}
