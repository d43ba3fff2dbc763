// Stand-in for the network library's call (one request, run once, blocking or queued); no registry serves it. com.bytedance.retrofit2.n does it on OkHttp.
package com.bytedance.retrofit2;

public interface b_2<T> {
    aa<T> execute() throws Exception;

    void enqueue(e_2<T> callback);

    void cancel();

    boolean isCanceled();

    /** The request that this call sends. */
    com.bytedance.retrofit2.client.Request request();

    /** A new, unstarted call of the same request. */
    b_2<T> clone();
}
