package com.bytedance.crash.config;

/**
 * Where the crash SDK uploads: the app's server (the RPC host setting, the system property
 * butterfly.rpc.host, by default this machine).
 */
public final class CrashConfig {
    private CrashConfig() {
    }

    private static String host() {
        String host = System.getProperty(com.bytedance.rpc.RpcService.HOST_PROPERTY, com.bytedance.rpc.RpcService.DEFAULT_HOST);
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    /** Where the ensure events go. */
    public static String getEnsureUploadUrl() {
        return host() + "/monitor/collect/ensure";
    }

    /** Where a crash of the type goes. */
    public static String getCrashUploadUrl(String crashType) {
        return host() + "/monitor/collect/crash/" + crashType;
    }
}
