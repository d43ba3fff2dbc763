/*
 * Implements every WorkflowListener callback with an empty body, so a subclass overrides only the
 * events it needs and the rest are ignored.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import com.bytedance.flow.butterfly.digitavatar.nodes.websocket.PicassoWorkflowData

open class NoOpWorkflowListener: WorkflowListener {
    override fun onReset() {
    }

    override fun onNodeAdded(node: BaseNodeImpl) {
    }

    override fun onNodeStateChanged(node: BaseNodeImpl, state: BaseNodeImpl.NodeState) {
    }

    override fun onResult(
        jsonStr: String,
        picassoWorkflowData: PicassoWorkflowData.RealData,
        comfyData: ComfyWorkflow
    ) {
    }

    override fun onError(throwable: Throwable) {
    }
}
