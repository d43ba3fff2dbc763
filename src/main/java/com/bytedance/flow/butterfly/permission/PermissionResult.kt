/*
 * Holds an overall grant flag and a per-permission grant map keyed by permission string.
 */
package com.bytedance.flow.butterfly.permission

data class PermissionResult(
    val granted: Boolean,
    val permissionStat: Map<String, Boolean>
)
