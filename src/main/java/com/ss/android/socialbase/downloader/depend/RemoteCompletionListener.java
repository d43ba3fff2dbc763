package com.ss.android.socialbase.downloader.depend;

/** Told once when the work it was handed with is complete. */
public interface RemoteCompletionListener {
    void onComplete();
}
