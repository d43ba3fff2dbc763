/*
 * Checks the url, builds a request API from the host's network depend, sends the call
 * asynchronously and answers the page from the enqueued callback. A non-http url fails early with
 * -3, and a missing network depend fails with 0. The success answer carries httpCode and, when
 * there is a body, response as turned out by parse.
 */
package com.bytedance.ies.xbridge.network.bridge

import android.net.Uri
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.base.runtime.depend.DependContainer
import com.bytedance.ies.xbridge.optMap
import com.bytedance.ies.xbridge.optString
import com.bytedance.ies.xbridge.util.JsonConverter
import com.bytedance.retrofit2.aa
import com.bytedance.retrofit2.b_2
import com.bytedance.retrofit2.e_2
import org.json.JSONArray
import org.json.JSONObject

/**
 * x.request: a GET or POST of the page's url with its headers (and, for a POST, its body as
 * JSON) on the host's network; answers the HTTP status and the body, as JSON where it parses.
 */
class XRequestMethod : BaseXBridgeMethod() {
    override val name = "x.request"

    override val access = XBridgeMethod.Access.PROTECT

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        val url = params.optString("url")
        val scheme = Uri.parse(url).scheme
        if (scheme != "http" && scheme != "https") {
            sendResponse(callback, -3, "url: $url")
            return
        }
        // The depend found through contextOf wins. The process-wide container is tried only when
        // that one is missing.
        val depend = contextOf(DependContainer::class.java)?.hostNetworkDepend
                ?: DependContainer.getInstance()?.hostNetworkDepend
        val api = depend?.createRetrofit(url, true)?.create(XRequestApi::class.java) ?: run {
            sendResponse(callback, 0, "hostNetworkDepend not implemented in host")
            return
        }
        // Null header values are dropped and the rest are turned into strings: {"a":1, "b":null}
        // becomes a="1".
        val headers = params.optMap("header")?.toMap()?.mapNotNull { (k, v) -> v?.let { k to it.toString() } }?.toMap().orEmpty()
        // Only "post", in any letter case, sends a POST. Any other or missing method sends a GET.
        // A POST without a body map sends "{}".
        val call = if (params.optString("method").equals("POST", true)) {
            api.post(url, headers, params.optMap("body")?.let { JsonConverter.toJsonObject(it).toString() } ?: "{}")
        } else {
            api.get(url, headers)
        }
        call.enqueue(object : e_2<String> {
            override fun onResponse(call: b_2<String>, response: aa<String>) {
                val body = response.body()
                val data = LinkedHashMap<String, Any>()
                data["httpCode"] = response.b()
                // A null body leaves the response key out instead of answering null.
                body?.let { data["response"] = parse(it) }
                sendSuccess(callback, data, "")
            }

            override fun onFailure(call: b_2<String>, t: Throwable) {
                sendResponse(callback, 0, t.message.orEmpty())
            }
        })
    }

    /**
     * Tries a JSON object first, then an array, and keeps the text as it is when neither parses:
     * "[1]" becomes a JSONArray and "ok" stays a String.
     */
    private fun parse(body: String): Any = try {
        JSONObject(body)
    } catch (e: Exception) {
        try {
            JSONArray(body)
        } catch (e: Exception) {
            body
        }
    }
}
