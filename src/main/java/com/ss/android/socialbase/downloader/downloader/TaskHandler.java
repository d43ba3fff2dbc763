/*
 * Turns each step of a download run into a status change. onStatus writes the status into the
 * task's info, updates it through the download manager, tells the listeners, and then posts or
 * cancels a notification, in that order. Listener calls are posted to the handler when one was
 * given and run on the calling thread otherwise. Each batch reaches every listener registered
 * under each ListenerType before the task's own Listener. lastError carries the exception from
 * handleError to the failure callbacks and is cleared by handleStart.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.depend.DownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.impls.DownloadRetrySchedulerImpl;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.notification.ForegroundNotificationHelper;
import com.ss.android.socialbase.downloader.notification.NotificationCenter;
import com.valrorel.butterfly.R;

/**
 * Moves a task's info from state to state and tells of each change: the record is saved, the
 * task's listener hears of it on the handler's thread, and a task whose notification is visible
 * gets its notification through DownloadNotificationService.
 */
public class TaskHandler {
    private final DownloadTask task;
    private final DownloadInfo info;
    private final Handler handler;
    /**
     * Set by handleError and cleared by handleStart; listeners receive whatever value it holds
     * when notifyListener builds its batch.
     */
    private volatile BaseException lastError;

    public TaskHandler(DownloadTask task, Handler handler) {
        this.task = task;
        // The info is taken once, and every status change below mutates and saves this same
        // object.
        this.info = task.getDownloadInfo();
        this.handler = handler;
    }

    public void handleStart() {
        // Clearing the error here means a restarted task no longer reports the previous failure's
        // exception or code.
        lastError = null;
        info.setErrorCode(0);
        onStatus(DownloadStatus.STATUS_START);
    }

    public void handleConnected(long totalBytes) {
        // Stored before onStatus, so both the saved record and the CONNECTED callback already
        // carry the total size.
        info.setTotalBytes(totalBytes);
        onStatus(DownloadStatus.STATUS_CONNECTED);
    }

    public void handleProgress() {
        onStatus(DownloadStatus.STATUS_DOWNLOADING);
    }

    public void handleSuccess() {
        onStatus(DownloadStatus.STATUS_SUCCESSFUL);
        // A finished task shows that the network works again, so retries that wait may go now.
        DownloadRetrySchedulerImpl.getInstance().scheduleRetryWhenHasTaskSucceed();
    }

    public void handleError(BaseException e) {
        // The error must be set before onStatus, because notifyListener captures lastError at the
        // moment it builds the call.
        lastError = e;
        info.setErrorCode(e.getErrorCode());
        onStatus(DownloadStatus.STATUS_FAILED);
    }

    public void handlePause() {
        onStatus(DownloadStatus.STATUS_PAUSED);
    }

    public void handleCancel() {
        onStatus(DownloadStatus.STATUS_CANCELED);
    }

    /** Tells the listener the state the task is in now once more. */
    public void dispatch() {
        // Repeats the current status to the listeners without saving it or posting a notification.
        // For a failed task they receive lastError, which is null if handleStart has run since.
        notifyListener(info.getStatus());
    }

    public BaseException getLastError() {
        return lastError;
    }

    private void onStatus(int status) {
        info.setStatus(status);
        // The record is updated through the download manager before any listener is told, so it
        // already holds the new status when a callback runs.
        DownloadAppContext.getDownloadManager().updateDownloadInfo(info);
        notifyListener(status);
        postNotification(status);
    }

    private void notifyListener(final int status) {
        final DownloadTask.Listener listener = task.getListener();
        // Captured now, so a handleStart that clears lastError before the posted call runs does
        // not change what this batch reports.
        final BaseException error = lastError;
        Runnable call = () -> {
            // Goes through each ListenerType in declaration order and, within it, every listener
            // registered for the task.
            for (ListenerType type : ListenerType.values()) {
                for (DownloadListener each : task.getListeners(type)) {
                    notifyListener(each, status, error);
                }
            }
            // A task without its own Listener still has its registered listeners told above.
            if (listener == null) {
                return;
            }
            switch (status) {
                case DownloadStatus.STATUS_START:
                    listener.onStart(info);
                    break;
                case DownloadStatus.STATUS_CONNECTED:
                // CONNECTED and DOWNLOADING both map to onProgress; any status not listed is
                // ignored.
                case DownloadStatus.STATUS_DOWNLOADING:
                    listener.onProgress(info);
                    break;
                case DownloadStatus.STATUS_SUCCESSFUL:
                    listener.onSuccessed(info);
                    break;
                case DownloadStatus.STATUS_FAILED:
                    listener.onFailed(info, error);
                    break;
                case DownloadStatus.STATUS_PAUSED:
                    listener.onPause(info);
                    break;
                case DownloadStatus.STATUS_CANCELED:
                    listener.onCanceled(info);
                    break;
                default:
                    break;
            }
        };
        // With a handler, the call runs later, while info is the live object, so by then it may
        // already hold a newer status than the one this switch uses.
        if (handler != null) {
            handler.post(call);
        } else {
            call.run();
        }
    }

    /**
     * Applies the same status-to-callback mapping to one registered listener, with the failure
     * callback receiving the captured error.
     */
    private void notifyListener(DownloadListener listener, int status, BaseException error) {
        switch (status) {
            case DownloadStatus.STATUS_START:
                listener.onStart(info);
                break;
            case DownloadStatus.STATUS_CONNECTED:
            case DownloadStatus.STATUS_DOWNLOADING:
                listener.onProgress(info);
                break;
            case DownloadStatus.STATUS_SUCCESSFUL:
                listener.onSuccess(info);
                break;
            case DownloadStatus.STATUS_FAILED:
                listener.onFailed(info, error);
                break;
            case DownloadStatus.STATUS_PAUSED:
                listener.onPause(info);
                break;
            case DownloadStatus.STATUS_CANCELED:
                listener.onCanceled(info);
                break;
            default:
                break;
        }
    }

    private void postNotification(int status) {
        Context context = DownloadAppContext.getAppContext();
        // No notification is posted when there is no context, the visibility is 0, or the
        // notification is hidden.
        if (context == null || info.getNotificationVisibility() == 0 || info.isNotificationHidden()) {
            return;
        }
        if (status == DownloadStatus.STATUS_CANCELED) {
            // A canceled task has its notification removed rather than updated.
            NotificationCenter.getInstance().sendCancel(info.getId());
            return;
        }
        int text;
        // Start, connected, downloading and paused keep the download icon; only success and
        // failure change it.
        int icon = android.R.drawable.stat_sys_download;
        switch (status) {
            case DownloadStatus.STATUS_SUCCESSFUL:
                text = R.string.downloader_state_done;
                icon = android.R.drawable.stat_sys_download_done;
                break;
            case DownloadStatus.STATUS_FAILED:
                text = R.string.downloader_state_failed;
                icon = android.R.drawable.stat_notify_error;
                break;
            case DownloadStatus.STATUS_PAUSED:
                text = R.string.downloader_state_paused;
                break;
            default:
                text = R.string.downloader_state_downloading;
                break;
        }
        // From Android O on, a notification needs a channel, so the foreground helper's channel id
        // is used there.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, ForegroundNotificationHelper.CHANNEL_ID)
                : new Notification.Builder(context);
        builder.setSmallIcon(icon)
                .setContentTitle(info.getName())
                .setContentText(context.getString(text))
                .setOngoing(status > 0);
        if (status > 0) {
            // The progress is the current offset over getSegmentMaxSize, in percent. With 50 of
            // 200 bytes it is 50*100/200 = 25. A size of 0 or less gives 0 and an indeterminate
            // bar.
            long total = info.getSegmentMaxSize();
            builder.setProgress(100, total > 0 ? (int) (info.getCurrentOffset() * 100 / total) : 0, total <= 0);
        }
        // The notification is posted under the task id, along with the status.
        NotificationCenter.getInstance().postNotification(info.getId(), status, builder.build());
    }
}
