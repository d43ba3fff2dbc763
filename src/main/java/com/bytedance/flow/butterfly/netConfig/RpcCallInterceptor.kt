/*
 * Tunes RPC calls per service: calls on the ButterflyAigcApi proxy class get their own timeouts,
 * and the other hooks change nothing.
 */
package com.bytedance.flow.butterfly.netConfig

import com.bytedance.rpc.a.RpcInterceptor
import com.bytedance.rpc.RpcException
import com.bytedance.rpc.RpcCallModifier
import java.lang.reflect.Method

class RpcCallInterceptor : RpcInterceptor {
    override fun a(
        serviceClass: Class<*>,
        method: Method,
        parameters: Array<out Any>,
        modifier: RpcCallModifier,
        operationType: String
    ): Boolean {
        if (serviceClass == ButterflyAigcApi.getProxyClass()) {
            // The values are in milliseconds: 15000 for read and 30000 for write and connect.
            val readTimeout = 15 * 1000L
            val writeTimeout = 30 * 1000L
            val connTimeout = 30 * 1000L
            modifier.setTimeouts(readTimeout, writeTimeout, connTimeout)

        }
        // Returns true for every service class, so the classes differ only in their timeouts.
        return true
    }

    override fun a(
        serviceClass: Class<*>,
        method: Method,
        instance: Any?,
        resultReset: ThreadLocal<*>,
        headers: MutableMap<String, String?>,
        operationType: String
    ): Boolean {
        return true
    }

    /**
     * Errors are ignored here.
     */
    override fun a(serviceClass: Class<*>, method: Method, error: RpcException, operationType: String) {
    }

}
