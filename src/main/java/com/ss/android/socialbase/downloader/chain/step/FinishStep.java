package com.ss.android.socialbase.downloader.chain.step;

import com.ss.android.socialbase.downloader.chain.AbstractStep;
import com.ss.android.socialbase.downloader.chain.Chain;
import com.ss.android.socialbase.downloader.chain.DefaultChain;

/**
 * Last step of the main chain: runs the chain that checks, connects and moves the bytes, then
 * marks the main chain finished, so a pause or cancel that comes later reports nothing.
 */
public class FinishStep extends AbstractStep {
    private final DefaultChain head;

    public FinishStep(DefaultChain head) {
        this.head = head;
    }

    @Override
    public void execute(Chain chain) {
        if (!shouldStop()) {
            head.proceed();
        }
        chain.finish();
        chain.proceed();
    }
}
