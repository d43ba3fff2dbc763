package com.ss.android.socialbase.downloader.bridge;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.downloader.DownloadAppContext;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;

public final class DownloadUtils {
    private DownloadUtils() {
    }

    /**
     * The bytes a task may go on from: its offset, but never more than its temporary file holds.
     */
    public static long getCurrentOffset(DownloadInfo info) {
        File temp = info.getTempFile();
        long onDisk = temp.exists() ? temp.length() : 0;
        return Math.min(info.getCurrentOffset(), onDisk);
    }

    /** A task that stopped (paused or failed) and still knows where its file goes can go on. */
    public static boolean isDownloadRecoverable(int status, String savePath, String name) {
        return (status == DownloadStatus.STATUS_PAUSED || status == DownloadStatus.STATUS_FAILED)
                && !TextUtils.isEmpty(savePath) && !TextUtils.isEmpty(name);
    }

    /** The listener type of that ordinal, as a type crosses processes. */
    public static ListenerType getListenerType(int ordinal) {
        return ListenerType.values()[ordinal];
    }

    /** This is the app's main process: the one named after its package. */
    public static boolean isMainProcess() {
        Context context = DownloadAppContext.getAppContext();
        return context != null && context.getPackageName().equals(Application.getProcessName());
    }
}
