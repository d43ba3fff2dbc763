// Stand-in for the network library's per-call request context (the call's timeouts in milliseconds, 0 for the client's own); no registry serves it.
package com.bytedance.ttnet.c;

public class d_2 {
    /** Connect timeout. */
    public long c;
    /** Read timeout. */
    public long d;
    /** Write timeout. */
    public long e;
    /** The index of the http attempt (0 for none). */
    public int x;
    /** The index of the attempt among the hosts (0 for none). */
    public int y;
}
