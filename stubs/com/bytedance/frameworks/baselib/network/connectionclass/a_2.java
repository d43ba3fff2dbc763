// Stand-in for the network library's CDN connection-class manager (the measured CDN download bandwidth); no registry
// serves it. Nothing measures the bandwidth here, so it is unknown (-1).
package com.bytedance.frameworks.baselib.network.connectionclass;

public final class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 a() {
        return INSTANCE;
    }

    /** The measured CDN download bandwidth in kbit/s; -1, unknown. */
    public double c() {
        return -1;
    }
}
