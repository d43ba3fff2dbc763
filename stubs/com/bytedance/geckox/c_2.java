// Stand-in for the gecko offline-package SDK's clients by access key; no registry serves it. The keys registered with e_2.
package com.bytedance.geckox;

public final class c_2 {
    private c_2() {
    }

    /** The client of the access key that the host registered, or null. */
    public static b_2 a(String accessKey) {
        return e_2.a().a(accessKey);
    }
}
