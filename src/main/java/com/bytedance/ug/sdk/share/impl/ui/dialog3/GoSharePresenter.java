/*
 * Drives the tip dialog for a video token share. The constructor binds a listener and the content
 * to the dialog, and showDialog and dismissDialog act only while the weakly held activity is alive
 * and not finishing. Pressing the dialog's action sets submitted, opens the content's channel app,
 * dispatches a result, notifies the content's share listener and logs a submit. A dismissal
 * without an earlier submit instead logs a cancel, sends a DISMISS event and reports the time
 * since ShareStatistics.startTime. Every event carries TOKEN_NORMAL and VIDEO.
 */
package com.bytedance.ug.sdk.share.impl.ui.dialog3;

import android.app.Activity;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.ug.sdk.share.api.ui.ShareTipDialog;
import com.bytedance.ug.sdk.share.api.entity.DialogEventType;
import com.bytedance.ug.sdk.share.api.entity.DialogType;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareResult;
import com.bytedance.ug.sdk.share.impl.util.ShareLogger;
import com.bytedance.ug.sdk.share.impl.event.ShareStatistics;
import com.bytedance.ug.sdk.share.impl.util.ShareUtils;
import com.bytedance.ug.sdk.share.impl.model.ShareTokenType;

import java.lang.ref.WeakReference;

public class GoSharePresenter {

    private ShareTipDialog dialog;

    /**
     * Held weakly so the presenter does not keep the activity alive; once it is cleared, show,
     * dismiss and the channel-app launch do nothing.
     */
    private WeakReference<Activity> activityRef;

    private boolean submitted;

    private ShareContent shareContent;

    private ShareTipDialog.ShareTipListener listener;

    public GoSharePresenter(Activity activity, ShareContent content, ShareTipDialog dialog) {
        MethodCollector.i(20935);
        this.dialog = dialog;
        this.shareContent = content;
        this.activityRef = new WeakReference<>(activity);
        listener = new ShareTipDialog.ShareTipListener() {
            @Override
            public void onDismiss() {
                if (!submitted) {
                    ShareLogger.logDialogClick(shareContent, "go_share", "cancel");
                    if (shareContent != null && shareContent.getShareListener() != null) {
                        shareContent.getShareListener().onTokenDialogEvent(DialogType.TOKEN_NORMAL, DialogEventType.DISMISS, ShareTokenType.VIDEO, shareContent);
                    }
                    ShareStatistics.reportDuration(2, System.currentTimeMillis() - ShareStatistics.startTime);
                }
            }

            @Override
            public void onResult(boolean shouldDismiss) {
                // Set first so that any later onDismiss skips the cancel log, the DISMISS event
                // and the duration report; nothing in this class resets it.
                submitted = true;
                Activity activity = activityRef.get();
                // Without a live activity, neither is the channel app opened nor the result
                // dispatched, but the CLICK event and submit log still happen.
                if (activity != null) {
                    ShareUtils.openChannelApp(activity, shareContent.getChannel());
                    ShareResult.dispatch(10000, content);
                }
                if (shareContent.getShareListener() != null) {
                    shareContent.getShareListener().onTokenDialogEvent(DialogType.TOKEN_NORMAL, DialogEventType.CLICK, ShareTokenType.VIDEO, shareContent);
                }
                ShareLogger.logDialogClick(shareContent, "go_share", "submit");
                if (shouldDismiss) {
                    dismissDialog();
                }
            }
        };
        if (this.dialog != null) {
            this.dialog.bind(shareContent, listener);
        }
        MethodCollector.o(20935);
    }

    public void dismissDialog() {
        MethodCollector.i(20936);
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            MethodCollector.o(20936);
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Throwable e) { //防止崩溃

            }
        }
        MethodCollector.o(20936);
    }

    public void showDialog() {
        MethodCollector.i(20937);
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            MethodCollector.o(20937);
            return;
        }
        if (dialog != null) {
            dialog.show();
        }
        // The show log and SHOW event are sent even when no dialog was supplied, as long as the
        // activity is alive.
        ShareLogger.logDialogShow(shareContent, "go_share");
        if (shareContent.getShareListener() != null) {
            shareContent.getShareListener().onTokenDialogEvent(DialogType.TOKEN_NORMAL, DialogEventType.SHOW, ShareTokenType.VIDEO, shareContent);
        }
        MethodCollector.o(20937);
    }
}
