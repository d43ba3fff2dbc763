/*
 * Carries a single Double fps value, plus listName, for ListFpsPerformanceEvent.
 */
package com.bytedance.ies.powerlist.params

data class ListFpsPerformanceParams(
        val fps: Double
) : BaseFpsParams()
