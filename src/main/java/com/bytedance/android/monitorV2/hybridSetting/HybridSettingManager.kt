package com.bytedance.android.monitorV2.hybridSetting

import com.bytedance.android.monitorV2.hybridSetting.entity.BidInfo

/**
 * The monitor's settings: the sampling of each bid. No settings server answers here, so the
 * defaults stand and the parse is done as soon as the host hands its config in.
 */
class HybridSettingManager {
    @Volatile
    var bidInfo = BidInfo()

    fun init() {
        HybridSettings2.parseManager.onHighPriorityTasksDone()
        HybridSettings2.parseManager.onLowPriorityTasksDone()
    }
}
