/*
 * Declares a sticky, always-enabled Int experiment whose default value is 0.
 */
package com.bytedance.flow.butterfly.experiment

import com.bytedance.abtest.IntDefault

class DefaultIntExperiment : IntDefault() {
    override fun getDefaultValue() = 0
    override fun isEnabled() = true
    override fun isSticky() = true
}
