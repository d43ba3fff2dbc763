/*
 * Builds a config that holds only the default values, used whenever stored settings are missing or
 * unusable.
 */
package com.fenleza.business.creation.edition.v3.settings

class DefaultSettingsFactory {
    
    fun createDefaultConfig(): EditMoreSettingsConfig {
        return EditMoreSettingsConfig()
    }
}
