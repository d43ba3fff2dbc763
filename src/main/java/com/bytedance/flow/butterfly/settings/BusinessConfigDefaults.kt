/*
 * Supplies a BusinessConfigSettingsData built with its no-argument constructor as the default.
 */
package com.bytedance.flow.butterfly.settings

class BusinessConfigDefaults {
    fun createDefaultBusinessConfig(): BusinessConfigSettingsData {
        return BusinessConfigSettingsData()
    }
}
