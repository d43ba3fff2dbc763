/*
 * Turns the node's boolean widget into its output value. A missing widget value throws before any
 * output is touched. Otherwise the outputs are cleared, the value is appended to output0, the
 * outputs are propagated and evaluation reports success.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.BoolProviderNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.NamedValue
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.ensureValues

class BFNodeBoolProviderImpl(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) :
    BoolProviderNode(comfyNode, workflowContext) {

    override fun realEvaluate(widget0: NamedValue<Boolean>): Boolean {
        val source = widget0.value ?: throw WorkflowException.invalidWidget(this, widget0)
        clearOutputs()
        // Appended through ensureValues on output0, after clearOutputs has already run.
        output0.ensureValues().add(source)
        propagateOutputs()
        return true
    }
}
