/*
 * Parameters holding a position; ProxyEntry.bindHolder always passes the constant 1.
 */
package com.bytedance.tiktok.proxy.event

import com.bytedance.tracker.DefaultEventParams

data class UnbindProxyEventParams(val position: Int) :
    DefaultEventParams()
