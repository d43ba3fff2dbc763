/*
 * Rejects images whose per-image float score reaches a threshold taken from the node's widget. It
 * uses the shared FilterRecords path: one verdict is built per score, then records and images are
 * written to the three outputs, which are then propagated. A missing input, a missing threshold or
 * a missing ImageCacheManager throws WorkflowException before the outputs are cleared.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.fenleza.business.facescan.api.ScanUploadFilterName
import com.fenleza.business.facescan.api.ScanUploadFilteredReason
import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.CheckFaceColorScaleNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.NamedValue
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContext
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ClientImageExt
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCacheManager
import com.bytedance.flow.butterfly.digitavatar.nodes.support.FilterRecords
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs

/**
 * The constructor casts the given WorkflowContext to WorkflowContextBase, so any other
 * implementation throws ClassCastException at construction.
 */
class BFNodeCheckFaceColorScaleImpl(comfyNode: ComfyNode, workflow: WorkflowContext) :
    CheckFaceColorScaleNode(comfyNode, workflow as WorkflowContextBase) {

    /**
     * Holds the threshold for one evaluation; a new instance is built each time realEvaluate runs,
     * so nothing carries over between runs.
     */
    private class ColorScaleFilter(private val threshold: Float) {

        // Scores at or above the threshold are rejected.
        fun checkColorScale(
            f: Float,
            image: ClientImageExt
        ): ScanUploadFilteredReason? {
            // Example with threshold 0.5: 0.49 passes and 0.5 is rejected as UN_SHARP; a NaN score
            // also fails the < test and is rejected.
            return if (f < threshold) null else ScanUploadFilteredReason.UN_SHARP
        }
    }

    override fun realEvaluate(
        input0: NodeInput<ImageData2>,
        input1: NodeInput<Float>,
        widget0: NamedValue<Float>
    ): Boolean {
        val inputImageDataList =
            input0.values ?: throw WorkflowException.invalidInput(this, input0)
        val inputSharpnessList = input1.values
            ?: throw WorkflowException.invalidInput(this, input1)
        val inputThreshold =
            widget0.value ?: throw WorkflowException.invalidWidget(this, widget0)
        val cacheManager = workflowContext[ImageCacheManager::class.java]
            ?: throw WorkflowException.cacheManagerNull(this)

        // Reached only after every input, the widget and the cache manager have been resolved.
        clearOutputs()

        val records = FilterRecords.buildFilterRecords(
            inputSharpnessList,
            inputImageDataList,
            cacheManager,
            ScanUploadFilterName.COLOR_SCALE,
            ColorScaleFilter(inputThreshold)::checkColorScale
        )
        FilterRecords.writeOutputs(records, input0, output0, output1, output2)
        propagateOutputs()
        return true
    }
}
