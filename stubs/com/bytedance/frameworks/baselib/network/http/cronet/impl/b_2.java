// Stand-in for the network library's Cronet IO exception (a failed call with the kernel's error code); no registry serves it.
package com.bytedance.frameworks.baselib.network.http.cronet.impl;

import java.io.IOException;

public class b_2 extends IOException {

    private final int errorCode;

    public b_2(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /** The kernel's error code. */
    public int c() {
        return errorCode;
    }
}
