/*
 * Contract for deciding whether a KitView is intercepted and for reporting its MonitorInfo.
 */
package com.bytedance.lynx.hybrid.utils

import com.bytedance.android.monitorV2.info.MonitorInfo
import com.bytedance.lynx.hybrid.base.KitView

interface InterceptCallback {
    fun shouldIntercept(kitView: KitView): Boolean

    fun reportEvent(kitView: KitView, monitorInfo: MonitorInfo)
}
