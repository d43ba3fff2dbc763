/*
 * Forces the temporary file's written bytes out to the storage device, but only when the run has
 * no error, is not stopping, and the file exists.
 */
package com.ss.android.socialbase.downloader.chain.step;

import com.ss.android.socialbase.downloader.chain.AbstractStep;
import com.ss.android.socialbase.downloader.chain.Chain;
import com.ss.android.socialbase.downloader.exception.BaseException;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Writes the temporary file through to the disk before the run ends.
 */
public class FileSyncStep extends AbstractStep {

    @Override
    public void execute(Chain chain) {
        if (handler.getLastError() == null && !shouldStop() && info.getTempFile().exists()) {
            try (RandomAccessFile file = new RandomAccessFile(info.getTempFile(), "rw")) {
                // Syncing the descriptor pushes buffered writes to disk.
                file.getFD().sync();
            } catch (IOException e) {
                // A failed sync is reported as an I/O error, and the chain stops here.
                handler.handleError(new BaseException(BaseException.CODE_IO, e));
                return;
            }
        }
        chain.proceed();
    }
}
