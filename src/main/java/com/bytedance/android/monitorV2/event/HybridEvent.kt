package com.bytedance.android.monitorV2.event

import java.util.UUID

/**
 * A monitor event of a hybrid container; where it is sent: the monitor service, the app log (Tea)
 * or both. It ends reported (complete), dropped by sampling (discard) or stopped on a fault (terminate).
 */
open class HybridEvent(val eventName: String = "") {
    enum class TransferTarget { Monitor, Tea, Both }

    enum class TerminateType { CATCH_EXCEPTION, PARAM_EXCEPTION, INVALID_CASE, SWITCH_OFF, BLOCK_LIST }

    enum class State { PENDING, COMPLETED, DISCARDED, TERMINATED }

    val traceId: String = UUID.randomUUID().toString()

    var state = State.PENDING
        private set

    var terminateType: TerminateType? = null
        private set

    fun complete() {
        state = State.COMPLETED
    }

    fun discard() {
        state = State.DISCARDED
    }

    fun terminate(type: TerminateType) {
        terminateType = type
        state = State.TERMINATED
    }
}
