/*
 * Posts and cancels download notifications in response to the notify and cancel intents handed to
 * handleIntent. It creates the low-importance channel those notifications use. It records in
 * ongoing the ids whose last posted status was positive, meaning still running. When the service
 * is destroyed, onServiceDestroy cancels exactly those, and notifications for finished downloads
 * stay visible. The set is guarded by its own lock because intents and service teardown can come
 * from different callers.
 */
package com.ss.android.socialbase.downloader.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ss.android.socialbase.downloader.downloader.DownloadAppContext;
import com.valrorel.butterfly.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows and removes download notifications for DownloadNotificationService, from the intents that
 * NotificationCenter sends it. Notifications of downloads still running go with the service: they
 * are removed when it is destroyed.
 */
public class ForegroundNotificationHelper {
    public static final String CHANNEL_ID = "downloader";
    private static final ForegroundNotificationHelper INSTANCE = new ForegroundNotificationHelper();
    /**
     * Notification ids whose last notify carried a positive status; they are removed again on a
     * later non-positive status or a cancel.
     */
    private final Set<Integer> ongoing = new HashSet<>();

    public static ForegroundNotificationHelper getInstance() {
        return INSTANCE;
    }

    public void onServiceCreate() {
        ensureChannel();
    }

    /** Makes the channel download notifications go to (Android 8 and later). */
    public void ensureChannel() {
        Context context = DownloadAppContext.getAppContext();
        // Channels only exist from API 26; creating one with an id that already exists is allowed
        // by NotificationManager, so calling this repeatedly is harmless.
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.downloader_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void onServiceDestroy() {
        Context context = DownloadAppContext.getAppContext();
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        synchronized (ongoing) {
            for (int id : ongoing) {
                manager.cancel(id);
            }
            // Cleared after cancelling so that a later service instance starts with no stale ids.
            ongoing.clear();
        }
    }

    public void handleIntent(Intent intent) {
        Context context = DownloadAppContext.getAppContext();
        if (intent == null || context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int id = intent.getIntExtra("DOWNLOAD_NOTIFICATION_BUNDLE_EXTRA_ID", 0);
        // An id of 0 is the extra's default, meaning no id was sent, so such intents are ignored.
        if (id == 0) {
            return;
        }
        if ("android.ss.intent.action.DOWNLOAD_NOTIFICATION_NOTIFY".equals(intent.getAction())) {
            Notification notification = intent.getParcelableExtra("DOWNLOAD_NOTIFICATION_BUNDLE_EXTRA");
            if (notification == null) {
                return;
            }
            // A missing status reads as 0 and so counts as not running: the notification is posted
            // but will survive service destruction.
            int status = intent.getIntExtra("DOWNLOAD_NOTIFICATION_EXTRA_STATUS", 0);
            synchronized (ongoing) {
                // Positive states are the ones of a download still running.
                if (status > 0) {
                    ongoing.add(id);
                } else {
                    ongoing.remove(id);
                }
            }
            // The id is recorded or released before posting, so a destroy that comes right after
            // still sees the right state.
            manager.notify(id, notification);
        } else if ("android.ss.intent.action.DOWNLOAD_NOTIFICATION_CANCEL".equals(intent.getAction())) {
            synchronized (ongoing) {
                ongoing.remove(id);
            }
            // Removed from the set first, so onServiceDestroy will not cancel this id a second
            // time.
            manager.cancel(id);
        }
    }
}
