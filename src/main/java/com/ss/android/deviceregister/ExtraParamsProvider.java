package com.ss.android.deviceregister;

import java.util.Map;

/** A service (ServiceManager) that adds the app's own parameters to the common ones once AppLog is ready. */
public interface ExtraParamsProvider {
    void appendParams(Map<String, String> params);
}
