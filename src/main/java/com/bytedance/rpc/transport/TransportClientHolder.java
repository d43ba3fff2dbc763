/*
 * Hands out a TransportClient for each RpcRequest and creates it lazily through a factory looked
 * up by class name. The constructor loads the factory once. getClient chooses the secure or the
 * plain slot through isSecureRequest, obtainClient fills that slot under a shared lock on first
 * use, and getClient turns a missing client into a RuntimeException.
 */
package com.bytedance.rpc.transport;

import com.bytedance.rpc.MetricParser;
import com.bytedance.rpc.RpcRequest;
import com.bytedance.rpc.utils.ReflectionUtils;

public class TransportClientHolder {

    private volatile TransportClient plainClient;
    private volatile TransportClient secureClient;
    /**
     * One private monitor serves both slots, so building one client also holds off building the
     * other.
     */
    private final Object lock = new Byte[0];
    private MetricParser config;
    private TransportClientFactory factory;

    public TransportClientHolder(MetricParser config) {
        this.config = config;
        this.factory = loadFactory();
    }

    /**
     * Uses double-checked locking. The unlocked null check skips the lock once a client exists,
     * and the second check inside the lock stops two threads that both saw null from each creating
     * a client. The volatile fields make the assigned client visible to other threads. With a null
     * factory the slot stays null and null is returned.
     */
    private TransportClient obtainClient(boolean isSecure) {
        if (isSecure) {
            if (secureClient == null) {
                synchronized (lock) {
                    if (secureClient == null) {
                        TransportClientFactory factory = this.factory;
                        if (factory != null) {
                            secureClient = factory.createClient(config, true);
                        }
                    }
                }
            }
            return secureClient;
        }
        if (plainClient == null) {
            synchronized (lock) {
                if (plainClient == null) {
                    TransportClientFactory factory = this.factory;
                    if (factory != null) {
                        plainClient = factory.createClient(config, false);
                    }
                }
            }
        }
        return plainClient;
    }

    /**
     * 加载具体的http请求类
     */
    private TransportClientFactory loadFactory() {
        final String TTNET_TRANSPORT_CLIENT_FACTORY = "com.bytedance.rpc.transport.TTNetTransportClientFactory";
        Object instance = ReflectionUtils.load(TTNET_TRANSPORT_CLIENT_FACTORY);
        // Anything that is not a TransportClientFactory, including null, yields null, and
        // getClient then throws on its first use.
        if (instance instanceof TransportClientFactory) {
            return (TransportClientFactory) instance;
        } else {
            return null;
        }
    }

    private boolean isSecureRequest(RpcRequest request) {
        return false;
    }

    public boolean supportsRequest(RpcRequest request) {
        return false;
    }

    /**
     * 获取client
     * @param request
     * @return
     */
    public TransportClient getClient(RpcRequest request) {
        TransportClient client = obtainClient(isSecureRequest(request));
        if (client == null) {
            throw new RuntimeException("transport client should not null , check your TransportFactory again.");
        }
        return client;
    }
}
