/*
 * Exposes whether unwatermarked image download is allowed, reading the gate on each access.
 */
package com.bytedance.flow.butterfly.experiment

import com.bytedance.abtest.TypedDefault
import com.bytedance.experiment.gate.ExperimentGates as Experiments

class ImageExperiment : TypedDefault<Boolean>() {
    override fun getDefaultValue() = true
    override fun isEnabled() = true

    companion object {
        val isImageEnabled get() = try {
            Experiments.getDownloadUnwatermarkImage(true)
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }
}
