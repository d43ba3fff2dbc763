/*
 * Holds a workflow node paused until the user picks one image from its input list, then resumes
 * with that image first. preEvaluate pauses and hands the input images to onPreEvaluate unless a
 * choice is already recorded. onIPImageChosen records the choice, reorders input0 and calls
 * start() on the WorkflowExecutionManager. realEvaluate copies input to output and clears the
 * flag, so the next run pauses again.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.bytedance.flow.butterfly.digitavatar.nodes.BaseNodeImpl.NodeState
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.WaitForUserChooseIpImageNode
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowExecutionManager
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs

class BFNodeWaitForUserChooseIpImageImpl(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContextBase,
    private val onPreEvaluate: (List<ImageData2>?) -> Unit,
) : WaitForUserChooseIpImageNode(comfyNode, workflowContext) {

    private var ipImageChosen = false

    override fun realEvaluate(input0: NodeInput<ImageData2>): Boolean {
        clearOutputs()
        output0.values = input0.values
        // Reset after use so a later pass asks the user again instead of reusing the old choice.
        ipImageChosen = false
        propagateOutputs()
        return true
    }

    /**
     * 用户主动选定原始图
     */
    fun onIPImageChosen(image: ImageData2) {
        ipImageChosen = true
        // indexOf uses equality; -1 when the image is absent or input is null, leaving order
        // unchanged. Example: choosing C from [A, B, C] gives [C, A, B].
        val index = input0.values?.indexOf(image) ?: -1
        if (index >= 0) {
            input0.values = input0.values?.toMutableList()?.apply { removeAt(index); add(0, image) }
        }
        // Without a manager the choice is still recorded, but the state stays as it was and
        // nothing starts.
        val manager = workflowContext.get(WorkflowExecutionManager::class.java) ?: return
        state = NodeState.RUNNING
        manager.start()
    }

    fun onIpImageSelectedCancel() {
        // 取消选定ip图
        state = NodeState.INITIAL
    }

    override fun preEvaluate() {
        super.preEvaluate()
        if (ipImageChosen) {
            // IP图已选定
            state = NodeState.RUNNING
        } else {
            state = NodeState.PAUSED
            onPreEvaluate(input0.values)
        }
    }
}
