// Stand-in for the network library's options of one synchronous request (outside code, no registry serves it):
// the call's timeouts in milliseconds, 0 for the client's own.
package com.bytedance.ttnet.c;

public class a_2 {
    /** Connect timeout. */
    public long connectTimeout;
    /** Read timeout. */
    public long readTimeout;
}
