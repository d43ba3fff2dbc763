/*
 * Enabled only when the common environment exists and is in debug mode; a missing or non-debug
 * environment both give false.
 */
package com.ss.android.ugc.aweme.simreporter.player;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon;

public class SimReporterChecker {
    public static boolean isEnabled() {
        MethodCollector.i(38467);
        boolean enabled = true;
        if (SimApiCommon.getEnvironment() == null) {
            enabled = false;
        } else if (!SimApiCommon.getEnvironment().isDebug()) {
            enabled = false;
        }
        MethodCollector.o(38467);
        return enabled;
    }
}
