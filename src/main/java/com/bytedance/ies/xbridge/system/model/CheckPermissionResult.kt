/*
 * Carries the status x.checkPermission reports and turns it into a one-entry result map keyed
 * "status".
 */
package com.bytedance.ies.xbridge.system.model

import com.bytedance.ies.xbridge.model.results.XBridgeResultModel

/**
 * x.checkPermission's answer: permitted, denied, restricted or undetermined.
 */
class CheckPermissionResult : XBridgeResultModel() {
    var status: String? = null

    override fun provideResultList(): List<String> = listOf("status")

    companion object {
        // Null while status is unset, so a caller can tell a missing answer from an answer.
        fun from(result: CheckPermissionResult): Map<String, Any>? =
            result.status?.let { linkedMapOf<String, Any>("status" to it) }
    }
}
