/*
 * Supplies TTNetTransportClient instances. On construction it registers an RpcException error
 * handler that turns c_2 exceptions into remote RPC errors, using that exception's a() value and
 * its message. Every new factory registers one more handler, and the handler leaves other
 * Throwables untouched.
 */
package com.bytedance.rpc.transport;

import com.bytedance.rpc.MetricParser;
import com.bytedance.rpc.RpcException;
import com.bytedance.rpc.transport.ttnet.TTNetTransportClient;

public class TTNetTransportClientFactory implements TransportClientFactory {

    public TTNetTransportClientFactory() {
        // 将 TTNet 的 HTTP 异常转换为 RPC 错误
        RpcException.register(new RpcException.ErrorHandler() {
            @Override
            public void handle(Throwable t, RpcException.ErrorBuilder result) {
                if (t instanceof com.bytedance.frameworks.baselib.network.http.b.c_2) {
                    com.bytedance.frameworks.baselib.network.http.b.c_2 httpException =
                            (com.bytedance.frameworks.baselib.network.http.b.c_2) t;
                    result.setRemote(true).set(httpException.a(), httpException.getMessage());
                }
            }
        });
    }

    @Override
    public TransportClient createClient(MetricParser config, boolean secure) {
        // Every call returns a new client built with config alone; TransportClientHolder is what
        // keeps the instances it gets.
        return new TTNetTransportClient(config);
    }
}
