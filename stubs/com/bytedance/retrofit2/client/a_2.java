// Stand-in for the network library's client (turns a request into a raw call) and, as a_3, its provider; no registry serves it.
package com.bytedance.retrofit2.client;

public interface a_2 {
    d_2 a(Request request);

    interface a_3 {
        a_2 a();
    }
}
