package com.ss.android.socialbase.downloader.chain.step;

import com.ss.android.socialbase.downloader.chain.AbstractStep;
import com.ss.android.socialbase.downloader.chain.Chain;

import java.io.File;

/**
 * A target file already complete (no temporary file beside it) is not fetched again unless the task asks for it.
 */
public class ExistingFileStep extends AbstractStep {

    @Override
    public void execute(Chain chain) {
        File target = info.getTargetFile();
        if (!context.forceRedownload && target.isFile() && !info.getTempFile().exists()) {
            info.setTotalBytes(info.getStartOffset() + target.length());
            info.setCurrentOffset(target.length());
            return;
        }
        chain.proceed();
    }
}
