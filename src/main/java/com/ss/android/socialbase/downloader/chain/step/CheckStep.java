/*
 * Validates a task before any transfer. It fails the run when the url, folder or name is empty or
 * the folder cannot be created, and only otherwise hands on to the next step.
 */
package com.ss.android.socialbase.downloader.chain.step;

import android.text.TextUtils;

import com.ss.android.socialbase.downloader.chain.AbstractStep;
import com.ss.android.socialbase.downloader.chain.Chain;
import com.ss.android.socialbase.downloader.exception.BaseException;

import java.io.File;

/**
 * A task needs a url and a folder it can write to.
 */
public class CheckStep extends AbstractStep {

    @Override
    public void execute(Chain chain) {
        // A run already stopped hands nothing on, so no later step runs.
        if (shouldStop()) {
            return;
        }
        if (TextUtils.isEmpty(info.getUrl()) || TextUtils.isEmpty(info.getSavePath()) || TextUtils.isEmpty(info.getName())) {
            handler.handleError(new BaseException(BaseException.CODE_UNKNOWN, "a task needs a url, a folder and a name"));
            return;
        }
        File folder = new File(info.getSavePath());
        // An existing folder is kept; mkdirs also creates any missing parents.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            handler.handleError(new BaseException(BaseException.CODE_IO, "cannot make " + folder));
            return;
        }
        chain.proceed();
    }
}
