package com.bytedance.framwork.core.sdklib.apm6;

import com.bytedance.flow.butterfly.apm.HeaderInfoHelper;
import com.bytedance.flow.butterfly.util2.DebugBuildChecker;
import com.bytedance.flow.butterfly.util2.ProcessContext;

import org.json.JSONObject;

/**
 * The APM SDK's settings: debug mode is the app's debuggable flag, and an aid's header is the
 * app's APM header when that aid is the app's.
 */
public final class ApmConfig {

    private ApmConfig() {
    }

    public static boolean isDebugMode() {
        return DebugBuildChecker.INSTANCE.isDebuggable(ProcessContext.getAppContext());
    }

    /** The header of aid, or null when aid is not the app's. */
    public static JSONObject getHeader(long aid) {
        JSONObject header = HeaderInfoHelper.INSTANCE.buildHeaderJson();
        return String.valueOf(aid).equals(header.optString("aid")) ? header : null;
    }
}
