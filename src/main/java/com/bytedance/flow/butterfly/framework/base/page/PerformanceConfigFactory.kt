/*
 * Builds the default PerformanceConfig as a new instance from the no-argument constructor on every
 * call.
 */
package com.bytedance.flow.butterfly.framework.base.page

class PerformanceConfigFactory {
    fun createDefault(): PerformanceConfig {
        return PerformanceConfig()
    }
}
