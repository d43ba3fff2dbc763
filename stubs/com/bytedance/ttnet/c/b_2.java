// Stand-in for the network library's request info of one call (timings and a log line), filled when the call is collected; no registry serves it.
package com.bytedance.ttnet.c;

public class b_2 {
    /** Milliseconds from sending the request to receiving the response headers. */
    public long e;
    /** When reporting started, set by the reporter. */
    public long g;
    /** When reporting ended, set by the reporter. */
    public long h;
    /** One line on the call: method, url and status. */
    public String y;
}
