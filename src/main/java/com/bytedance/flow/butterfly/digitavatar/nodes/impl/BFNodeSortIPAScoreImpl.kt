/*
 * Passes the images through unchanged and emits, as a second output, the indices of the score list
 * ordered from highest to lowest score.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.SortIPAScoreNode
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs

class BFNodeSortIPAScoreImpl(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContextBase
) : SortIPAScoreNode(comfyNode, workflowContext) {

    override fun realEvaluate(
        input0: NodeInput<ImageData2>,
        input1: NodeInput<Float>
    ): Boolean {
        clearOutputs()

        val scores = input1.values ?: throw WorkflowException.invalidInput(this, input1)
        // Each score is paired with its position so that the order can be reported as original
        // indices. Example: scores [0.2, 0.9, 0.5] give [1, 2, 0].
        val indexed = scores.mapIndexed { idx, score -> idx to score }
        // sortedWith is stable, so equal scores keep their original relative order.
        val sorted = indexed.sortedWith(DescendingScoreComparator())
        val originalIndices = sorted.map { it.first }.toMutableList()

        // The image list is not reordered, and nothing checks that its length matches the number
        // of scores.
        output0.values = input0.values
        output1.values = originalIndices

        propagateOutputs()
        return true
    }

    private class DescendingScoreComparator : Comparator<Pair<Int, Float>> {
        override fun compare(p1: Pair<Int, Float>, p2: Pair<Int, Float>): Int {
            return p2.second.compareTo(p1.second)
        }
    }
}
