/*
 * Shows one non-cancelable progress dialog on the current activity and dismisses it later; the
 * static weak reference is the only link between the two calls.
 */
package com.bytedance.ug.sdk.share.impl.util;

import android.app.Activity;
import android.app.ProgressDialog;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.impl.config.ShareManager;
import java.lang.ref.WeakReference;

/** The loading dialog shown on the activity in front while a share's image loads. */
public class LoadingDialogUtils {
    private static WeakReference<ProgressDialog> loading;

    public static void showLoading(ShareContent content) {
        Activity activity = ShareManager.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Closes any earlier loading dialog, so at most one is tracked.
        dismissLoading();
        ProgressDialog dialog = new ProgressDialog(activity);
        // Back cannot close it; only dismissLoading does.
        dialog.setCancelable(false);
        dialog.show();
        loading = new WeakReference<>(dialog);
    }

    public static void dismissLoading() {
        ProgressDialog dialog = loading == null ? null : loading.get();
        // Cleared before dismissing, so a repeated call does nothing.
        loading = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
