/*
 * Reports whether a context's configuration uses right-to-left layout direction. It falls back to
 * false when no context is given or the platform predates layout direction support, and each exit
 * is bracketed by MethodCollector calls with the same number.
 */
package com.bytedance.flow.butterfly.widget.rvScroller;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class LayoutDirectionUtils {
    /**
     * 布局水平方向是否为RTL, 方向从左到右可以阅读的为false，反之为true
     */
    public static boolean isRtlLayout(Context context) {
        MethodCollector.i(4818);
        // Configuration.getLayoutDirection exists only from API 17 (JELLY_BEAN_MR1).
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // 无法确定, 默认认为不为RTL
            boolean ret = false;
            MethodCollector.o(4818);
            return ret;
        }
        boolean ret = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        MethodCollector.o(4818);
        return ret;
    }
}
