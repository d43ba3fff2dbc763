/*
 * Creates the temporary file before the later steps run; if it cannot be created, an I/O error
 * ends the chain.
 */
package com.ss.android.socialbase.downloader.chain.step;

import com.ss.android.socialbase.downloader.chain.AbstractStep;
import com.ss.android.socialbase.downloader.chain.Chain;
import com.ss.android.socialbase.downloader.exception.BaseException;

import java.io.IOException;

/**
 * Makes the temporary file the bytes go to.
 */
public class PrepareStep extends AbstractStep {

    @Override
    public void execute(Chain chain) {
        try {
            // createNewFile returns false for a file that already exists, and that is not an
            // error, so a resumed task keeps its bytes.
            info.getTempFile().createNewFile();
        } catch (IOException e) {
            handler.handleError(new BaseException(BaseException.CODE_IO, e));
            return;
        }
        chain.proceed();
    }
}
