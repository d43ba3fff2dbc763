/*
 * Drives the confirm dialog that guides a video token share. The constructor binds a listener and
 * the content to the dialog, and show and dismiss act only while the weakly held activity is alive
 * and not finishing. Confirming sets submitted, asks VideoShareHelper to share the video,
 * dispatches a result code only when that returns false, then notifies the share listener and logs
 * a submit. A dismissal without a submit logs a cancel, sends a DISMISS event and reports the time
 * since ShareStatistics.startTime. All events carry TOKEN_GUIDE and VIDEO.
 */
package com.bytedance.ug.sdk.share.impl.ui.dialog3;

import android.app.Activity;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.ug.sdk.share.api.ui.ShareConfirmDialog;
import com.bytedance.ug.sdk.share.api.entity.DialogEventType;
import com.bytedance.ug.sdk.share.api.entity.DialogType;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareResult;
import com.bytedance.ug.sdk.share.impl.util.ShareLogger;
import com.bytedance.ug.sdk.share.impl.event.ShareStatistics;
import com.bytedance.ug.sdk.share.impl.action.VideoShareHelper;
import com.bytedance.ug.sdk.share.impl.model.ShareTokenType;

import java.lang.ref.WeakReference;

public class TokenGuidePresenter {

    private ShareConfirmDialog dialog;

    private WeakReference<Activity> activityRef;

    private boolean submitted;

    private ShareContent shareContent;

    private ShareConfirmDialog.ShareConfirmListener listener;

    public TokenGuidePresenter(Activity activity, ShareContent content, ShareConfirmDialog dialog) {
        MethodCollector.i(20938);
        this.dialog = dialog;
        this.shareContent = content;
        this.activityRef = new WeakReference<>(activity);
        listener = new ShareConfirmDialog.ShareConfirmListener() {
            @Override
            public void onDismiss() {
                if (!submitted) {
                    ShareLogger.logDialogClick(shareContent, "lead_share", "cancel");
                    if (shareContent != null && shareContent.getShareListener() != null) {
                        shareContent.getShareListener().onTokenDialogEvent(DialogType.TOKEN_GUIDE, DialogEventType.DISMISS, ShareTokenType.VIDEO, shareContent);
                    }
                    ShareStatistics.reportDuration(2, System.currentTimeMillis() - ShareStatistics.startTime);
                }
            }

            @Override
            public void onResult(boolean shouldDismiss) {
                // Set first so that any later onDismiss skips the cancel log, the DISMISS event
                // and the duration report; nothing in this class resets it.
                submitted = true;
                VideoShareHelper helper = new VideoShareHelper();
                // The video share does not use the activity reference, and a result is dispatched
                // here only when shareVideo returns false.
                if (!helper.shareVideo(shareContent)) {
                    ShareResult.dispatch(10014, shareContent);
                }
                if (shareContent.getShareListener() != null) {
                    shareContent.getShareListener().onTokenDialogEvent(DialogType.TOKEN_GUIDE, DialogEventType.CLICK, ShareTokenType.VIDEO, shareContent);
                }
                ShareLogger.logDialogClick(shareContent, "lead_share", "submit");
                if (shouldDismiss) {
                    dismissDialog();
                }
            }
        };
        if (this.dialog != null) {
            this.dialog.bind(shareContent, listener);
        }
        MethodCollector.o(20938);
    }

    public void dismissDialog() {
        MethodCollector.i(20939);
        Activity activity = activityRef.get();
        // Returns early if the activity has been collected or is finishing, leaving the dialog as
        // it is.
        if (activity == null || activity.isFinishing()) {
            MethodCollector.o(20939);
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Throwable e) { //防止崩溃

            }
        }
        MethodCollector.o(20939);
    }

    public void showDialog() {
        MethodCollector.i(20940);
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            MethodCollector.o(20940);
            return;
        }
        if (dialog != null) {
            dialog.show();
        }
        // Logging and the SHOW event happen even when no dialog was supplied.
        ShareLogger.logDialogShow(shareContent, "lead_share");
        if (shareContent.getShareListener() != null) {
            shareContent.getShareListener().onTokenDialogEvent(DialogType.TOKEN_GUIDE, DialogEventType.SHOW, ShareTokenType.VIDEO, shareContent);
        }
        MethodCollector.o(20940);
    }
}
