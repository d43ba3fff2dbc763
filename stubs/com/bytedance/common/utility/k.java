// Stand-in for the common utility library's UI helper under its obfuscated name (outside code, no
// registry serves it): the screen's width (a) and height (b) in pixels, from the display metrics.
package com.bytedance.common.utility;

import android.content.Context;

public final class k {
    private k() {
    }

    public static int a(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int b(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }
}
