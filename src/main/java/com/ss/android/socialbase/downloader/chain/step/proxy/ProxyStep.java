package com.ss.android.socialbase.downloader.chain.step.proxy;

import com.ss.android.socialbase.downloader.chain.AbstractStep;
import com.ss.android.socialbase.downloader.chain.Chain;

/**
 * Requests go through the system's proxy, which the connection reads itself; the chain goes on.
 */
public class ProxyStep extends AbstractStep {
    @Override
    public void execute(Chain chain) {
        if (shouldStop()) {
            return;
        }
        chain.proceed();
    }
}
