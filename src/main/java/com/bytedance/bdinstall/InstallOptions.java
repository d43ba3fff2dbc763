package com.bytedance.bdinstall;

import com.bytedance.bdinstall.identity.Attrs;

/**
 * One app's install configuration: its app id, whether it is the process-wide (global) one, and
 * its stored ids.
 */
public class InstallOptions {

    private final long appId;
    private final boolean global;
    private final Attrs attrs;

    public InstallOptions(long appId, boolean global, Attrs attrs) {
        this.appId = appId;
        this.global = global;
        this.attrs = attrs;
    }

    public long getAppId() {
        return appId;
    }

    public boolean isGlobal() {
        return global;
    }

    public Attrs getAttrs() {
        return attrs;
    }
}
