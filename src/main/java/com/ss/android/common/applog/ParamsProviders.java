package com.ss.android.common.applog;

import android.content.Context;

import com.bytedance.bdinstall.Level;

import java.util.HashMap;
import java.util.Map;

/** What the app hands the legacy log's common parameters (AppLogHelper.fillCommonParams). */
public final class ParamsProviders {
    private ParamsProviders() {
    }

    /** Headers of the given level that go with the parameters where they set no key of their own. */
    public interface HeaderProvider {
        HashMap<String, String> getHeaders(Level level);
    }

    /** The device's ids in a process that does not register the device (install_id, device_id, openudid). */
    public interface DeviceIdProvider {
        void putIds(Context context, Map<String, String> params);
    }
}
