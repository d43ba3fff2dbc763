// Stand-in for the settings SDK's context holder under its obfuscated name (outside code, no
// registry serves it): b() is the context of the config that the app provides.
package com.bytedance.news.common.settings.internal;

import android.content.Context;
import com.bytedance.news.common.settings.e;

public final class b_2 {
    private b_2() {
    }

    public static Context b() {
        return e.c();
    }
}
