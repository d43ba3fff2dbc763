// Stand-in for the APM SDK's trace switches (com.bytedance.apm.config.TraceConfig; no registry serves it): the
// switches come from the APM server's settings, which are not reached here, so every switch is off.
package com.bytedance.apm.config;

import java.util.Collections;
import java.util.Map;

public final class TraceConfig {
    private static final Map<String, Boolean> SWITCHES = Collections.emptyMap();

    private TraceConfig() {
    }

    public static boolean isEnabled(String name) {
        return Boolean.TRUE.equals(SWITCHES.get(name));
    }
}
