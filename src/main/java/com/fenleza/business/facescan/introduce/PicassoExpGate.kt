/*
 * Reads the Picasso experiment gate fresh on each call, defaulting to enabled, and reports to APM
 * whenever the value differs from the previous read.
 */
package com.fenleza.business.facescan.introduce

import com.bytedance.experiment.gate.ExperimentGates
import com.bytedance.services.apm.api.ApmErrorReporter

object PicassoExpGate {
    @Volatile
    private var cachedValue: Boolean? = null

    fun isPicassoEnabled(): Boolean {
        // 默认开
        val currentValue = ExperimentGates.getCreateAvatarPicasso(true)
        // The first call never reports, since nothing is cached yet.
        if (cachedValue != null && cachedValue != currentValue) {
            ApmErrorReporter.report("Picasso Exp value changed old value = $cachedValue new value = $currentValue")
        }
        cachedValue = currentValue
        return currentValue
    }
}
