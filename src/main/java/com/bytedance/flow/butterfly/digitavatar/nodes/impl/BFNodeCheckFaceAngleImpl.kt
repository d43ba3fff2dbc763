/*
 * Filters input images by head pose, judging each pose against fixed yaw and pitch ranges.
 * FilterRecords turns the verdicts into records and writes them, with the images, to the three
 * outputs. Those outputs are then propagated, and after that the images' superseded cache entries
 * are released. A missing input, a missing ImageCacheManager, or an image list whose length
 * differs from the pose list throws WorkflowException. All validation happens before clearOutputs,
 * so such a throw leaves the outputs untouched.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.fenleza.business.facescan.api.ScanUploadFilterName
import com.fenleza.business.facescan.api.ScanUploadFilteredReason
import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.CheckFaceAngleNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.HeadPose
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.NamedValue
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ClientImageExt
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCacheManager
import com.bytedance.flow.butterfly.digitavatar.nodes.support.FilterRecords
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs

class BFNodeCheckFaceAngleImpl(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) :
    CheckFaceAngleNode(comfyNode, workflowContext) {

    override fun realEvaluate(
        input0: NodeInput<ImageData2>,
        input1: NodeInput<HeadPose>,
        input2: NodeInput<String>,
        widget0: NamedValue<Int>,
        widget1: NamedValue<Int>,
        widget2: NamedValue<Int>,
        widget3: NamedValue<Int>,
        widget4: NamedValue<Int>,
        widget5: NamedValue<Int>,
        widget6: NamedValue<Int>,
        widget7: NamedValue<Int>
    ): Boolean {
        val inputImageDataList =
            input0.values ?: throw WorkflowException.invalidInput(this, input0)
        val inputHeadPoseList =
            input1.values ?: throw WorkflowException.invalidInput(this, input1)
        val cacheManager = workflowContext[ImageCacheManager::class.java]
            ?: throw WorkflowException.cacheManagerNull(this)
        if (inputImageDataList.size != inputHeadPoseList.size) {
            // The message joins the two inputs' type names as "A.size != B.size".
            throw WorkflowException.invalidInputSize(
                this,
                input0.bfType.name + ".size != " + input1.bfType.name + ".size"
            )
        }
        clearOutputs()
        // Poses go first and images second, together with the filter name and checkFaceAngle as
        // the per-pose verdict function; a null verdict means the pose is within range.
        val records = FilterRecords.buildFilterRecords(
            inputHeadPoseList,
            inputImageDataList,
            cacheManager,
            ScanUploadFilterName.FACE_ANGLE,
            FaceAngleFilter::checkFaceAngle
        )
        // Receives input0 as well as the records; the three outputs get whatever FilterRecords
        // derives from them.
        FilterRecords.writeOutputs(records, input0, output0, output1, output2)
        propagateOutputs()
        // Cache entries of every input image are released after propagation, whether the image
        // passed or not; an earlier throw skips the release.
        // Only the superseded entries go: an image's current one stays, the nodes after read it.
        inputImageDataList
            .map { cacheManager.getImageMetadata(it) }
            .flatMap { item -> item.cacheEntries() }
            .forEach { it.release() }
        return true
    }

    /**
     * Stateless; its angle limits are fixed in code.
     */
    private object FaceAngleFilter {

        fun checkFaceAngle(
            pose: HeadPose,
            item: ClientImageExt
        ): ScanUploadFilteredReason? {
            val yaw = pose.yaw
            val roll = pose.roll
            val pitch = pose.pitch

            // Bounds are inclusive and yaw is checked first: yaw 35 with pitch 50 reports
            // YAW_FAIL, yaw 10 with pitch -15 reports PITCH_FAIL, and yaw 30 with pitch 40 passes.
            if (yaw < -30 || yaw > 30)
                return ScanUploadFilteredReason.YAW_FAIL
            if (pitch < -10 || pitch > 40)
                return ScanUploadFilteredReason.PITCH_FAIL
            return null
        }
    }
}
