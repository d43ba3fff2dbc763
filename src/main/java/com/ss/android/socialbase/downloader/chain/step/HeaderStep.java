package com.ss.android.socialbase.downloader.chain.step;

import com.ss.android.socialbase.downloader.chain.AbstractStep;
import com.ss.android.socialbase.downloader.chain.Chain;

/**
 * First step of a run: the task starts here, and once every later step has returned
 * without a failure, pause or cancel, it has succeeded.
 */
public class HeaderStep extends AbstractStep {

    @Override
    public void execute(Chain chain) {
        if (shouldStop()) {
            return;
        }
        context.running = true;
        handler.handleStart();
        chain.proceed();
        context.running = false;
        if (handler.getLastError() == null && !shouldStop()) {
            handler.handleSuccess();
        }
    }
}
