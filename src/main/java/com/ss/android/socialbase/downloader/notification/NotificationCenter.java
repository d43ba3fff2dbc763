/*
 * Keeps a process-wide registry of NotificationItem objects keyed by id and sends notify and
 * cancel requests to DownloadNotificationService as start intents. If startService throws and the
 * fix_background_notification setting is on, the intent goes straight to
 * ForegroundNotificationHelper. onTaskUpdated reloads a task, persistAsPending marks hidden tasks
 * with visibility 3, and notifyIfNeeded then removes and cancels their notification. Registry
 * methods lock on notificationItems, and the throttle for status-4 posts locks on lastNotifyTimes.
 */
package com.ss.android.socialbase.downloader.notification;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.socialbase.downloader.downloader.DownloadAppContext;
import com.ss.android.socialbase.downloader.downloader.DownloadTaskStore;
import com.ss.android.socialbase.downloader.log.DownloadLogger;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;

public class NotificationCenter {
    /**
     * volatile so that double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile NotificationCenter instance;
    private final SparseArray<NotificationItem> notificationItems;
    private final long notifyIntervalMs;
    /**
     * Time of the last sent status-4 post for each download id.
     */
    private final SparseArray<Long> lastNotifyTimes;

    private NotificationCenter() {
        MethodCollector.i(13925);
        this.notifyIntervalMs = 1000;
        this.lastNotifyTimes = new SparseArray<>();
        this.notificationItems = new SparseArray<>();
        MethodCollector.o(13925);
    }

    public static NotificationCenter getInstance() {
        MethodCollector.i(13980);
        try {
            if (instance == null) {
                synchronized (NotificationCenter.class) {
                    if (instance == null) {
                        instance = new NotificationCenter();
                    }
                }
            }
            return instance;
        } finally {
            MethodCollector.o(13980);
        }
    }

    public void cancelAll() {
        SparseArray<NotificationItem> clone;
        synchronized (this.notificationItems) {
            // Snapshots and clears under the lock, then cancels outside it, so the lock is not
            // held during NotificationManagerProxy calls.
            clone = this.notificationItems.clone();
            this.notificationItems.clear();
        }
        for (int i = 0; i < clone.size(); i++) {
            clone.get(clone.keyAt(i)).cancel();
        }
    }

    static boolean isNotifiableStatus(int downloadStatus) {
        return downloadStatus == 1 || downloadStatus == 3;
    }

    static boolean shouldNotify(DownloadInfo downloadInfo) {
        MethodCollector.i(14193);
        // True only for hidden tasks whose visibility is 1 or 3.
        boolean z = downloadInfo.isNotificationHidden() && isNotifiableStatus(downloadInfo.getNotificationVisibility());
        MethodCollector.o(14193);
        return z;
    }

    public void onTaskUpdated(int downloadId) {
        MethodCollector.i(14040);
        DownloadInfo info = DownloadTaskStore.getInstance(DownloadAppContext.getAppContext()).getDownloadInfo(downloadId);
        if (info == null) {
            MethodCollector.o(14040);
            return;
        }
        // Order matters: persistAsPending sets visibility 3 on hidden tasks, which makes
        // shouldNotify true. Each hidden task therefore ends with its item removed and its
        // notification cancelled, and tasks that are not hidden are left alone.
        persistAsPending(info);
        notifyIfNeeded(info);
        MethodCollector.o(14040);
    }

    public void postNotification(int downloadId, int notificationType, Notification notification) {
        Context context = DownloadAppContext.getAppContext();
        // Calls with no context, id 0 or a null notification are dropped silently.
        if (context != null && downloadId != 0 && notification != null) {
            // Status 4 updates for the same id are dropped if they come within a second of the last one
            if (notificationType == 4) {
                synchronized (this.lastNotifyTimes) {
                    Long l = this.lastNotifyTimes.get(downloadId);
                    long currentTimeMillis = System.currentTimeMillis();
                    // abs also treats a clock moved back by less than a second as too soon.
                    // Example: posts at 0, 600 and 1200 ms send the first and third, since only
                    // sent posts update the stored time.
                    if (l != null && Math.abs(currentTimeMillis - l.longValue()) < 1000) {
                        return;
                    }
                    this.lastNotifyTimes.put(downloadId, Long.valueOf(currentTimeMillis));
                }
            }
            Intent intent = new Intent(context, DownloadNotificationService.class);
            try {
                intent.setAction("android.ss.intent.action.DOWNLOAD_NOTIFICATION_NOTIFY");
                intent.putExtra("DOWNLOAD_NOTIFICATION_EXTRA_STATUS", notificationType);
                intent.putExtra("DOWNLOAD_NOTIFICATION_BUNDLE_EXTRA_ID", downloadId);
                intent.putExtra("DOWNLOAD_NOTIFICATION_BUNDLE_EXTRA", notification);
                context.startService(intent);
            } catch (Throwable e) {
                e.printStackTrace();
                DownloadLogger.error("DownloadNotificationManagerImpl", downloadId, "notifyByService", "Error:" + e);
                if (DownloadSettings.getInstance().isEnabled("fix_background_notification")) {
                    ForegroundNotificationHelper.getInstance().handleIntent(intent);
                }
            }
        }
    }

    void persistAsPending(DownloadInfo downloadInfo) {
        MethodCollector.i(14102);
        if (downloadInfo.isNotificationHidden()) {
            // Visibility is changed and saved to the store only for hidden tasks.
            downloadInfo.setNotificationVisibility(3);
            DownloadTaskStore.getInstance(DownloadAppContext.getAppContext()).updateDownloadInfo(downloadInfo);
        }
        MethodCollector.o(14102);
    }

    public void addItem(NotificationItem notificationItem) {
        if (notificationItem != null) {
            synchronized (this.notificationItems) {
                // A later item with the same id replaces the earlier one.
                this.notificationItems.put(notificationItem.getNotificationId(), notificationItem);
            }
        }
    }

    public SparseArray<NotificationItem> getAllItems() {
        SparseArray<NotificationItem> sparseArray;
        synchronized (this.notificationItems) {
            // Returns the live internal array, not a copy, so later adds and removes show in it;
            // the lock covers only reading the reference.
            sparseArray = this.notificationItems;
        }
        return sparseArray;
    }

    void notifyIfNeeded(DownloadInfo downloadInfo) {
        MethodCollector.i(14152);
        if (shouldNotify(downloadInfo)) {
            removeAndCancel(downloadInfo.getId());
        }
        MethodCollector.o(14152);
    }

    public void sendCancel(int downloadId) {
        Context context = DownloadAppContext.getAppContext();
        // Same guards and fallback as postNotification, without throttling.
        if (context != null && downloadId != 0) {
            Intent intent = new Intent(context, DownloadNotificationService.class);
            try {
                intent.setAction("android.ss.intent.action.DOWNLOAD_NOTIFICATION_CANCEL");
                intent.putExtra("DOWNLOAD_NOTIFICATION_BUNDLE_EXTRA_ID", downloadId);
                context.startService(intent);
            } catch (Throwable e) {
                DownloadLogger.error("DownloadNotificationManagerImpl", downloadId, "cancel", "Error:" + e);
                e.printStackTrace();
                if (DownloadSettings.getInstance().isEnabled("fix_background_notification")) {
                    ForegroundNotificationHelper.getInstance().handleIntent(intent);
                }
            }
        }
    }

    public NotificationItem removeItem(int downloadId) {
        // Id 0 is never looked up or removed.
        if (downloadId == 0) {
            return null;
        }
        synchronized (this.notificationItems) {
            NotificationItem notificationItem = this.notificationItems.get(downloadId);
            if (notificationItem == null) {
                return null;
            }
            this.notificationItems.remove(downloadId);
            return notificationItem;
        }
    }

    public NotificationItem getItem(int downloadId) {
        if (downloadId == 0) {
            return null;
        }
        synchronized (this.notificationItems) {
            NotificationItem notificationItem = this.notificationItems.get(downloadId);
            if (notificationItem == null) {
                return null;
            }
            return notificationItem;
        }
    }

    public void removeAndCancel(int downloadId) {
        removeItem(downloadId);
        // The registry entry is removed if present, and the cancel goes through the proxy for any
        // nonzero id.
        if (downloadId != 0) {
            NotificationManagerProxy.getInstance().cancel(downloadId);
        }
    }
}
