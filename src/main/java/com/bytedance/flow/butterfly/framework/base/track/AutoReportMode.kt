/*
 * Page auto-report modes as bit flags, with All setting all three flag bits.
 */
package com.bytedance.flow.butterfly.framework.base.track

enum class AutoReportMode(val value: Int) {
    None(0),
    EnterPage(1), // 1 << 0
    LeavePage(2), // 1 << 1
    StayPage(4), // 1 << 2
    All(7) // 1 << 0 | 1 << 1 | 1 << 2
}
