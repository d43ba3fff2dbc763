/*
 * Writes SDK log lines to logcat, filtered by one static level. It also sends dialog show and
 * click events through ShareManager, using the content's report parameters plus popup_type and,
 * for clicks, click_type.
 */
package com.bytedance.ug.sdk.share.impl.util;

import android.util.Log;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.impl.config.ShareManager;
import com.bytedance.ug.sdk.share.impl.event.ShareEventReporter;
import org.json.JSONException;
import org.json.JSONObject;

/** Log of the share SDK, and the events of its dialogs. */
public class ShareLogger {
    private static final String TAG = "ShareSDK";
    /**
     * Lower levels let more through. At the default ERROR only error and e print, and setting
     * Log.DEBUG enables all three.
     */
    private static int logLevel = Log.ERROR;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void log(String tag, String msg) {
        // Prints only when the level is INFO or lower, that is DEBUG or VERBOSE.
        if (logLevel <= Log.INFO) {
            Log.i(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (logLevel <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String msg) {
        error(msg);
    }

    public static void error(String msg) {
        // Uses the fixed ShareSDK tag, while log and debug take the caller's tag.
        if (logLevel <= Log.ERROR) {
            Log.e(TAG, msg);
        }
    }

    public static void logDialogShow(ShareContent content, String dialog) {
        dialogEvent("share_dialog_show", content, dialog, null);
    }

    public static void logDialogClick(ShareContent content, String dialog, String action) {
        dialogEvent("share_dialog_click", content, dialog, action);
    }

    public static void sendDialogShowEvent(ShareContent content, String dialog) {
        logDialogShow(content, dialog);
    }

    public static void sendDialogClickEvent(ShareContent content, String dialog, String action) {
        logDialogClick(content, dialog, action);
    }

    /**
     * Show events pass a null action, so they carry no click_type.
     */
    private static void dialogEvent(String event, ShareContent content, String dialog, String action) {
        JSONObject params = ShareEventReporter.params(content);
        try {
            params.put("popup_type", dialog);
            if (action != null) {
                params.put("click_type", action);
            }
        } catch (JSONException ignored) {
        }
        // Sent even when a put failed, with whatever parameters were set before the failure.
        ShareManager.getInstance().logEvent(event, params);
    }
}
