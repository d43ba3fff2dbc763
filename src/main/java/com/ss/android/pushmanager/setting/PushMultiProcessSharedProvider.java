package com.ss.android.pushmanager.setting;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push config store that every process of the app reads (the one PushSettings writes).
 */
public class PushMultiProcessSharedProvider {

    public static MultiProcessShared getMultiProcessShared(Context context) {
        return new MultiProcessShared(context.getSharedPreferences("push_multi_process_config", Context.MODE_PRIVATE));
    }

    public static class MultiProcessShared {
        private final SharedPreferences preferences;

        MultiProcessShared(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }
}
