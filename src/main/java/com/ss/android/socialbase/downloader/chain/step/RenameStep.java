/*
 * Lets the rest of the chain run first, then replaces the target file with the temporary file if
 * the run ended without error or stop.
 */
package com.ss.android.socialbase.downloader.chain.step;

import com.ss.android.socialbase.downloader.chain.AbstractStep;
import com.ss.android.socialbase.downloader.chain.Chain;
import com.ss.android.socialbase.downloader.exception.BaseException;

import java.io.File;

/**
 * Once the bytes are all in, the temporary file becomes the target file.
 */
public class RenameStep extends AbstractStep {

    @Override
    public void execute(Chain chain) {
        chain.proceed();
        if (handler.getLastError() != null || shouldStop()) {
            return;
        }
        File temp = info.getTempFile();
        // With no temporary file there is nothing to move.
        if (!temp.exists()) {
            return;
        }
        File target = info.getTargetFile();
        if (target.exists()) {
            // The delete result is not checked; if the target stays, a failed rename below reports
            // it.
            target.delete();
        }
        if (!temp.renameTo(target)) {
            // A failed rename is recorded as an I/O error and is not tried again.
            handler.handleError(new BaseException(BaseException.CODE_IO, "cannot rename " + temp + " to " + target));
        }
    }
}
