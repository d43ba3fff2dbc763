/*
 * Wraps an Ability as a ScopeSource whose every instance gets the same fixed source id, set
 * between MethodCollector markers.
 */
package com.bytedance.assem.provider

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.provider.ScopeSource

class AbilitySource(val ability: Ability) : ScopeSource {

    private val sourceId: String

    init {
        MethodCollector.i(15474)
        sourceId = "ability-source-id"
        MethodCollector.o(15474)
    }
}
