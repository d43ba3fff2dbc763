package com.ss.android.socialbase.downloader.chain.step;

import com.ss.android.socialbase.downloader.chain.AbstractStep;
import com.ss.android.socialbase.downloader.chain.Chain;

/**
 * After the transfer, the offset counts exactly the bytes the temporary file holds.
 */
public class ChunkStep extends AbstractStep {

    @Override
    public void execute(Chain chain) {
        chain.proceed();
        if (handler.getLastError() == null && !shouldStop() && info.getTempFile().exists()) {
            context.chunkHelper.syncOffsetWithFile();
        }
    }
}
