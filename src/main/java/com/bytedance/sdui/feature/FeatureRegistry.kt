/*
 * Holds a nullable FeatureToggle, which starts as null; getToggle returns it.
 */
package com.bytedance.sdui.feature

object FeatureRegistry {
    private var toggle: FeatureToggle? = null

    @JvmStatic
    fun getToggle(): FeatureToggle? {
        return toggle
    }
}
