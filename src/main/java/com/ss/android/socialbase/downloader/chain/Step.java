package com.ss.android.socialbase.downloader.chain;

import com.ss.android.socialbase.downloader.chain.step.DownloadContext;

/**
 * One stage of a task's run. execute hands on to the next stage by calling chain.proceed().
 */
public interface Step {
    Step bind(DownloadContext context);

    void execute(Chain chain);

    void onPause();

    void onProgress(long increment, int count);

    void onCancel();
}
