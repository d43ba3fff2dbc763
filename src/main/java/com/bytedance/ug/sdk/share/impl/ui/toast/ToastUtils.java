/*
 * Toast helpers that do nothing for a null context and otherwise show through the application
 * context. Each method pairs MethodCollector.i and MethodCollector.o with the same number on every
 * exit path.
 */
package com.bytedance.ug.sdk.share.impl.ui.toast;

import android.content.Context;
import android.widget.Toast;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.ug.sdk.share.impl.ui.click.UiUtils;

public class ToastUtils {

    public static void showToast(Context context, int stringId) {
        MethodCollector.i(21151);
        if (context == null) {
            MethodCollector.o(21151);
            return;
        }

        Toast.makeText(context.getApplicationContext(), stringId, Toast.LENGTH_SHORT).show();
        MethodCollector.o(21151);
    }

    /**
     * Returns false only for a null context, so callers can tell whether the formatted toast was
     * requested.
     */
    public static boolean showFormattedToast(Context context, int stringId, int strArg) {
        MethodCollector.i(21206);
        if (context == null) {
            MethodCollector.o(21206);
            return false;
        }

        UiUtils.showToast(context.getApplicationContext(), stringId, strArg);
        MethodCollector.o(21206);
        return true;
    }
}
