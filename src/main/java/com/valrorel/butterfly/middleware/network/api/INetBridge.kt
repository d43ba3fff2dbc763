/*
 * Declares a JSON-driven HTTP bridge. Every call takes a relative path, JSON headers, an optional
 * host URL and a flag for common parameters. Synchronous variants return the response as the given
 * class, and async ones report through a NetCallback. In INetBridgeImpl a null path becomes an
 * empty string, and a null or empty host leaves the host unset.
 */
package com.valrorel.butterfly.middleware.network.api

import com.bytedance.news.common.service.manager.IService

import org.json.JSONObject

interface INetBridge : IService {

    fun <T> get(
        responseClazz: Class<T>,
        relativePath: String?,
        headers: JSONObject?,
        pathParam: JSONObject?,
        addCommonParam: Boolean,
        hostUrl: String?
    ): T

    fun <T> getAsync(
        relativePath: String?,
        headers: JSONObject?,
        pathParam: JSONObject?,
        addCommonParam: Boolean,
        hostUrl: String?,
        callback: NetCallback<T>
    )

    fun <T> postForm(
        relativePath: String?,
        headers: JSONObject?,
        body: JSONObject?,
        addCommonParam: Boolean,
        hostUrl: String?,
        callback: NetCallback<T>
    )

    /**
     * In INetBridgeImpl, form does the same staging and the same PathCall.post call as post.
     */
    fun <T> form(
        responseClazz: Class<T>,
        relativePath: String?,
        headers: JSONObject?,
        body: JSONObject?,
        addCommonParam: Boolean,
        hostUrl: String?
    ): T

    fun <T> post(
        responseClazz: Class<T>,
        relativePath: String?,
        headers: JSONObject?,
        body: JSONObject?,
        addCommonParam: Boolean,
        hostUrl: String?
    ): T

    fun <T> postAsync(
        relativePath: String?,
        headers: JSONObject?,
        body: JSONObject?,
        addCommonParam: Boolean,
        hostUrl: String?,
        callback: NetCallback<T>
    )

}
