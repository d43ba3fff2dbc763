/*
 * Host hooks around the token recognition dialog. They decide whether to skip the dialog or block
 * it for an activity or share data, and whether to intercept it. They also receive the dialog's
 * show, click and dismiss callbacks, and the final result with its channel and share action.
 */
package com.bytedance.ug.sdk.share.api.config;

import android.app.Activity;
import com.bytedance.ug.sdk.share.api.entity.RecognizeDialogClickType;
import com.bytedance.ug.sdk.share.api.entity.ShareData;
import com.bytedance.ug.sdk.share.api.ui.RecognizeDialog;

/** Host rules and callbacks for the token recognition dialog. */
public interface ShareDialogProvider {
    boolean shouldSkipDialog(Activity activity);

    boolean shouldIntercept(RecognizeDialog dialog);

    boolean canShowDialog(Activity activity, ShareData shareData);

    boolean isActivityBlocked(Activity activity);

    void onRecognizeDialogClick(RecognizeDialog dialog, RecognizeDialogClickType clickType, ShareData shareData);

    void onRecognizeDialogShow(RecognizeDialog dialog, ShareData shareData);

    void onRecognizeDialogDismiss(RecognizeDialog dialog, ShareData shareData);

    void onDialogResult(boolean isEntered, String channel, String shareAct);
}
