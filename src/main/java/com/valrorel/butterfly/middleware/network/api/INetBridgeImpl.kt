/*
 * Implements INetBridge over the rpc PathCall API. Each request first passes its headers, params,
 * host and common-param flag to setParam, which stages them on PathCallParams.current(). It then
 * makes exactly one PathCall get or post. Async results go through small adapters that map
 * RpcCallback to NetCallback and keep only the exception message on failure.
 */
package com.valrorel.butterfly.middleware.network.api

import com.bytedance.flow.butterfly.gson.GsonHelper
import com.bytedance.rpc.RpcException

import org.json.JSONObject

class INetBridgeImpl : INetBridge {

    /**
     * Stages headers, parameters, host and the common-param flag on the object from
     * com.bytedance.rpc.PathCallParams.current(). Every request method calls this right before its
     * request so the staged values apply to it.
     */
    private fun setParam(
        headers: JSONObject? = null,
        param: JSONObject? = null,
        hostUrl: String?,
        addCommonParam: Boolean = true
    ) {
        // Fetched once per call, and all staging below goes onto this one object.
        val am = com.bytedance.rpc.PathCallParams.current()
        headers?.apply {
            keys()?.let {
                while (it.hasNext()) {
                    val key = it.next()
                    // Header values are stringified with toString, so {"n": 1} stages header n
                    // with value "1".
                    am.header(key, opt(key)?.toString())
                }
            }
        }

        param?.apply {
            keys()?.let {
                while (it.hasNext()) {
                    val key = it.next()
                    // Unlike headers, param values are serialized with GsonHelper.toJson, not
                    // toString.
                    am.param(key, GsonHelper.toJson(opt(key)))
                }
            }
        }
        // An empty string is treated like null, so host() is never called with "" or null.
        if (!hostUrl.isNullOrEmpty()) {
            am.host(hostUrl)
        }
        // Always set explicitly; every caller in this class passes the flag, so the default of
        // true is never used here.
        am.addCommonParams(addCommonParam)
    }

    override fun <T> form(
        responseClazz: Class<T>,
        relativePath: String?,
        headers: JSONObject?,
        body: JSONObject?,
        addCommonParam: Boolean,
        hostUrl: String?,
    ): T {
        // With null params, body reaches the request only as the PathCall.post argument.
        setParam(headers, null, hostUrl, addCommonParam)
        return com.bytedance.rpc.c.PathCall.post<T>(relativePath ?: "", body, responseClazz)
    }

    override fun <T> get(
        responseClazz: Class<T>,
        relativePath: String?,
        headers: JSONObject?,
        pathParam: JSONObject?,
        addCommonParam: Boolean,
        hostUrl: String?,
    ): T {
        setParam(headers, pathParam, hostUrl, addCommonParam)
        // pathParam values travel only through setParam's staged params, so the second argument is
        // null.
        return com.bytedance.rpc.c.PathCall.get<T>(relativePath ?: "", null, responseClazz)
    }

    override fun <T> getAsync(
        relativePath: String?,
        headers: JSONObject?,
        pathParam: JSONObject?,
        addCommonParam: Boolean,
        hostUrl: String?,
        callback: NetCallback<T>
    ) {
        setParam(headers, pathParam, hostUrl, addCommonParam)
        // The result reaches callback through GetCallbackAdapter.
        com.bytedance.rpc.c.PathCall.get(relativePath ?: "", null, GetCallbackAdapter(callback))
    }

    override fun <T> post(
        responseClazz: Class<T>,
        relativePath: String?,
        headers: JSONObject?,
        body: JSONObject?,
        addCommonParam: Boolean,
        hostUrl: String?,
    ): T {
        setParam(headers, null, hostUrl, addCommonParam)
        return com.bytedance.rpc.c.PathCall.post<T>(relativePath ?: "", body, responseClazz)
    }

    override fun <T> postAsync(
        relativePath: String?,
        headers: JSONObject?,
        body: JSONObject?,
        addCommonParam: Boolean,
        hostUrl: String?,
        callback: NetCallback<T>
    ) {
        setParam(headers, null, hostUrl, addCommonParam)
        com.bytedance.rpc.c.PathCall.post(relativePath ?: "", body, PostCallbackAdapter(callback))
    }

    override fun <T> postForm(
        relativePath: String?,
        headers: JSONObject?,
        body: JSONObject?,
        addCommonParam: Boolean,
        hostUrl: String?,
        callback: NetCallback<T>
    ) {
        setParam(headers, null, hostUrl, addCommonParam)
        // Differs from postAsync only in wrapping the callback with PostFormCallbackAdapter.
        com.bytedance.rpc.c.PathCall.post(relativePath ?: "", body, PostFormCallbackAdapter(callback))
    }

    /**
     * Forwards RpcCallback results to a NetCallback; all three adapters have identical bodies.
     */
    class GetCallbackAdapter<T>(private val callback: NetCallback<T>) : com.bytedance.rpc.a.RpcCallback<T> {
        override fun onError(error: RpcException) {
            // Only the message is forwarded, and it may be null; the RpcException itself is
            // dropped.
            callback.onError(error.message)
        }

        override fun onSuccess(data: T) {
            callback.onSuccess(data)
        }
    }

    class PostCallbackAdapter<T>(private val callback: NetCallback<T>) : com.bytedance.rpc.a.RpcCallback<T> {
        override fun onError(error: RpcException) {
            callback.onError(error.message)
        }

        override fun onSuccess(data: T) {
            callback.onSuccess(data)
        }
    }

    class PostFormCallbackAdapter<T>(private val callback: NetCallback<T>) :
        com.bytedance.rpc.a.RpcCallback<T> {
        override fun onError(error: RpcException) {
            callback.onError(error.message)
        }

        override fun onSuccess(data: T) {
            callback.onSuccess(data)
        }
    }
}
