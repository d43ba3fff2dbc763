/*
 * Fetches resources over the network for the ResourceFetcher framework through the NetApi
 * interface. createWebRequest and createRequest wrap a fetch task and its headers in a NetRequest.
 * createResponse then builds a GET call, stores it on the NetRequest so that its execute() can
 * cancel it, runs the call synchronously and wraps the result in a NetResponse. HttpException and
 * CronetException failures become a NetResponse that has only a status code and empty headers.
 * NetResponse keys its headers by lowercase name and opens the body stream only when openStream is
 * called.
 */
package com.bytedance.forest.pollyfill

import android.webkit.WebResourceRequest
import com.bytedance.forest.model.FetchTask
import com.bytedance.forest.model.FetcherTracingUtil
import com.bytedance.forest.model.ResourceFetcher
import com.bytedance.forest.model.ResourceFetcher.FetchRequest
import com.bytedance.forest.model.ResourceFetcher.FetchResponse
import com.bytedance.forest.ForestLogger
import com.bytedance.frameworks.baselib.network.http.b.c_2 as HttpException
import com.bytedance.frameworks.baselib.network.http.cronet.impl.b_2 as CronetException
import com.bytedance.retrofit2.b_2 as Call
import com.bytedance.retrofit2.http.Api
import com.bytedance.retrofit2.b.h as GetMethod
import com.bytedance.retrofit2.http.HeadMethod
import com.bytedance.retrofit2.b.aa as QueryMap
import com.bytedance.retrofit2.http.Tag
import com.bytedance.retrofit2.b.ag as Url
import com.bytedance.retrofit2.client.b_2 as Header
import com.bytedance.retrofit2.client.c_2 as RawResponse
import com.bytedance.retrofit2.mime.h as TypedInput
import com.bytedance.ttnet.config.MetricParser
import com.bytedance.ttnet.utils.RetrofitUtils
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.HashMap
import java.util.Locale

class DefaultForestNetAPI : ResourceFetcher() {
    interface NetApi {
        @Api
        @HeadMethod
        fun doHead(@Url url: String, @QueryMap headers: Map<String, String>, @Tag trace: Any): Call<Void?>

        @Api
        @GetMethod
        fun doGet(@Url url: String, @QueryMap headers: Map<String, String>, @Tag trace: Any): Call<TypedInput>?
    }

    override fun createWebRequest(request: WebResourceRequest, task: FetchTask): FetchRequest {
        // A WebResourceRequest without headers gets an empty map, so NetRequest is never built
        // with null headers on this path.
        val requestHeaders = request.requestHeaders ?: HashMap()
        return NetRequest(task, requestHeaders, request)
    }

    override fun createRequest(task: FetchTask, map: Map<String, String>): FetchRequest {
        return NetRequest(task, map)
    }

    override fun createResponse(request: FetchRequest): FetchResponse {
        return try {
            val netApi = RetrofitUtils.a(request.url, NetApi::class.java)
            // Null headers are sent as an empty map. The tag object is a MetricParser whose field
            // is set from FetcherTracingUtil.isCrossTier().
            val call = netApi.doGet(request.url, (request.headers ?: emptyMap()), MetricParser().apply {
                this.d = FetcherTracingUtil.isCrossTier()
            })
                    ?: throw FetchResponse.Exceptions.ResponseException("create response failed")
            // Only a NetRequest keeps the call, so only a NetRequest can cancel it later through
            // execute().
            if (request is NetRequest) {
                request.setCall(call)
            }
            NetResponse(call.execute().a(), request)
        } catch (e: HttpException) {
            // a status code of 0 is reported as 404
            NetResponse(e.a().takeIf { it != 0 } ?: 404, HashMap(), request)
        } catch (e: CronetException) {
            // The same rule applies to Cronet failures: a zero from c() becomes 404, and any other
            // value, such as 503, is kept. Exceptions of other types propagate to the caller.
            NetResponse(e.c().takeIf { it != 0 } ?: 404, HashMap(), request)
        }
    }

    private class NetRequest(
        fetchTask: FetchTask,
        headers: Map<String, String>?,
        webResourceRequest: WebResourceRequest? = null
    ) : FetchRequest(fetchTask, headers, webResourceRequest) {
        /**
         * Null until createResponse stores the call; while it is null, execute() does nothing.
         */
        private var call: Call<*>? = null
        fun setCall(call: Call<*>?) {
            this.call = call
        }

        /**
         * Cancels the stored call and swallows any Throwable thrown by cancel.
         */
        override fun execute() {
            try {
                call?.cancel()
            } catch (t: Throwable) {

            }
        }
    }

    private class NetResponse : FetchResponse {
        private var response: RawResponse? = null

        constructor(code: Int, headers: Map<String, String>?, request: FetchRequest) : super(code, headers
                ?: HashMap(), request)

        constructor(
            httpResponse: RawResponse,
            request: FetchRequest
        ) : this(
                httpResponse.b(),
                convertHeaders(httpResponse.d()),
                request
        ) {
            // Responses built from failures leave this null, so openStream logs "response in
            // empty" and returns null for them, because their empty headers have no
            // content-length.
            response = httpResponse
        }


        override fun openStream(): InputStream? {
            // The key is lowercase to match convertHeaders. A missing or non-numeric value gives
            // null from toIntOrNull and falls through to the real body, while "0" closes the
            // response and returns an empty stream.
            if (responseHttpHeader["content-length"]?.toIntOrNull() == 0) {
                close()
                return ByteArrayInputStream(ByteArray(0))
            }
            return try {
                response?.e()?.ay_().also {
                    if (it == null) {
                        ForestLogger.e("TTNetDepender", "response in empty when providing input stream", null, true)
                    }
                }
            } catch (e: Throwable) {
                // Failures are logged and turned into a null stream instead of being thrown.
                ForestLogger.e("TTNetDepender", "error occurs when getting input stream from response", e, true)
                null
            }
        }
    }


    companion object {
        /**
         * Names are lowercased with Locale.ENGLISH, so "Content-Length" becomes "content-length"
         * on any device locale. For duplicate names, the last header wins.
         */
        fun convertHeaders(headerList: List<Header>): Map<String, String> {
            val map = HashMap<String, String>()
            for (header in headerList) {
                map[header.a().lowercase(Locale.ENGLISH)] = header.b()
            }
            return map
        }
    }
}
