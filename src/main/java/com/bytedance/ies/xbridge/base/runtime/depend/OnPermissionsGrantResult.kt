package com.bytedance.ies.xbridge.base.runtime.depend

/**
 * Result of a request for a single permission
 */
class OnPermissionsGrantResult(
        val permission: String,
        val result: Int) {
}
