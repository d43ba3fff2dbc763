package com.ss.android.socialbase.downloader.callback;

/**
 * Hears the status each run of a task ends with.
 */
public interface ResultCallback {
    void onResult(int status);
}
