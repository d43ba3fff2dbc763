/*
 * Works out the AI group photo experiment value. The gate value is used only while
 * CreationEntranceSettings reports the group photo entrance open, and 0 is returned otherwise. Any
 * exception from the gate or the settings read is reported and also gives 0. The TypedDefault
 * overrides give the same 0 default and mark the value sticky and cacheable.
 */
package com.bytedance.flow.butterfly.experiment

import com.bytedance.abtest.TypedDefault
import com.bytedance.experiment.gate.ExperimentGates
import com.bytedance.flow.butterfly.settings.CreationEntranceSettings
import com.bytedance.services.apm.api.ApmErrorReporter
import com.ss.android.agilelogger.ALog

class AiGroupPhotoExperiment : TypedDefault<Int>() {
    companion object {
        fun getConfigValue(): Int {
            var value = 0
            try {
                val processOn = ExperimentGates.getAiGroup(true)
                ALog.d("AIGroupPhotoExperiment", "getConfig: ${processOn}")
                value =
                    if (CreationEntranceSettings.isOpenGroupPhoto()) {
                        processOn
                    } else {
                        0
                    }
            } catch (e: Exception) {
                ApmErrorReporter.reportException(e)
            }

            return value
        }
    }

    override fun getDefaultValue() = 0

    override fun isSticky() = true

    override fun isCacheable() = true
}
