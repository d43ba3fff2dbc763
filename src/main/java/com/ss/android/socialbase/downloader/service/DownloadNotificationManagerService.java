/*
 * Forwards every notification request to the shared NotificationCenter singleton, fetched again on
 * each call, so this class keeps no state of its own. Each method maps onto one center call, and
 * any ordering or bookkeeping is left to the center.
 */
package com.ss.android.socialbase.downloader.service;

import android.app.Notification;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.notification.NotificationCenter;
import com.ss.android.socialbase.downloader.notification.NotificationItem;

public class DownloadNotificationManagerService implements IDownloadNotificationManagerService {
    @Override
    public NotificationItem getNotificationItem(int i) {
        return NotificationCenter.getInstance().getItem(i);
    }

    @Override
    public SparseArray<NotificationItem> getAllNotificationItems() {
        return NotificationCenter.getInstance().getAllItems();
    }

    /**
     * Uses the center's sendCancel, while cancelNotification below uses removeAndCancel. These are
     * separate center operations and should not be swapped.
     */
    @Override
    public void cancel(int id) {
        NotificationCenter.getInstance().sendCancel(id);
    }

    @Override
    public void cancelNotification(int id) {
        NotificationCenter.getInstance().removeAndCancel(id);
    }

    @Override
    public void clearNotification() {
        NotificationCenter.getInstance().cancelAll();
    }

    @Override
    public void addNotification(NotificationItem item) {
        NotificationCenter.getInstance().addItem(item);
    }

    @Override
    public NotificationItem removeNotification(int notificationId) {
        return NotificationCenter.getInstance().removeItem(notificationId);
    }

    /**
     * Despite its name, this forwards the id to the center's onTaskUpdated rather than to a remove
     * or cancel method.
     */
    @Override
    public void hideNotification(int notificationId) {
        NotificationCenter.getInstance().onTaskUpdated(notificationId);
    }

    @Override
    public void notifyByService(int id, int status, Notification notification) {
        NotificationCenter.getInstance().postNotification(id, status, notification);
    }

}
