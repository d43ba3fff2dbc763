package com.bytedance.flow.butterfly.netConfig

import butterfly.api.aigc.creation.kotlin.OptimizePromptV2Request
import butterfly.api.aigc.creation.kotlin.OptimizePromptV2Response
import com.bytedance.rpc.annotation.f
import com.bytedance.rpc.annotation.h
import com.bytedance.rpc.annotation.j
import com.bytedance.rpc.RpcService
import com.bytedance.rpc.serialize.SerializeType
import com.valrorel.butterfly.middleware.network.sse.SSENet
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.InputStream

class ButterflyAigcApi {

    companion object {

        /**
         * The request is sent when this function runs, and the returned flow only reads the
         * stream. The reader is closed when collection ends or fails, so the flow can be read
         * through only once.
         */
        suspend fun optimizePromptV2Sync(request: OptimizePromptV2Request): Flow<OptimizePromptV2Response> {
            val service = fetchProxy()
            val inputStream = service.polishPrompt(request)
            val br = inputStream.bufferedReader()
            // Reads the event stream line by line; a blank line ends an event whose data part is parsed and emitted
            return flow {
                var line: String?
                val inner = StringBuilder()
                try {
                    if (br == null) {
                        throw Exception("reader null")
                    }
                    while (br.readLine().also { line = it } != null) {
                        if (line?.isNotEmpty() == true) {
                            inner.append(line + "\n")
                        } else {
                            // Consecutive blank lines produce no empty events.
                            if (inner.isEmpty()) {
                                continue
                            }
                            // Parsing starts at the last character of the tag. For example, a tag
                            // at index 0 with length 5 starts the substring at index 4. trim then
                            // drops the surrounding whitespace and line breaks.
                            val jsonStr = inner.substring(
                                inner.indexOf(SSENet.DATA_TAG) + SSENet.DATA_TAG.length - 1
                            ).trim()
                            ALog.i("SSENet", "org=$inner" + "_data=$jsonStr")

                            val data = SSENet.gson.fromJson(jsonStr, OptimizePromptV2Response::class.java)
                            emit(data)

                            inner.clear()
                        }
                    }
                    // Once the stream ends, any remaining buffered text is stripped at the tag and
                    // parsed like any other event.
                    if (inner.isNotEmpty()) {
                        val jsonStr = inner.substring(
                            inner.indexOf(SSENet.DATA_TAG) + SSENet.DATA_TAG.length - 1
                        ).trim()
                        val data = SSENet.gson.fromJson(jsonStr, OptimizePromptV2Response::class.java)
                        emit(data)
                    }
                } catch (e: Throwable) {
                    // Errors are logged and then rethrown to the collector.
                    ALog.i(SSENet.TAG, e.message.toString())
                    throw e
                } finally {
                    // A failure on close is ignored so it can't replace the original error.
                    try {
                        br.close()
                    } catch (ignored: Throwable) {
                    }
                }
            }
        }

        private suspend fun fetchProxy(): AigcApiService {
            return RpcService.getProxy(AigcApiService::class.java)
        }

        /**
         * Exposes the private interface class to callers outside this companion.
         */
        fun getProxyClass(): Class<out Any> = AigcApiService::class.java

        private interface AigcApiService {
            /**
             * The body comes back as a raw InputStream, which the flow above reads line by line.
             */
            @f(a = "\$POST /butterfly/creation/v1/prompt/polish")
            @j(a = SerializeType.JSON)
            @h(a = true)
            suspend fun polishPrompt(
                request: OptimizePromptV2Request
            ): InputStream
        }
    }
}
