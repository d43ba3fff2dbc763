// Stand-in for the network library's interceptor; no registry serves it. Interceptors run in order around a call
// (com.bytedance.retrofit2.n): each gets the chain, may change the request and hands it on.
package com.bytedance.retrofit2.c;

import com.bytedance.retrofit2.aa;
import com.bytedance.retrofit2.client.Request;

public interface a_2 {
    aa<?> a(a_3 chain) throws Exception;

    /** The rest of the call: the request so far, and proceeding with a request. */
    interface a_3 {
        Request a();

        aa<?> a(Request request) throws Exception;
    }
}
