/*
 * Says whether the search entrance is shown, reading the gate each time; get() forwards to the
 * same property.
 */
package com.bytedance.flow.butterfly.experiment

import com.bytedance.abtest.TypedDefault
import com.bytedance.experiment.gate.ExperimentGates as Experiments
import com.bytedance.services.apm.api.ApmErrorReporter
import com.ss.android.agilelogger.ALog

class SearchEntranceExperiment : TypedDefault<Boolean>() {
    override fun getDefaultValue() = true
    override fun isEnabled() = true
    override fun isSticky() = true

    companion object {
        private const val TAG = "SearchEntranceExperiment"

        fun get(): Boolean = isSearchEntranceEnabled

        val isSearchEntranceEnabled: Boolean
            get() {
                return try {
                    // also logs the value and returns it unchanged.
                    Experiments.getShowSearchEntrance(true)
                        .also { ALog.i(TAG, "getConfig: $it") }
                } catch (e: Exception) {
                    ApmErrorReporter.report(e)
                    ALog.i(TAG, "default")
                    true
                }
            }
    }
}
