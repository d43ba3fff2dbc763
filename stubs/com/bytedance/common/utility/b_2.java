// Stand-in for the common utility library's HTTP error (obfuscated name b_2): a status code and a message.
package com.bytedance.common.utility;

import java.io.IOException;

public class b_2 extends IOException {

    private final int statusCode;

    public b_2(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int a() {
        return statusCode;
    }
}
