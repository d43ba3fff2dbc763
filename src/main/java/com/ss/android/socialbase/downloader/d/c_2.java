package com.ss.android.socialbase.downloader.d;

import com.ss.android.socialbase.downloader.depend.DownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * The app's download listener: it hears a task's end as a (success), a with the error (failure),
 * b (canceled) and c (stopped by an interceptor); start, progress and pause are not passed on.
 */
public class c_2 implements DownloadListener {

    /** The file was downloaded. */
    public void a(DownloadInfo info) {
    }

    /** The download failed with error. */
    public void a(DownloadInfo info, BaseException error) {
    }

    /** The download was canceled. */
    public void b(DownloadInfo info) {
    }

    /** The download was stopped by an interceptor before it ran. */
    public void c(DownloadInfo info) {
    }

    @Override
    public void onStart(DownloadInfo info) {
    }

    @Override
    public void onProgress(DownloadInfo info) {
    }

    @Override
    public void onSuccess(DownloadInfo info) {
        a(info);
    }

    @Override
    public void onFailed(DownloadInfo info, BaseException e) {
        a(info, e);
    }

    @Override
    public void onPause(DownloadInfo info) {
    }

    @Override
    public void onCanceled(DownloadInfo info) {
        b(info);
    }
}
