package com.ss.android.socialbase.downloader.chain.step;

import com.ss.android.socialbase.downloader.chain.AbstractStep;
import com.ss.android.socialbase.downloader.chain.Chain;
import com.ss.android.socialbase.downloader.notification.ForegroundNotificationHelper;

/**
 * A task whose notification is visible gets the channel its notifications go to before it runs.
 */
public class NotifyStep extends AbstractStep {

    @Override
    public void execute(Chain chain) {
        if (info.getNotificationVisibility() != 0 && !info.isNotificationHidden()) {
            ForegroundNotificationHelper.getInstance().ensureChannel();
        }
        chain.proceed();
    }
}
