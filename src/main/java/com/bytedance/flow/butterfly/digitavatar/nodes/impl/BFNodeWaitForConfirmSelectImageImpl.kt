/*
 * Holds a workflow at this node until confirmSelect is called, then passes both image inputs
 * through unchanged. preEvaluate marks the node PAUSED while the confirmed flag is false.
 * confirmSelect sets the flag, marks the node RUNNING and resumes or restarts the workflow through
 * WorkflowExecutionManager. resetConfirmState clears the flag so that the next pass pauses again.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.bytedance.flow.butterfly.digitavatar.nodes.BaseNodeImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.WaitForConfirmSelectImageNode
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowExecutionManager
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs

class BFNodeWaitForConfirmSelectImageImpl(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContextBase
) : WaitForConfirmSelectImageNode(comfyNode, workflowContext) {

    private var confirmed = false

    fun confirmSelect() {
        confirmed = true

        val mgr =
            workflowContext.get(WorkflowExecutionManager::class.java)
        val mgrState = mgr?.state
        state = BaseNodeImpl.NodeState.RUNNING
        // A paused workflow is resumed with start, and any other state restarts it. Without a
        // manager in the context mgrState is null, so the else branch runs and its null-checked
        // call does nothing.
        if (mgrState == WorkflowExecutionManager.WorkflowState.PAUSED)
            mgr!!.start()
        else
            mgr?.restartWorkflow()
    }

    override fun preEvaluate() {
        if (!confirmed) {
            state = BaseNodeImpl.NodeState.PAUSED
        }
    }

    override fun realEvaluate(
        input0: NodeInput<ImageData2>,
        input1: NodeInput<ImageData2>
    ): Boolean {
        clearOutputs()

        output0.values = input0.values
        output1.values = input1.values

        propagateOutputs()
        return true
    }

    fun resetConfirmState() {
        confirmed = false
    }
}
