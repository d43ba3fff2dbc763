package com.bytedance.sysmonitor.core.collector;

import android.content.Context;

import com.bytedance.sysmonitor.core.config.CollectorConfig;

/**
 * Base of the system monitor's collectors: the context they read the system through and their
 * configuration.
 */
public abstract class BaseCollector {

    protected final Context context;
    protected final CollectorConfig config;

    protected BaseCollector(Context context, CollectorConfig config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
    }
}
