/*
 * Sends server-sent-event requests by GET or POST and reports the streamed response to an
 * ISSECallback. getSSE and postSSE build the same header list and timeout object, ask the shared
 * service for a call, and pass it to addToTask. addToTask enqueues the call. On failure it reports
 * an error code. When response.d() is true, it reads the body line by line and passes each
 * blank-line-terminated block to recevied. After the body ends, finish receives whatever text is
 * left. DATA_TAG, TAG and gson are also used by toFlow.
 */
package com.valrorel.butterfly.middleware.network.sse

import com.bytedance.common.utility.a.a_2
import com.bytedance.retrofit2.aa
import com.bytedance.retrofit2.b_2
import com.bytedance.retrofit2.e_2
import com.bytedance.retrofit2.mime.h
import com.bytedance.ttnet.c.d_2
import com.valrorel.butterfly.middleware.network.retrofit.RetrofitHolder
import com.google.gson.Gson
import com.ss.android.agilelogger.ALog
import java.io.BufferedReader

object SSENet {
    val TAG = "SSENet"
    /**
     * toFlow keeps everything from this tag's '{' onward. It subtracts one from the tag's end
     * index so that the brace stays in the kept text.
     */
    val DATA_TAG = "\ndata:{"
    val gson = Gson()
    /**
     * This is created the first time SSENet is accessed, so RetrofitHolder must be able to return
     * a Retrofit by then.
     */
    val service =
        RetrofitHolder.getRetrofit().a(ISSEApi::class.java)

    /**
     * 新归请求，使用传入的callback回调处理
     */
    fun getSSE(
        url: String,
        callback: ISSECallback,
        queryMap: Map<String, Any> = HashMap(),
        headerMap: Map<String, Any> = HashMap(),
        addCommonPara: Boolean = true
    ) {
        // The two fixed headers come first and the caller's entries are appended after them.
        // Because this is a list, a caller's Content-Type adds a second entry instead of replacing
        // the first.
        val headers = arrayListOf<com.bytedance.retrofit2.client.b_2>()
        headers.add(com.bytedance.retrofit2.client.b_2("Content-Type", "application/json"))
        headers.add(com.bytedance.retrofit2.client.b_2("Connection", "keep-alive"))
        headerMap?.forEach { entry ->
            headers.add(com.bytedance.retrofit2.client.b_2(entry.key, entry.value.toString()))
        }
        // The values are written as 15 and 30 times 1000L.
        val timeout = d_2().apply {
            c = 15 * 1000L
            d = 30 * 1000L
            d = 30 * 1000L
        }
        // queryMap and headerMap default to new empty HashMaps, so a plain getSSE(url, callback)
        // sends only the two fixed headers.
        addToTask(service.doGetSSE(addCommonPara, url, queryMap, headers, timeout), callback)
    }

    /**
     * 新归请求，使用传入的callback回调处理
     */
    fun postSSE(
        url: String,
        callback: ISSECallback,
        queryMap: Map<String, Any>,
        headerMap: Map<String, Any>,
        body: Any? = "",
        addCommonPara: Boolean = true
    ) {
        // This builds the same header list as getSSE. Here queryMap and headerMap have no
        // defaults, and body defaults to an empty string.
        val headers = arrayListOf<com.bytedance.retrofit2.client.b_2>()
        headers.add(com.bytedance.retrofit2.client.b_2("Content-Type", "application/json"))
        headers.add(com.bytedance.retrofit2.client.b_2("Connection", "keep-alive"))
        headerMap?.forEach { entry ->
            headers.add(com.bytedance.retrofit2.client.b_2(entry.key, entry.value.toString()))
        }

        val timeout = d_2().apply {
            c = 15 * 1000L
            d = 30 * 1000L
            d = 30 * 1000L
        }
        addToTask(service.doPostSSE(addCommonPara, url, queryMap, body, headers, timeout), callback)
    }


    /**
     * 添加到异步任务
     */
    private fun addToTask(call: b_2<h>, callback: ISSECallback) {
        // enqueue returns at once, so getSSE and postSSE never report results directly; every
        // outcome reaches the caller through the callback.
        call.enqueue(object : e_2<h> {
            override fun onFailure(call: b_2<h>, t: Throwable) {
                ALog.i(TAG, "onFailure err$t")
                val apiError =
                    ((t as? com.bytedance.frameworks.baselib.network.http.cronet.impl.b_2) as? com.bytedance.frameworks.baselib.network.http.cronet.impl.b_2)
                // The code falls back to -111 whenever the throwable is not that cronet type. The
                // read loop below uses the same value for its own errors.
                val errorCode = apiError?.c() ?: -111
                callback.failed(errorCode, t.message)
            }

            override fun onResponse(call: b_2<h>, response: aa<h>) {
                // All response handling runs inside the Runnable given to a_2.a().execute,
                // including every callback call and the blocking reads.
                a_2.a().execute {
                    if (response.d()) {
                        // start is called only on this branch and before any line is read. The
                        // else branch calls failed without calling start.
                        callback.start()
                        var reader: BufferedReader? = null
                        try {
                            reader = BufferedReader(
                                response.e().ay_().reader(),
                                8192
                            )

                            // readLine strips line endings, so "\n" is added back to each line.
                            // For example, the lines "event: x", "data:{}" and "" give one
                            // recevied call with "event: x\ndata:{}\n".
                            var buffer = StringBuilder()
                            // an empty line ends one event
                            while (true) {
                                val line = reader.readLine() ?: break
                                ALog.i(TAG, "line$line")
                                if (line.length != 0) {
                                    val msg = "$line\n"
                                    buffer.append(msg)
                                } else if (buffer.isNotEmpty()) {
                                    callback.recevied(buffer.toString())
                                    buffer.clear()
                                }
                            }
                            ALog.i(TAG, "finish$buffer")
                            // finish gets only the text after the last blank line, which is often
                            // an empty string. Every earlier event has already gone to recevied.
                            callback.finish(buffer.toString())
                        } catch (t: Throwable) {
                            ALog.i(TAG, "err$t")
                            // This catch also covers exceptions thrown by the callback's own
                            // methods, and these are reported as -111 after start has already run.
                            callback.failed(-111, t.message)
                        } finally {
                            // Any failure from close is swallowed so that it cannot replace the
                            // result that was already reported.
                            kotlin.runCatching {
                                reader?.close()
                            }
                        }
                    } else {
                        ALog.i(TAG, "response err${response.g()}")
                        // The code and message come from response.b() and response.g(), and the
                        // message may be null.
                        callback.failed(response.b(), response.g())
                    }
                }
            }
        })
    }
}
