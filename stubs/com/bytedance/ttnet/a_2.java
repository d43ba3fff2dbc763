// Stand-in for the network library's depend base (the app's hosts and switches that TTNet reads); no registry serves it.
package com.bytedance.ttnet;

import java.util.ArrayList;

public abstract class a_2 {
    /** The hosts that serve the network configuration. */
    public abstract String[] c();

    /** The host suffix of the app's servers. */
    public abstract String d();

    /** Whether the user has agreed to the privacy terms. */
    public abstract boolean e();

    public abstract String f();

    public abstract String g();

    public abstract ArrayList<String> i();

    /** The app's id. */
    public abstract int j();
}
