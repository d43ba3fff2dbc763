// Stand-in for the settings SDK's SettingsManager (outside code, no registry serves it), under the
// names its callers use (see e).
package com.bytedance.news.common.settings;

import android.content.Context;
import com.bytedance.news.common.settings.api.SettingsUpdate;

public final class SettingsManager {
    private SettingsManager() {
    }

    public static <T> T obtain(Class<T> type) {
        return e.a(type);
    }

    public static <T> T get(Class<T> type) {
        return e.a(type);
    }

    public static <T> T getSettings(Class<T> type) {
        return e.a(type);
    }

    public static <T> T getSettingsData(Class<T> type) {
        return e.a(type);
    }

    public static SettingsUpdate obtainSettingsData(Context context) {
        return e.d(context);
    }
}
