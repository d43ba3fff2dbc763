package com.bytedance.ies.powerpermissions.permission

/**
 * A permission that needs nothing beyond the system's own check of its name.
 */
open class NamedPermission(private val permission: String) : Permission() {
    override fun name(): String = permission
}
