/*
 * Forwards both responses to the model's result callback, then, if neither has status code 0,
 * resets the confirm nodes and restarts the workflow.
 */
package com.fenleza.business.facescan.viewmodel.impl.comfy

import butterfly.api.aigc.digital_avatar.kotlin.CreateDigitalAvatarResponse
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeWaitForConfirmSelectImageImpl
import com.bytedance.rpc.model.kotlin.HamletTestOPResponse

internal class ResponseHandler(
    private val model: ComfyAlgorithmViewModel,
) : (CreateDigitalAvatarResponse?, HamletTestOPResponse?) -> Unit {
    override fun invoke(
        response: CreateDigitalAvatarResponse?,
        response2: HamletTestOPResponse?,
    ) {
        model.resultCallback?.invoke(response, response2)
        // Neither request succeeded: let the user confirm again
        if (response?.statusInfo?.statusCode != 0 && response2?.statusInfo?.statusCode != 0) {
            // Each confirm node must be a BFNodeWaitForConfirmSelectImageImpl, or this cast
            // throws.
            model.confirmNodes.forEach {
                (it as BFNodeWaitForConfirmSelectImageImpl).resetConfirmState()
            }
            model.workflowManager.restartWorkflow()
        }
    }
}
