/*
 * Emits the int from the node's widget as a single-element output list, substituting 0 when no
 * value is set.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.IntProviderNode
import com.bytedance.flow.butterfly.digitavatar.nodes.NamedValue
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContext
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.ensureValues

class BFNodeIntProviderImpl(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContext
): IntProviderNode(comfyNode, workflowContext as WorkflowContextBase) {

    override fun realEvaluate(
        widget0: NamedValue<Int>
    ): Boolean {
        // Outputs are cleared before the append, so each evaluation leaves exactly one value and
        // none carry over from a previous run.
        clearOutputs()
        val list = output0.ensureValues()
        list += widget0.value ?: 0
        propagateOutputs()
        return true
    }

}
