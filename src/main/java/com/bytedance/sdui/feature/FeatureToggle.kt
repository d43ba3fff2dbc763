/*
 * Contract with one method, isEnabled, that returns a boolean.
 */
package com.bytedance.sdui.feature

interface FeatureToggle {
    fun isEnabled(): Boolean
}
