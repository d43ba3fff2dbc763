package com.ss.android.socialbase.downloader.chain.step;

import com.ss.android.socialbase.downloader.chain.AbstractStep;
import com.ss.android.socialbase.downloader.chain.Chain;

/**
 * Hands the run's progress reports on to the task's listener.
 */
public class ProgressStep extends AbstractStep {

    @Override
    public void execute(Chain chain) {
        chain.proceed();
    }

    @Override
    public void onProgress(long increment, int count) {
        handler.handleProgress();
    }
}
