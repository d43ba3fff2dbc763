package com.ss.android.socialbase.downloader.chain.step.segment;

import com.ss.android.socialbase.downloader.chain.AbstractStep;
import com.ss.android.socialbase.downloader.chain.Chain;

/**
 * A task is fetched as one segment, by the SingleSegmentModule that follows.
 */
public class SegmentStep extends AbstractStep {
    @Override
    public void execute(Chain chain) {
        if (shouldStop()) {
            return;
        }
        chain.proceed();
    }
}
