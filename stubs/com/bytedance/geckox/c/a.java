// Stand-in for the gecko offline-package SDK's client registry, by access key; no registry serves it. The SDK's
// clients (package download and update) are not rebuilt, so no access key has a client here.
package com.bytedance.geckox.c;

public final class a {
    private a() {
    }

    /** The client of the access key, or null. */
    public static b a(String accessKey) {
        return null;
    }
}
