/*
 * Before the chain goes on, checks that the device has a connected network; otherwise it reports a
 * network error to the task's handler and ends the run here.
 */
package com.ss.android.socialbase.downloader.chain.step;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ss.android.socialbase.downloader.chain.AbstractStep;
import com.ss.android.socialbase.downloader.chain.Chain;
import com.ss.android.socialbase.downloader.downloader.DownloadAppContext;
import com.ss.android.socialbase.downloader.exception.BaseException;

/**
 * Without a network the run fails at once, as a failure that a retry may mend.
 */
public class ConnectStep extends AbstractStep {

    @Override
    public void execute(Chain chain) {
        Context appContext = DownloadAppContext.getAppContext();
        // With no app context set, the check is skipped and the chain proceeds as if connected.
        if (appContext != null) {
            ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager counts the same as having no active network.
            NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                handler.handleError(new BaseException(BaseException.CODE_NETWORK, "no network"));
                // Returning without proceed keeps every later step of this chain from running.
                return;
            }
        }
        chain.proceed();
    }
}
