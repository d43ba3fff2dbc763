/*
 * A mutable data class carrying a type, a tag name and optional schema params, which default to
 * empty strings and null.
 */
package com.bytedance.lynx.hybrid.model

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.lynx.hybrid.param.HybridSchemaParam

data class FpsMonitorModel(
    var type: String = "",
    var tagName: String = "",
    var hybridSchemaParams: HybridSchemaParam? = null
) {
    init {
        MethodCollector.i(29072)
        MethodCollector.o(29072)
    }
}
