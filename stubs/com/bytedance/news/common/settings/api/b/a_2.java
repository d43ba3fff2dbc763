// Stand-in for the settings SDK's exposure manager under its obfuscated name (outside code, no
// registry serves it): a(key) records when each settings key was first read; c(key) tells whether a
// read is to be reported (the config asks for reads before the first update, and none came yet);
// b() whether settings are read through one SharedPreferences; c() the time of a read.
package com.bytedance.news.common.settings.api.b;

import android.content.Context;
import com.bytedance.news.common.settings.e;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class a_2 {
    private static final a_2 instance = new a_2();
    private final Map<String, Long> exposures = new ConcurrentHashMap<>();

    a_2() {
    }

    public static a_2 a(Context context) {
        return instance;
    }

    public void a(String key) {
        exposures.putIfAbsent(key, c());
    }

    /** When the key was first read, or null when it was not read. */
    public Long b(String key) {
        return exposures.get(key);
    }

    public static boolean b() {
        return e.useOneSp();
    }

    public static boolean c(String key) {
        return e.reportsEarlyRead();
    }

    public static long c() {
        return System.currentTimeMillis();
    }
}
