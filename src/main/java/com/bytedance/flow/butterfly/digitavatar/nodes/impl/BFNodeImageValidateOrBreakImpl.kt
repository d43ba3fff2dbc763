/*
 * Gates a workflow branch on per-image boolean checks. The node returns false at the first failed
 * check and reports that image's type string to an optional listener, or propagates its outputs
 * when every check passed.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageValidateOrBreak
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs

class BFNodeImageValidateOrBreakImpl(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContextBase,
    private val imageFailedListener: ((String) -> Unit)? = null
): ImageValidateOrBreak(comfyNode, workflowContext) {
    override fun realEvaluate(
        input0: NodeInput<ImageData2>,
        input1: NodeInput<Boolean>,
        input2: NodeInput<String>,
    ): Boolean {
        val checks = input1.values ?: throw WorkflowException.invalidInput(this, input1)
        val imageType = input2.values ?: throw WorkflowException.invalidInput(this, input2)
        // Checks and type names are paired by index, so a length mismatch throws an invalid-size
        // error before any output is touched.
        if (checks.size != imageType.size) {
            throw WorkflowException.invalidInputSize(
                this,
                "${input1.bfType.name}.size != ${input2.bfType.name}.size"
            )
        }
        clearOutputs()

        for (idx in checks.indices) {
            val checkValue = checks[idx]
            val type = imageType[idx]
            // For checks [true, false, false] and types ["Front", "Left", "Right"], the listener
            // gets only "Left" and the node returns false with outputs cleared but not propagated.
            if (!checkValue) {
                imageFailedListener?.invoke(type) // 触发回调
                return false
            }
        }

        propagateOutputs()
        return true
    }
}
