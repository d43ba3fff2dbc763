package com.bytedance.sdk.xbridge.auth.checker

import com.bytedance.sdk.xbridge.protocol.entity.BridgeCall

/** A host's rule for a call: true allows it, false refuses it, null leaves it to the next rule. */
interface PermissionChecker {
    fun check(call: BridgeCall): Boolean?
}
