// Stand-in for the settings SDK's local settings data (outside code, no registry serves it): the
// last update fetched from the server (see f).
package com.bytedance.news.common.settings.internal;

import android.content.Context;
import com.bytedance.news.common.settings.api.e;

public final class SettingsFetcher {
    private final f local;

    private SettingsFetcher(f local) {
        this.local = local;
    }

    public static SettingsFetcher getInstance(Context context) {
        return new SettingsFetcher(f.a(context));
    }

    public static SettingsFetcher get(Context context) {
        return getInstance(context);
    }

    public static SettingsFetcher of(Context context) {
        return getInstance(context);
    }

    public e load(String id) {
        return local.a(id);
    }

    public e fetch(String id) {
        return local.a(id);
    }

    /** {@link #fetch} under the name that generated settings call it by. */
    public e loadSettings(String id) {
        return fetch(id);
    }
}
