package com.bytedance.sdk.xbridge.protocol.impl.monitor

object BDXBridgeSDKMonitor {
    object Tracker {
        /** Rides with a call to the place that tracks it. */
        interface Callback
    }

    object Event {
        /** What the monitor recorded of one call, handed to its result callback. */
        class MonitorInfo
    }
}
