/*
 * Carries six Float fields, drop0 through drop25, as params for ListDropPerformanceEvent, plus the
 * inherited listName.
 */
package com.bytedance.ies.powerlist.params

data class ListDropPerformanceParams(
        val drop0: Float,
        val drop1_2: Float,
        val drop3_6: Float,
        val drop7_13: Float,
        val drop14_25: Float,
        val drop25: Float
) : BaseFpsParams()
