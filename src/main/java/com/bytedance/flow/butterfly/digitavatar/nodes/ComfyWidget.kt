/*
 * Data class holding only a widget's name, which ComfyInputNode serializes.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import com.bytedance.frameworks.apm.trace.MethodCollector

data class ComfyWidget(
    val name: String
) {
    init {
        MethodCollector.i(667)
        MethodCollector.o(667)
    }
}
