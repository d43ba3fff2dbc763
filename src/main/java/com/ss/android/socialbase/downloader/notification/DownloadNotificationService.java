/*
 * Android service that refuses binding and hands every start intent to
 * ForegroundNotificationHelper, setting itself as the downloader's app context when created.
 */
package com.ss.android.socialbase.downloader.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ss.android.socialbase.downloader.downloader.DownloadAppContext;

public class DownloadNotificationService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DownloadAppContext.setAppContext(this);
        ForegroundNotificationHelper.getInstance().onServiceCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ForegroundNotificationHelper.getInstance().onServiceDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ForegroundNotificationHelper.getInstance().handleIntent(intent);
        // 2 is Service.START_NOT_STICKY, so after being killed the service is not recreated unless
        // new start intents are pending.
        return 2;
    }
}
