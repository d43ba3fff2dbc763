package com.bytedance.android.monitorV2.hybridSetting

/** The monitor's feature switches of the settings; no settings server answers here, so they stay on. */
object Switches {
    @Volatile
    var webBlank = true
}
