// Stand-in for the account SDK's logger (sign-in, not rebuilt): b(tag, message) writes an info line to the app log, debug(tag, message) a debug line.
package com.ss.android;

import android.util.Log;

public final class d_2 {
    private d_2() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void b(String tag, String message) {
        Log.i(tag, message);
    }
}
