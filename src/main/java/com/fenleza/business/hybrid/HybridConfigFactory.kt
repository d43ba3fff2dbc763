/*
 * Supplies a HybridConfig built only from its constructor defaults.
 */
package com.fenleza.business.hybrid

class HybridConfigFactory {
    fun createDefault(): HybridConfig {
        return HybridConfig()
    }
}
