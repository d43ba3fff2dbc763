/*
 * Exposes prompt polishing as a stream. optimizePromptV2Sync gets an RPC proxy for the private
 * AigcApiService interface. Its polishPrompt posts the request as JSON, with common params added,
 * to the polish route and yields the raw InputStream. toFlow then turns that stream into a Flow of
 * OptimizePromptV2Response.
 */
package com.bytedance.flow.butterfly.netConfig

import butterfly.api.aigc.creation.kotlin.OptimizePromptV2Request
import butterfly.api.aigc.creation.kotlin.OptimizePromptV2Response
import com.bytedance.rpc.annotation.RpcRoute
import com.bytedance.rpc.annotation.RpcAddCommonParams
import com.bytedance.rpc.annotation.RpcSerializeType
import com.bytedance.rpc.RpcService
import com.bytedance.rpc.serialize.SerializeType
import com.valrorel.butterfly.middleware.network.sse.toFlow
import kotlinx.coroutines.flow.Flow
import java.io.InputStream

class ButterflyAigcApi {

    companion object {

        suspend fun optimizePromptV2Sync(request: OptimizePromptV2Request): Flow<OptimizePromptV2Response> {
            val service = fetchProxy()
            return toFlow(service.polishPrompt(request))
        }

        private suspend fun fetchProxy(): AigcApiService {
            return RpcService.getProxy(AigcApiService::class.java)
        }

        /**
         * Hands outside code the Class of the private interface, which it cannot name directly.
         */
        fun getProxyClass(): Class<out Any> = AigcApiService::class.java

        private interface AigcApiService {
            /**
             * The backslash escapes the dollar sign, so the route reads "$POST ..." rather than
             * being treated as a Kotlin string template.
             */
            @RpcRoute(a = "\$POST /butterfly/creation/v1/prompt/polish")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun polishPrompt(
                request: OptimizePromptV2Request
            ): InputStream
        }
    }
}
