// Stand-in for the network library's request info of one call (timings and a log line), filled when the call is collected; no registry serves it.
// The timings of the connection's phases (j to t) stay 0 here: OkHttp gives only the send and receive times.
package com.bytedance.ttnet.c;

public class b_2 {
    /** The remote host or address. */
    public String a;
    /** The call's request context (a d_2), or null. */
    public Object b;
    /** When the app asked for the call. */
    public long c;
    /** When the call entered the interceptors. */
    public long d;
    /** Milliseconds from sending the request to receiving the response headers. */
    public long e;
    /** When the response came back. */
    public long f;
    /** When reporting started, set by the reporter. */
    public long g;
    /** When reporting ended, set by the reporter. */
    public long h;
    /** How many times the call's connection was recycled. */
    public int i;
    /** DNS time. */
    public long j;
    /** Connect time. */
    public long k;
    /** TLS time. */
    public long l;
    /** Send time. */
    public long m;
    /** Receive time. */
    public long o;
    /** Whether the socket was reused. */
    public boolean p;
    /** Time to the first byte. */
    public long q;
    /** Total time. */
    public long r;
    /** Bytes sent. */
    public long s;
    /** Bytes received. */
    public long t;
    /** The stack that made the call: 0 for the native one, whose timings are filled. */
    public int v = 1;
    /** One line on the call: method, url and status. */
    public String y;
    /** Extra request info, or null. */
    public Object z;
    /** Whether the call is a download. */
    public boolean A;
}
