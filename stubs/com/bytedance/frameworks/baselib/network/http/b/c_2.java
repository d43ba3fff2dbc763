// Stand-in for the network library's HTTP response exception (a status outside 2xx and its reason); no registry serves it.
package com.bytedance.frameworks.baselib.network.http.b;

import java.io.IOException;

public class c_2 extends IOException {

    private final int statusCode;

    public c_2(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    /** The HTTP status. */
    public int a() {
        return statusCode;
    }
}
