/*
 * Helpers around launching activities and checking installed packages, each turning failures into
 * a false return instead of an exception.
 */
package com.bytedance.ug.sdk.share.impl.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.impl.monitor.ChannelMonitor;

public class IntentUtils {
    /**
     * 安卓startActivity存在crash风险，统一封装
     */
    public static boolean startIntentSafely(Context context, Intent intent) {
        if (context == null) {
            return false;
        }

        // Resolving first avoids calling startActivity when no activity handles the intent; then
        // nothing is launched and false is returned.
        if (context.getPackageManager().resolveActivity(intent, 0) != null) {
            if (!(context instanceof Activity)) {
                // Starting an activity from a non-Activity context, such as the application
                // context, requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 判断包是否已安装且可用
     */
    public static boolean isPackageEnabled(String packageName) {
        Context context = ChannelMonitor.getInstance().getContext();
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }

        try {
            // An uninstalled package makes getPackageInfo throw, which the catch turns into false;
            // an installed but disabled app also gives false.
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
            return pi != null && pi.applicationInfo.enabled;
        } catch (Exception e) {
            return false;
        }
    }
}
