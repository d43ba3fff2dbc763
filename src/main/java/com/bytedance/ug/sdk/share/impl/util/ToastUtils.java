/*
 * Toast helpers: the resource-based methods drop calls with a null context and hand drawing to
 * ShareManager, while showMessage shows a plain short toast only when the static switch is on.
 */
package com.bytedance.ug.sdk.share.impl.util;

import android.content.Context;
import android.widget.Toast;

import com.bytedance.ug.sdk.share.impl.config.ShareManager;
import com.bytedance.ug.sdk.share.impl.monitor.ChannelMonitor;

public class ToastUtils {

    /**
     * Off by default; while false, showMessage shows nothing.
     */
    public static boolean toastEnabled = false;

    public static void showToast(Context context, int resId, int duration) {
        if (context == null) {
            return;
        }
        ShareManager.getInstance().showToast(context, resId, duration);
    }

    public static void showToastAt(Context context, int resId, int duration, int gravity) {
        if (context == null) {
            return;
        }
        ShareManager.getInstance().showToastWithIcon(context, resId, duration, gravity);
    }

    public static void showMessage(String message){
        if(toastEnabled){
            Context context = ChannelMonitor.getInstance().getContext();
            if (context == null) {
                return;
            }
            // Using the application context keeps the toast from referencing an activity.
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

}
