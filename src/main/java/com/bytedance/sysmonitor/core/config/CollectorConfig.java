package com.bytedance.sysmonitor.core.config;

/**
 * A collector's configuration.
 */
public class CollectorConfig {
}
