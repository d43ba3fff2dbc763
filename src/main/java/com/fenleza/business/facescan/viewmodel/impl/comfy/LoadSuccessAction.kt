/*
 * Reacts only to reset by posting true to the model's enabledLiveData, which lets the reset arrive
 * from a background thread.
 */
package com.fenleza.business.facescan.viewmodel.impl.comfy

import com.bytedance.flow.butterfly.digitavatar.nodes.NoOpWorkflowListener

class LoadSuccessAction(
    private val model: ComfyAlgorithmViewModel,
) : NoOpWorkflowListener() {

    override fun onReset() {
        model.enabledLiveData.postValue(true)
    }

}
