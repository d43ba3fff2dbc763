// Stand-in for the network library's init entry (holds the host's depend); no registry serves it.
package com.bytedance.ttnet;

public final class TTNetInit {

    private static volatile d_2 depend;

    private TTNetInit() {
    }

    public static void setTTNetDepend(d_2 ttNetDepend) {
        depend = ttNetDepend;
    }

    /** The depend that the host set, or null before it did. */
    public static d_2 getTTNetDepend() {
        return depend;
    }
}
