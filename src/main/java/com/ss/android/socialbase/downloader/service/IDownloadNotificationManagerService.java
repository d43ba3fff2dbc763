/*
 * The notification service: it keeps NotificationItems keyed by int id, and takes requests to
 * notify, hide or cancel notifications for downloads by id and status.
 */
package com.ss.android.socialbase.downloader.service;

import android.app.Notification;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.notification.NotificationItem;

/**
 * The downloader's notifications: the items it keeps and the notify and cancel requests.
 */
public interface IDownloadNotificationManagerService {
    void cancel(int downloadId);

    void addNotification(NotificationItem notificationItem);

    /**
     * The SparseArray return shows that items are keyed by int id.
     */
    SparseArray<NotificationItem> getAllNotificationItems();

    NotificationItem removeNotification(int id);

    NotificationItem getNotificationItem(int id);

    void cancelNotification(int notificationId);

    void hideNotification(int notificationId);

    void notifyByService(int downloadId, int status, Notification notification);

    void clearNotification();
}
