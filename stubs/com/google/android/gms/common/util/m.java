// Stand-in for Play Services' platform-version checks (obfuscated name m): d = KitKat or newer, h = Oreo or newer.
package com.google.android.gms.common.util;

import android.os.Build;

public final class m {

    public static boolean d() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean h() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
