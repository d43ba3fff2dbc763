/*
 * Callbacks for workflow events: reset, a node added, a node state change, a result given as a
 * JSON string together with PicassoWorkflowData and ComfyWorkflow objects, and errors.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import com.bytedance.flow.butterfly.digitavatar.nodes.websocket.PicassoWorkflowData

interface WorkflowListener {
    fun onReset()
    fun onNodeAdded(node: BaseNodeImpl)
    fun onNodeStateChanged(node: BaseNodeImpl, state: BaseNodeImpl.NodeState)
    fun onResult(jsonStr: String, picassoWorkflowData: PicassoWorkflowData.RealData, comfyData: ComfyWorkflow)
    fun onError(throwable: Throwable)
}
