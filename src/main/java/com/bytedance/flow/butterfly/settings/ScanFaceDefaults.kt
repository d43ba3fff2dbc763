package com.bytedance.flow.butterfly.settings

/**
 * Supplies the all-default scan config when nothing is stored or parsing fails.
 */
class ScanFaceDefaults {
    fun create(): ScanConfig = ScanConfig()
}
