/*
 * Process-wide singleton that implements IDownloadNotificationManagerService by forwarding each
 * call, with its arguments and result unchanged, to a delegate. The delegate is fetched from
 * DownloadServiceManager when the instance is first built. NotificationCenter and NotificationItem
 * cancel through it, so the implementation that runs is whatever DownloadServiceManager returned
 * at the first getInstance call.
 */
package com.ss.android.socialbase.downloader.notification;

import android.app.Notification;
import android.util.SparseArray;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.socialbase.downloader.service.IDownloadNotificationManagerService;
import com.ss.android.socialbase.downloader.service.DownloadServiceManager;

public class NotificationManagerProxy implements IDownloadNotificationManagerService {
    private static volatile NotificationManagerProxy instance;
    /**
     * Assigned only in the constructor and never replaced.
     */
    private IDownloadNotificationManagerService delegate;

    private NotificationManagerProxy() {
        MethodCollector.i(11001);
        // The lookup happens once, so a service registered later is not picked up by this
        // instance.
        this.delegate = DownloadServiceManager.getService(IDownloadNotificationManagerService.class);
        MethodCollector.o(11001);
    }

    public static NotificationManagerProxy getInstance() {
        MethodCollector.i(11046);
        try {
            // Double-checked locking on the class together with the volatile field builds the
            // instance at most once, even when threads race.
            if (instance == null) {
                synchronized (NotificationManagerProxy.class) {
                    if (instance == null) {
                        instance = new NotificationManagerProxy();
                    }
                }
            }
            return instance;
        } finally {
            MethodCollector.o(11046);
        }
    }

    @Override
    public void cancel(int downloadId) {
        MethodCollector.i(11293);
        this.delegate.cancel(downloadId);
        MethodCollector.o(11293);
    }

    @Override
    public void addNotification(NotificationItem notificationItem) {
        MethodCollector.i(11407);
        this.delegate.addNotification(notificationItem);
        MethodCollector.o(11407);
    }

    @Override
    public SparseArray<NotificationItem> getAllNotificationItems() {
        MethodCollector.i(11331);
        // Returns whatever array the delegate gives; no copy is made here.
        SparseArray<NotificationItem> allNotificationItems = this.delegate.getAllNotificationItems();
        MethodCollector.o(11331);
        return allNotificationItems;
    }

    @Override
    public NotificationItem removeNotification(int id) {
        MethodCollector.i(11470);
        NotificationItem removeNotification = this.delegate.removeNotification(id);
        MethodCollector.o(11470);
        return removeNotification;
    }

    @Override
    public NotificationItem getNotificationItem(int id) {
        MethodCollector.i(11514);
        NotificationItem notificationItem = this.delegate.getNotificationItem(id);
        MethodCollector.o(11514);
        return notificationItem;
    }

    @Override
    public void cancelNotification(int notificationId) {
        MethodCollector.i(11552);
        this.delegate.cancelNotification(notificationId);
        MethodCollector.o(11552);
    }

    @Override
    public void hideNotification(int notificationId) {
        MethodCollector.i(11130);
        this.delegate.hideNotification(notificationId);
        MethodCollector.o(11130);
    }

    @Override
    public void notifyByService(int downloadId, int status, Notification notification) {
        MethodCollector.i(11211);
        this.delegate.notifyByService(downloadId, status, notification);
        MethodCollector.o(11211);
    }

    @Override
    public void clearNotification() {
        MethodCollector.i(11601);
        this.delegate.clearNotification();
        MethodCollector.o(11601);
    }
}
