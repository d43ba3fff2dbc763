package com.bytedance.android.monitorV2.event

/**
 * A monitor event of a hybrid container; where it is sent: the monitor service, the app log (Tea)
 * or both.
 */
open class HybridEvent {
    enum class TransferTarget { Monitor, Tea, Both }
}
