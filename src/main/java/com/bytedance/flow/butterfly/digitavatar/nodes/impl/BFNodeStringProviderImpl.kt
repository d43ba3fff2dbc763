/*
 * Emits the string widget's value as a single-element list.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.NamedValue
import com.bytedance.flow.butterfly.digitavatar.nodes.StringProviderNode
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContext
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs

class BFNodeStringProviderImpl(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContext
) : StringProviderNode(comfyNode, workflowContext) {

    override fun realEvaluate(
        widget0: NamedValue<String>
    ): Boolean {
        clearOutputs()

        // A missing widget value becomes an empty string, so the output always holds exactly one
        // element.
        val str = widget0.value ?: ""

        output0.values = listOf(str)

        propagateOutputs()
        return true
    }
}
