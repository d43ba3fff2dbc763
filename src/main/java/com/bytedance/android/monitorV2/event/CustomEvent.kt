package com.bytedance.android.monitorV2.event

import com.bytedance.android.monitorV2.info.MonitorInfo

/** A page's custom monitor event, described by its monitor info. */
class CustomEvent(
    val monitorInfo: MonitorInfo?,
    val transferTarget: TransferTarget = TransferTarget.Monitor
) : HybridEvent("custom")
