/*
 * Reads the device's current thermal throttling level through the platform power service. The
 * PowerManager is fetched once at construction, and getThermalStatus reads it on each call.
 */
package com.bytedance.sysmonitor.core.collector.thermal;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sysmonitor.core.collector.BaseCollector;
import com.bytedance.sysmonitor.core.config.CollectorConfig;

public class PowerThermalStatus extends BaseCollector {

    private PowerManager powerManager;

    public PowerThermalStatus(Context context, CollectorConfig config) {
        super(context, config);
        MethodCollector.i(10125);
        powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
        MethodCollector.o(10125);
    }

    /**
     * Returns -1 below Android Q (API 29) or when no PowerManager was obtained. -1 lies outside
     * the platform's thermal status constants, which start at 0.
     */
    public int getThermalStatus() {
        MethodCollector.i(10207);
        int status;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && powerManager != null) {
            status = powerManager.getCurrentThermalStatus();
        } else {
            status = -1;
        }
        MethodCollector.o(10207);
        return status;
    }
}
