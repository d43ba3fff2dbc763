/*
 * Creates a TransportClient from a MetricParser config and a secure flag; TransportClientHolder
 * calls it lazily.
 */
package com.bytedance.rpc.transport;

import com.bytedance.rpc.MetricParser;

/**
 * 创建网络请求客户端
 */
public interface TransportClientFactory {

    TransportClient createClient(MetricParser config, boolean secure);
}
