/*
 * Turns a full URL into an executed HTTP call. parseUrl splits the URL and fills a query map, and
 * each streamBy* function then creates an INetworkProxyApi service for the base URL through
 * RetrofitUtils.a. It calls the matching method and returns the result of execute(). Failures are
 * logged under the tag "NetworkProxy" and rethrown. JvmName makes Java callers see these functions
 * as static members of NetworkStreamProxy.
 */
@file:JvmName("NetworkStreamProxy")

package com.fenleza.fly.algorithm.manager

import android.util.Pair
import com.bytedance.frameworks.baselib.network.http.f.l
import com.bytedance.retrofit2.aa
import com.bytedance.retrofit2.client.b_2
import com.bytedance.retrofit2.mime.h
import com.bytedance.ttnet.utils.RetrofitUtils
import com.ss.android.agilelogger.ALog

// Splits the URL into base URL, relative path and query parameters.
fun parseUrl(url: String): ParsedUrl {
    return try {
        val queryMap = mutableMapOf<String, String>()
        // l.a fills queryMap as a side effect. Its Pair supplies the base URL as first and the
        // relative path as second.
        val parseResult: Pair<String, String> = l.a(url, queryMap)
                ?: throw UrlConvertException(url)
        ParsedUrl(parseResult.first, parseResult.second, queryMap)
    } catch (e: Exception) {
        // Every failure, including the null result above, becomes a UrlConvertException that
        // carries only the URL, and the original exception is not attached.
        throw UrlConvertException(url)
    }
}

fun streamByGet(
        url: String, silenceMode: Boolean = false, timeout: Int = -1,
        headers: List<b_2>? = null
): aa<h>? {
    return try {
        // A malformed URL throws here, so no service or call is created.
        val parsedUrl = parseUrl(url)
        val service = RetrofitUtils.a(
                parsedUrl.baseUrl,
                INetworkProxyApi::class.java
        )
        val call = service.get(
                silenceMode, timeout,
                parsedUrl.relativePath, parsedUrl.queryMap, headers
        )
        // A null call returns null without sending anything.
        call?.execute()
    } catch (e: Exception) {
        ALog.e("NetworkProxy", "streamByGet error:${e.message}")
        // Rethrowing after logging means callers still see UrlConvertException or the network
        // error itself.
        throw e
    }
}

fun streamByPostJson(
        url: String, silenceMode: Boolean = false, timeout: Int = -1,
        body: Map<String, Any>? = null, headers: List<b_2>? = null
): aa<h>? {
    return try {
        val parsedUrl = parseUrl(url)
        val service = RetrofitUtils.a(
                parsedUrl.baseUrl,
                INetworkProxyApi::class.java
        )
        val call = service.postByJson(
                silenceMode, timeout, parsedUrl.relativePath,
                parsedUrl.queryMap, body, headers
        )
        // As in streamByGet, a null call returns null without sending.
        call?.execute()
    } catch (e: Exception) {
        ALog.e("NetworkProxy", "streamByPostJson error:${e.message}")
        throw e
    }
}

/**
 * Unlike the other two functions, headers defaults to an empty list rather than null.
 */
fun streamByPostForm(
        url: String, silenceMode: Boolean = false, timeout: Int = -1,
        form: Map<String, Any>? = null, headers: List<b_2> = emptyList()
): aa<h>? {
    return try {
        val parsedUrl = parseUrl(url)
        val service = RetrofitUtils.a(
                parsedUrl.baseUrl,
                INetworkProxyApi::class.java
        )
        val call = service.postByForm(
                silenceMode, timeout, parsedUrl.relativePath,
                parsedUrl.queryMap, form, headers
        )
        call?.execute()
    } catch (e: Exception) {
        ALog.e("NetworkProxy", "streamByPostForm error:${e.message}")
        throw e
    }
}
