package com.bytedance.bdinstall;

import com.bytedance.bdinstall.util.IdReporter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The install SDK's state of each app (by app id): the reporter its id changes go to (none unless
 * one is set).
 */
public class InstanceManager {
    private static final Map<String, InstanceManager> INSTANCES = new ConcurrentHashMap<>();

    private volatile IdReporter reporter;

    public static InstanceManager get(String appId) {
        return INSTANCES.computeIfAbsent(appId, id -> new InstanceManager());
    }

    public IdReporter getReporter() {
        return reporter;
    }
}
