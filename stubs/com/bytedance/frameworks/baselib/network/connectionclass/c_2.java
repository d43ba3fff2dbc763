// Stand-in for the network library's connection-class manager (the measured download bandwidth); no registry serves
// it. Nothing measures the bandwidth here, so it is unknown (-1).
package com.bytedance.frameworks.baselib.network.connectionclass;

public final class c_2 {

    private static final c_2 INSTANCE = new c_2();

    private c_2() {
    }

    public static c_2 b() {
        return INSTANCE;
    }

    /** The measured download bandwidth in kbit/s; -1, unknown. */
    public double c() {
        return -1;
    }
}
