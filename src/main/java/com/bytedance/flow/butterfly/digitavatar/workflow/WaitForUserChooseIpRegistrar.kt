/*
 * Intercepts creation of BFNodeWaitForUserChooseIpImage nodes, building each with a no-op
 * selection listener and keeping the latest one in waitNode. The workflow context is cast to
 * WorkflowContextBase, which throws for any other type.
 */
package com.bytedance.flow.butterfly.digitavatar.workflow

import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowExecutionManager
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeWaitForUserChooseIpImageImpl

class WaitForUserChooseIpRegistrar(private val manager: WorkflowExecutionManager) {
    /**
     * Runs before waitNode and listener below are initialised, so the interceptor must not fire
     * during construction.
     */
    init {
        register()
    }

    private var waitNode: BFNodeWaitForUserChooseIpImageImpl? = null

    private val listener: (List<ImageData2>?) -> Unit = {}

    fun register() {
        manager.registerCreatorInterceptor("BFNodeWaitForUserChooseIpImage") { comfyNode, workflowContext ->
            var res = BFNodeWaitForUserChooseIpImageImpl(
                comfyNode, workflowContext as WorkflowContextBase,
                listener
            )
            waitNode = res
            res
        }
    }


}
