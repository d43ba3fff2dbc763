/*
 * Binds the upload-image node to its comfy node and workflow context by passing both to
 * UploadImageNode.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.UploadImageNode
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase

class BFClientNodeUploadImageImpl(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) :
    UploadImageNode(comfyNode, workflowContext) {
    override fun realEvaluate(input0: NodeInput<ImageData2>): Boolean {
        TODO("Not yet implemented")
    }
}
