package com.ss.android.socialbase.downloader.chain.step;

import com.ss.android.socialbase.downloader.chain.AbstractStep;
import com.ss.android.socialbase.downloader.chain.Chain;

/**
 * Goes on from the bytes already in the temporary file, or starts over when the task is to be downloaded again.
 */
public class ResumeStep extends AbstractStep {

    @Override
    public void execute(Chain chain) {
        if (context.forceRedownload) {
            info.getTempFile().delete();
            info.setCurrentOffset(0);
        } else {
            context.chunkHelper.syncOffsetWithFile();
        }
        chain.proceed();
    }
}
