// Stand-in for the gecko offline-package SDK's client config; no registry serves it.
package com.bytedance.geckox;

import java.io.File;

public final class GeckoConfig {
    private final String accessKey;
    private final File resRootDir;
    private final long appId;
    private final String appVersion;
    private final String deviceId;
    private final String region;

    public GeckoConfig(String accessKey, File resRootDir, long appId, String appVersion, String deviceId, String region) {
        this.accessKey = accessKey;
        this.resRootDir = resRootDir;
        this.appId = appId;
        this.appVersion = appVersion;
        this.deviceId = deviceId;
        this.region = region;
    }

    /** The access key. */
    public String d() {
        return accessKey;
    }

    /** Where the client keeps its packages. */
    public File getResRootDir() {
        return resRootDir;
    }

    /** The app id. */
    public long i() {
        return appId;
    }

    /** The region. */
    public String j() {
        return region;
    }

    /** The app version. */
    public String l() {
        return appVersion;
    }

    /** The device id. */
    public String m() {
        return deviceId;
    }
}
