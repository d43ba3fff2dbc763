package com.ss.android.socialbase.downloader.depend;

/** Hears a task's progress; a true answer says it will call the completion listener itself. */
public interface RemoteProgressListener {
    boolean onProgress(long current, long total, RemoteCompletionListener completionListener);
}
