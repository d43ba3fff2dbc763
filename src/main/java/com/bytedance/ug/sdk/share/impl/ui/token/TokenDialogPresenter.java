/*
 * Drives a token share panel. The constructor binds the panel to the share content with a
 * listener, and showDialog shows it and reports a show event. The listener turns the panel's
 * result and dismissal into clipboard copying, opening the channel app, log events and
 * share-listener callbacks. The activity is held weakly, and show and dismiss do nothing once it
 * is gone or finishing. The submitted flag links the two listener paths: after any result, a later
 * dismissal is not counted as a cancel.
 */
package com.bytedance.ug.sdk.share.impl.ui.token;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.ug.sdk.share.api.ui.SharePanel;
import com.bytedance.ug.sdk.share.api.entity.DialogEventType;
import com.bytedance.ug.sdk.share.api.entity.DialogType;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareLinkInfo;
import com.bytedance.ug.sdk.share.api.entity.ShareResult;
import com.bytedance.ug.sdk.share.impl.util.ShareLogger;
import com.bytedance.ug.sdk.share.impl.event.ShareStatistics;
import com.bytedance.ug.sdk.share.impl.action.ClipboardHelper;
import com.bytedance.ug.sdk.share.impl.util.SharedPrefsCache;
import com.bytedance.ug.sdk.share.impl.util.ShareUtils;
import com.bytedance.ug.sdk.share.impl.model.ShareTokenType;

import java.lang.ref.WeakReference;

public class TokenDialogPresenter {

    private WeakReference<Activity> activityRef;

    private SharePanel dialog;

    private ShareContent shareParams;

    private ShareLinkInfo tokenInfo;

    /**
     * Set on the first onResult and never cleared, so it decides whether onDismiss logs a cancel.
     */
    private boolean submitted;

    private SharePanel.SharePanelListener dialogCallback;

    public TokenDialogPresenter(Activity activity, ShareContent shareContent, SharePanel dialog) {
        MethodCollector.i(20941);
        this.dialog = dialog;
        this.shareParams = shareContent;
        // shareContent must be non-null, since it is read here without a check.
        this.tokenInfo = shareContent.getLinkInfo();
        activityRef = new WeakReference<>(activity);
        dialogCallback = new SharePanel.SharePanelListener() {
            @Override
            public void onDismiss() {
                if (!submitted) {
                    ShareLogger.sendDialogClickEvent(shareParams, "go_share", "cancel");
                    if (shareParams != null && shareParams.getShareListener() != null) {
                        shareParams.getShareListener().onTokenDialogEvent(DialogType.TOKEN_NORMAL, DialogEventType.DISMISS,
                                ShareTokenType.TEXT, shareParams);
                    }
                    // Elapsed time since ShareStatistics.startTime, for example 1500 when the
                    // panel closes 1.5 seconds after that start, is reported under duration type
                    // 2.
                    long m = System.currentTimeMillis() - ShareStatistics.startTime;
                    ShareStatistics.reportDuration(2, m);
                }
            }

            @Override
            public void onResult(boolean isSuccess) {
                submitted = true;
                // A non-empty fallback URL is passed to copyContent and result 10000 is
                // dispatched; an empty or null URL skips both.
                String fallbackUrl = tokenInfo.getFallbackUrl();
                if (!TextUtils.isEmpty(fallbackUrl)) {
                    copyContent(activityRef.get(), fallbackUrl);
                    ShareResult.dispatch(10000, shareParams);
                }
                if (shareParams.getShareListener() != null) {
                    shareParams.getShareListener().onTokenDialogEvent(DialogType.TOKEN_NORMAL, DialogEventType.CLICK,
                            ShareTokenType.TEXT, shareParams);
                }
                ShareLogger.sendDialogClickEvent(shareParams, "go_share", "submit");
                // A failed result keeps the panel open, but submitted is already true, so a later
                // dismissal will not log a cancel.
                if (isSuccess) {
                    dismissDialog();
                }
            }
        };
        if (dialog != null) {
            dialog.bind(shareContent, dialogCallback);
        }
        MethodCollector.o(20941);
    }


    /**
     * Copies the text to the clipboard, stores it under user_copy_content in the default cache,
     * then opens the share channel's app. If the activity has been collected, all three steps are
     * skipped.
     */
    private void copyContent(Context context, String string) {
        MethodCollector.i(20944);
        if (context == null) {
            MethodCollector.o(20944);
            return;
        }
        new ClipboardHelper().setClipboardText(context, "", string);

        SharedPrefsCache.getDefault().putString("user_copy_content", string);
        ShareUtils.openChannelApp(context, shareParams.getChannel());
        MethodCollector.o(20944);
    }

    public void dismissDialog() {
        MethodCollector.i(20942);
        Activity activity = activityRef.get();

        if (activity == null || activity.isFinishing()) {
            MethodCollector.o(20942);
            return;
        }

        // Only a panel that is showing is dismissed, and any Throwable from dismiss is swallowed.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Throwable ignored) {

            }
        }
        MethodCollector.o(20942);
    }

    public void showDialog() {
        MethodCollector.i(20943);
        Activity activity = activityRef.get();

        if (activity == null || activity.isFinishing()) {
            MethodCollector.o(20943);
            return;
        }

        if (dialog != null) {
            dialog.show();
        }
        // The show event and the listener callback are sent even when dialog is null.
        ShareLogger.sendDialogShowEvent(shareParams, "go_share");
        if (shareParams.getShareListener() != null) {
            shareParams.getShareListener().onTokenDialogEvent(DialogType.TOKEN_NORMAL, DialogEventType.SHOW,
                    ShareTokenType.TEXT, shareParams);
        }
        MethodCollector.o(20943);
    }

}
