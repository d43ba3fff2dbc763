/*
 * Compares two float inputs element by element with the operator string chosen in widget0, and
 * emits one boolean per compared pair on output0. realEvaluate checks the operator and both
 * inputs, lets a single-element side pair with every element of the other, hands each pair to
 * doCompare, and then propagates outputs.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.NamedValue
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.NumLogicComparatorNode
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContext
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.ensureValues

internal class BFNodeNumLogicComparatorImpl(comfyNode: ComfyNode, workflowContext: WorkflowContext) : NumLogicComparatorNode(comfyNode, workflowContext) {

    companion object {
        /**
         * The operators realEvaluate accepts. doCompare handles the same six strings, and any
         * other value is rejected before any output is touched.
         */
        private val SUPPORT_OPERATOR = listOf("a == b", "a != b", "a < b", "a > b", "a <= b", "a >= b")
    }

    fun doCompare(first: Float, second: Float, operator: String): Boolean {
        return when(operator) {
            "a == b" -> first == second
            "a != b" -> first != second
            "a > b" -> first > second
            "a < b" -> first < second
            "a >= b" -> first >= second
            "a <= b" -> first <= second
            else -> false
        }
    }

    override fun realEvaluate(
        input0: NodeInput<Float>,
        input1: NodeInput<Float>,
        widget0: NamedValue<String>
    ): Boolean {
        val op = widget0.value ?: return false
        if (op !in SUPPORT_OPERATOR) return false
        val left = input0.values ?: return false
        val right = input1.values ?: return false
        // Outputs are cleared only after every check passes, so an early false return leaves the
        // previous outputs in place.
        clearOutputs()

        // A single-element input is compared against every element of the other input
        val count = when {
            left.size == 1 -> right.size
            right.size == 1 -> left.size
            else -> minOf(left.size, right.size)
        }
        for (i in 0 until count) {
            val a = if (left.size == 1) left[0] else left[i]
            val b = if (right.size == 1) right[0] else right[i]
            val result = doCompare(a, b, op)
            this.output0.ensureValues().add(result)
        }

        propagateOutputs()
        return true
    }

}
