/*
 * Exposes two POST endpoints as suspend calls. Each public companion function gets a proxy for the
 * private route interface from RpcService and forwards the request to the matching method. Nothing
 * is cached here, so every call fetches the proxy again.
 */
package butterfly.picasso.api.service

import com.bytedance.rpc.annotation.RpcRoute
import com.bytedance.rpc.annotation.RpcAddCommonParams
import com.bytedance.rpc.annotation.RpcSerializeType
import com.bytedance.rpc.model.kotlin.HamletTestOPRequest
import com.bytedance.rpc.model.kotlin.HamletTestOPResponse
import com.bytedance.rpc.model.kotlin.UpdateWorkflowExecutionRequest
import com.bytedance.rpc.model.kotlin.UpdateWorkflowExecutionResponse
import com.bytedance.rpc.RpcService
import com.bytedance.rpc.serialize.SerializeType

class PicassoApiService {
    companion object {
        /**
         * The interface is never implemented in this class, so its methods are reached only
         * through the object that RpcService.getProxy returns.
         */
        private interface PicassoApi {
            /**
             * The escaped dollar keeps Kotlin from reading $POST as a string template, so the
             * route text begins with a literal $.
             */
            @RpcRoute(a = "\$POST /api/picasso/workflow/v1/hamlet")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun hamletTestOP(
                request: HamletTestOPRequest,
            ): HamletTestOPResponse

            @RpcRoute(a = "\$POST /api/picasso/execution/v1/update")
            @RpcSerializeType(a = SerializeType.JSON)
            // 更新执行
            @RpcAddCommonParams(a = true)
            suspend fun updateWorkflowExecution(
                request: UpdateWorkflowExecutionRequest,
            ): UpdateWorkflowExecutionResponse
        }

        private suspend fun getApiProxy(): PicassoApi {
            return RpcService.getProxy(PicassoApi::class.java)
        }

        /**
         * This must be called from a coroutine or another suspend function, and exceptions from
         * the proxy call are not caught here.
         */
        suspend fun hamletTestOPSync(request: HamletTestOPRequest): HamletTestOPResponse {
            return getApiProxy().hamletTestOP(request)
        }

        // 更新执行
        suspend fun updateWorkflowExecutionSync(request: UpdateWorkflowExecutionRequest): UpdateWorkflowExecutionResponse {
            return getApiProxy().updateWorkflowExecution(request)
        }

    }
}
