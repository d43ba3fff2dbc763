/*
 * Schedules a failed download for one more run while its retry count is below its maximum: it
 * counts the try, marks the info STATUS_RETRY, keeps it in pending by id, and either passes the
 * delay to the custom RetryScheduleHandler or posts a RetryRunnable on a main-looper Handler. A
 * retry fires through doSchedulerRetry, which takes the id out of pending and restarts it in the
 * pool; retryAllNow does this for every waiting id. The pending and posted maps share the lock of
 * pending.
 */
package com.ss.android.socialbase.downloader.impls;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.downloader.DownloadAppContext;
import com.ss.android.socialbase.downloader.log.DownloadLogger;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;

/**
 * Runs a failed download again after a delay that doubles with each try
 * ("retry_schedule_delay_ms", 2000 ms by default, then 4000, 8000, ...), as long as the task has
 * tries left. A download that succeeds or connects shows that the network is back, and brings the
 * waiting retries forward. The app may hand the timing to its own RetryScheduleHandler (an alarm,
 * a job); without one the main looper keeps the time.
 */
public class DownloadRetryScheduler {
    private static volatile DownloadRetryScheduler instance;
    private static volatile DownloadRetrySchedulerImpl.RetryScheduleHandler retryScheduleHandler;

    /**
     * Infos waiting for a retry, by id; an id's presence here is what lets doSchedulerRetry and
     * tryCancelScheduleRetry act.
     */
    private final SparseArray<DownloadInfo> pending = new SparseArray<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The runnable posted for each id when no custom handler is set, kept so it can be removed
     * from the Handler.
     */
    private final SparseArray<Runnable> posted = new SparseArray<>();

    public static DownloadRetryScheduler getInstance() {
        if (instance == null) {
            synchronized (DownloadRetryScheduler.class) {
                if (instance == null) {
                    instance = new DownloadRetryScheduler();
                }
            }
        }
        return instance;
    }

    public static void setRetryScheduleHandler(DownloadRetrySchedulerImpl.RetryScheduleHandler handler) {
        retryScheduleHandler = handler;
    }

    public void tryStartScheduleRetry(DownloadInfo info) {
        // With a maximum of 3, retry counts 0, 1 and 2 schedule tries 1, 2 and 3, and a failure at
        // count 3 is not retried; a maximum of 0 never retries.
        if (info == null || info.getStatus() != DownloadStatus.STATUS_FAILED
                || info.getRetryCount() >= info.getMaxRetryCount()) {
            return;
        }
        final int id = info.getId();
        int retryTimes = info.getRetryCount() + 1;
        long base = DownloadSettings.obtain(id).optInt("retry_schedule_delay_ms", 2000);
        // The shift is on a long: with a base of 500, try 3 waits 500 << 2 = 2000 ms.
        long delay = base << (retryTimes - 1);
        info.setRetryCount(retryTimes);
        // Setting STATUS_RETRY means a second call with the same info before the retry runs fails
        // the status check and schedules nothing.
        info.setStatus(DownloadStatus.STATUS_RETRY);
        synchronized (pending) {
            pending.put(id, info);
        }
        if (DownloadLogger.isEnabled()) {
            DownloadLogger.log("RetryScheduler", id, "tryStartScheduleRetry", "try " + retryTimes + " in " + delay + " ms");
        }
        // Read once into a local so the check and the call see the same handler.
        DownloadRetrySchedulerImpl.RetryScheduleHandler custom = retryScheduleHandler;
        if (custom != null) {
            custom.scheduleRetry(info, delay, false, retryTimes);
        } else {
            // Drops any runnable still posted for this id, so at most one waits per id.
            removePostedRetry(id);
            RetryRunnable runnable = new RetryRunnable(id);
            synchronized (pending) {
                posted.put(id, runnable);
            }
            handler.postDelayed(runnable, delay);
        }
    }

    public void tryCancelScheduleRetry(int downloadId) {
        synchronized (pending) {
            if (pending.get(downloadId) == null) {
                return;
            }
            pending.remove(downloadId);
        }
        removePostedRetry(downloadId);
        DownloadRetrySchedulerImpl.RetryScheduleHandler custom = retryScheduleHandler;
        if (custom != null) {
            custom.cancelRetry(downloadId);
        }
    }

    /** Runs the retry of a task now; a task not waiting for one is left alone. */
    public void doSchedulerRetry(int downloadId) {
        // Taking the id out of pending under the lock lets a retry happen once per schedule: a
        // posted runnable that fires after retryAllNow already ran finds no entry and returns.
        synchronized (pending) {
            if (pending.get(downloadId) == null) {
                return;
            }
            pending.remove(downloadId);
        }
        removePostedRetry(downloadId);
        DownloadAppContext.getRunnablePool().restart(downloadId);
    }

    public void scheduleRetryWhenHasTaskSucceed() {
        retryAllNow();
    }

    public void scheduleRetryWhenHasTaskConnected() {
        retryAllNow();
    }

    private void retryAllNow() {
        int[] ids;
        synchronized (pending) {
            // Ids are copied under the lock first, since doSchedulerRetry takes the same lock and
            // removes entries, which would shift the indices.
            ids = new int[pending.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = pending.keyAt(i);
            }
        }
        for (int id : ids) {
            doSchedulerRetry(id);
        }
    }

    private void removePostedRetry(int downloadId) {
        Runnable runnable;
        synchronized (pending) {
            runnable = posted.get(downloadId);
            posted.remove(downloadId);
        }
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    private final class RetryRunnable implements Runnable {
        private final int id;

        RetryRunnable(int id) {
            this.id = id;
        }

        @Override
        public void run() {
            doSchedulerRetry(id);
        }
    }
}
