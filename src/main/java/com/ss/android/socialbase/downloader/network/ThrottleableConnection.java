package com.ss.android.socialbase.downloader.network;

/**
 * A connection that can hold its own reads to a speed.
 */
public interface ThrottleableConnection extends HttpConnection {
    void setThrottleNetSpeed(long bytesPerSecond);
}
