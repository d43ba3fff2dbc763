package com.ss.android.socialbase.downloader.downloader;

import android.os.IBinder;

/** Hears when the independent download process's service is bound and when it is lost. */
public interface ServiceConnectionListener {
    void onServiceConnected(IBinder binder);

    void onServiceDisconnected();
}
