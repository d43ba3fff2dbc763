package butterfly.picasso.api.service

import com.bytedance.rpc.annotation.f
import com.bytedance.rpc.annotation.h
import com.bytedance.rpc.annotation.j
import com.bytedance.rpc.model.kotlin.HamletTestOPRequest
import com.bytedance.rpc.model.kotlin.HamletTestOPResponse
import com.bytedance.rpc.model.kotlin.UpdateWorkflowExecutionRequest
import com.bytedance.rpc.model.kotlin.UpdateWorkflowExecutionResponse
import com.bytedance.rpc.RpcService
import com.bytedance.rpc.serialize.SerializeType

class PicassoApiService {
    companion object {
        private interface PicassoApi {
            /**
             * The backslash keeps a literal dollar sign before the HTTP method; unescaped, Kotlin
             * would read $POST as a string template.
             */
            @f(a = "\$POST /api/picasso/workflow/v1/hamlet")
            @j(a = SerializeType.JSON)
            @h(a = true)
            suspend fun hamletTestOP(
                request: HamletTestOPRequest,
            ): HamletTestOPResponse

            @f(a = "\$POST /api/picasso/execution/v1/update")
            @j(a = SerializeType.JSON)
            // 更新执行
            @h(a = true)
            suspend fun updateWorkflowExecution(
                request: UpdateWorkflowExecutionRequest,
            ): UpdateWorkflowExecutionResponse
        }

        /**
         * A proxy is requested from RpcService on every call; nothing is cached here.
         */
        private suspend fun getApiProxy(): PicassoApi {
            return RpcService.getProxy(PicassoApi::class.java)
        }

        /**
         * Despite the Sync suffix, this suspends; proxy errors reach the caller uncaught.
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
