package com.ss.android.socialbase.downloader.d;

import com.ss.android.socialbase.downloader.depend.DownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * The app's download listener: it hears a task's end as onDownloadSuccess, onDownloadFailed with the
 * error, onDownloadCanceled and onDownloadIntercepted (stopped by an interceptor); start, progress
 * and pause are not passed on.
 */
public class DownloadResultListener implements DownloadListener {

    /** The file was downloaded. */
    public void onDownloadSuccess(DownloadInfo info) {
    }

    /** The download failed with error. */
    public void onDownloadFailed(DownloadInfo info, BaseException error) {
    }

    /** The download was canceled. */
    public void onDownloadCanceled(DownloadInfo info) {
    }

    /** The download was stopped by an interceptor before it ran. */
    public void onDownloadIntercepted(DownloadInfo info) {
    }

    @Override
    public void onStart(DownloadInfo info) {
    }

    @Override
    public void onProgress(DownloadInfo info) {
    }

    @Override
    public void onSuccess(DownloadInfo info) {
        onDownloadSuccess(info);
    }

    @Override
    public void onFailed(DownloadInfo info, BaseException e) {
        onDownloadFailed(info, e);
    }

    @Override
    public void onPause(DownloadInfo info) {
    }

    @Override
    public void onCanceled(DownloadInfo info) {
        onDownloadCanceled(info);
    }
}
