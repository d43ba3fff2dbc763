package com.ss.android.pushmanager;

/**
 * The push server's urls. The server is the app's RPC host (the system property
 * butterfly.rpc.host, by default this machine).
 */
public class PushUrlHelper {

    public static String getUrl(String path) {
        String host = System.getProperty(com.bytedance.rpc.RpcService.HOST_PROPERTY, "http://127.0.0.1:8080");
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host + path;
    }
}
