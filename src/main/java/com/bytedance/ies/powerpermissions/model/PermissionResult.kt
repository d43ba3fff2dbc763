package com.bytedance.ies.powerpermissions.model

/**
 * The answer for one permission of a request.
 */
data class PermissionResult(val permission: String, val granted: Boolean)
