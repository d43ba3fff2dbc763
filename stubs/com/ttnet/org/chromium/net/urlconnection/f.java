// Stand-in for the Cronet kernel's URL-connection switch (whether URLConnection calls go through the kernel); no
// registry serves it and no kernel is here, so the setting is only kept.
package com.ttnet.org.chromium.net.urlconnection;

public final class f {

    private static volatile boolean enabled;

    private f() {
    }

    public static void a(boolean enable) {
        enabled = enable;
    }

    public static boolean a() {
        return enabled;
    }
}
