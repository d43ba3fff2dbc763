/*
 * Base for notifications tracked by NotificationCenter; it holds a fixed id and cancels that id
 * through NotificationManagerProxy.
 */
package com.ss.android.socialbase.downloader.notification;

public abstract class NotificationItem {
    private int notificationId;

    public NotificationItem(int notificationId) {
        this.notificationId = notificationId;
    }

    public int getNotificationId() {
        return this.notificationId;
    }

    public void cancel() {
        // Id 0 is treated as no notification, so nothing is cancelled.
        if (this.notificationId == 0) {
            return;
        }
        NotificationManagerProxy.getInstance().cancel(this.notificationId);
    }
}
