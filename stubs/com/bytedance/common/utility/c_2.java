// Stand-in for the common utility library's device checks (com.bytedance.common.utility.c_2; outside code, no
// registry serves it): whether the device is a tablet, from its screen size class, and whether it shows a
// navigation bar.
package com.bytedance.common.utility;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class c_2 {

    private c_2() {
    }

    /** True on a large or extra large screen. */
    public static boolean a(Context context) {
        if (context == null) {
            return false;
        }
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** True when the system shows an on-screen navigation bar (the framework's config_showNavigationBar). */
    public static boolean a() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id != 0 && res.getBoolean(id);
    }
}
