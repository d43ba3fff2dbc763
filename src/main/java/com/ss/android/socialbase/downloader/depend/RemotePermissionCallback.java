package com.ss.android.socialbase.downloader.depend;

/** Asks for a task's permissions; the listener hears those granted. */
public interface RemotePermissionCallback {
    boolean request(RemoteStringListListener listener);
}
