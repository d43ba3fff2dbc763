package com.ss.android.socialbase.downloader.depend;

/** A process-wide callback that hears when a task's listeners are told to refresh. */
public interface ProgressCallback {
    void onUpdate(int serialNo, int id);
}
