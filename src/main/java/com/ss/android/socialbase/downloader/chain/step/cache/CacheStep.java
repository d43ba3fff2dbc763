package com.ss.android.socialbase.downloader.chain.step.cache;

import com.ss.android.socialbase.downloader.chain.AbstractStep;
import com.ss.android.socialbase.downloader.chain.Chain;

/**
 * The downloader keeps no cache of its own: the bytes go straight to the task's file.
 */
public class CacheStep extends AbstractStep {
    @Override
    public void execute(Chain chain) {
        if (shouldStop()) {
            return;
        }
        chain.proceed();
    }
}
