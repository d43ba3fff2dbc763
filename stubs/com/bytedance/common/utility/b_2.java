// Stand-in for the common utility library's network exception (a failed call's status code and message); no registry serves it.
package com.bytedance.common.utility;

public class b_2 extends Exception {

    private final int code;

    public b_2(int code, String message) {
        super(message);
        this.code = code;
    }

    /** The HTTP status, or 0 when the call did not get one. */
    public int a() {
        return code;
    }
}
