/*
 * Reads the blur hash gate through NewUserExperimentManager.resolve under the key
 * 091_enable_blur_hash, with false as the fallback.
 */
package com.bytedance.flow.butterfly.experiment

import com.bytedance.abtest.TypedDefault
import com.bytedance.experiment.gate.ExperimentGates as Experiments
import com.bytedance.flow.butterfly.experiment.server.NewUserExperimentManager

class BlurHashExperiment : TypedDefault<Boolean>() {
    override fun getDefaultValue() = false
    override fun isEnabled() = true

    companion object {
        fun isBlurHashEnabled(): Boolean {
            // Any exception from resolve, from the gate or from the Boolean cast is caught and
            // turned into false.
            return runCatching {
                NewUserExperimentManager.resolve("091_enable_blur_hash", false) {
                    Experiments.getEnableBlurHash(true)
                } as Boolean
            }.getOrElse { false }
        }
    }
}
