/*
 * Acts as a source node that waits for a bitmap to be supplied and then emits the cached images
 * that passed every check. provideBitmap stores the bitmap and restarts the workflow unless it is
 * already running. preEvaluate pauses the node while no bitmap is held. realEvaluate publishes the
 * images and then drops the held bitmap, so the next evaluation pauses again until another bitmap
 * arrives.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import android.graphics.Bitmap

import com.bytedance.flow.butterfly.digitavatar.nodes.BaseNodeImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.FaceScanImageProvider
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowExecutionManager
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.BFImageType
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCacheManager
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs

class BFNodeFaceScanImageProviderImpl(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContextBase
): FaceScanImageProvider(comfyNode, workflowContext) {

    private var faceType: String? = null

    private var provideBitmap: Bitmap? = null

    fun provideBitmap(
        bitmap: Bitmap,
        faceType: String
    ) {
        this.provideBitmap = bitmap

        this.faceType = faceType
        val workflowExecutionManager = workflowContext.get(WorkflowExecutionManager::class.java)
        // With no execution manager registered, or with the workflow already running, the bitmap
        // is only stored and no restart is requested.
        if (workflowExecutionManager == null) return
        if (workflowExecutionManager.state == WorkflowExecutionManager.WorkflowState.RUNNING) return
        workflowExecutionManager.restartWorkflow()
    }

    override fun preEvaluate() {
        if (this.provideBitmap == null) {
            state = BaseNodeImpl.NodeState.PAUSED
        }
    }

    /**
     * Matching is exact and case-sensitive: "Front" maps to Front, while "front", null or any
     * other text maps to ORIGINAL_IMAGE.
     */
    private fun stringToBFImageType(typeName: String?): BFImageType {
        return when (typeName) {
            "Front" -> BFImageType.Front
            "Left" -> BFImageType.Left
            "Right" -> BFImageType.Right
            else -> BFImageType.ORIGINAL_IMAGE
        }
    }

    override fun realEvaluate(
        input0: NodeInput<String>,
        input1: NodeInput<Boolean>,
        input2: NodeInput<Boolean>
    ): Boolean {
        clearOutputs()

        workflowContext.get(WorkflowExecutionManager::class.java) ?: return false
        val cacheManager = workflowContext.get(ImageCacheManager::class.java) ?: return false

        val metas = cacheManager.getImages().filter { it.allPassed }

        // The filtered list is written back through replaceImages, so images that failed allPassed
        // are removed from the cache here, not just left out of the outputs.
        cacheManager.replaceImages(metas)

        val valuesIn = mutableListOf<ImageData2>()
        val valuesType = mutableListOf<String>()

        for (meta in metas) {
            // An image with no current type, or with no client image for that type, is skipped in
            // both lists, so output0 and output1 keep the same length and matching indexes.
            val imageType = meta.currentType ?: continue
            val image = meta.getClientImage(imageType) ?: continue
            valuesIn.add(image)
            valuesType.add(imageType.name)
        }

        output0.values = valuesIn
        output1.values = valuesType

        // Clearing the held bitmap makes preEvaluate pause this node on the next run until
        // provideBitmap is called again.
        provideBitmap = null
        faceType = null
        propagateOutputs()
        return true
    }
}
