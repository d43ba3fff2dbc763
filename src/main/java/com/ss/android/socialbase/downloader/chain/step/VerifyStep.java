/*
 * Runs the rest of the chain, then compares the file's length with info.getSegmentMaxSize; a
 * negative value means the length is unknown and skips the check.
 */
package com.ss.android.socialbase.downloader.chain.step;

import com.ss.android.socialbase.downloader.chain.AbstractStep;
import com.ss.android.socialbase.downloader.chain.Chain;
import com.ss.android.socialbase.downloader.exception.BaseException;

import java.io.File;

/**
 * After the transfer, a task whose length is known must hold exactly that many bytes.
 */
public class VerifyStep extends AbstractStep {

    @Override
    public void execute(Chain chain) {
        chain.proceed();
        long expected = info.getSegmentMaxSize();
        if (handler.getLastError() != null || shouldStop() || expected < 0) {
            return;
        }
        // The temporary file is used while it exists, and otherwise the target it was renamed to.
        File file = info.getTempFile().exists() ? info.getTempFile() : info.getTargetFile();
        // For example, expected 1000 and a file of 998 bytes gives a length-mismatch error.
        if (file.length() != expected) {
            handler.handleError(new BaseException(BaseException.CODE_LENGTH_MISMATCH,
                    file + " holds " + file.length() + " bytes, expected " + expected));
        }
    }
}
