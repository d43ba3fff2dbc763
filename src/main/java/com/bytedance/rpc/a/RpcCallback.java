package com.bytedance.rpc.a;

import com.bytedance.rpc.RpcException;

/**
 * The outcome of an asynchronous RPC: the error, or the data read from the answer.
 */
public interface RpcCallback<T> {
    void onError(RpcException error);

    void onSuccess(T data);
}
