// Stand-in for the settings SDK's context holder (outside code, no registry serves it): the
// context of the config that the app provides (see b_2).
package com.bytedance.news.common.settings.internal;

import android.content.Context;

public final class SettingsContextProvider {
    private SettingsContextProvider() {
    }

    public static Context getContext() {
        return b_2.b();
    }

    public static Context get() {
        return b_2.b();
    }

    public static Context context() {
        return b_2.b();
    }
}
