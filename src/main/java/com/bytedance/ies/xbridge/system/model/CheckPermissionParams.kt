/*
 * Reads the one required permission name for x.checkPermission.
 */
package com.bytedance.ies.xbridge.system.model

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XBridgeParamModel
import com.bytedance.ies.xbridge.optString

/**
 * x.checkPermission: the permission asked about (required).
 */
class CheckPermissionParams : XBridgeParamModel() {
    lateinit var permission: String

    override fun provideParamList(): List<String> = listOf("permission")

    companion object {
        fun fromMap(params: XReadableMap): CheckPermissionParams? {
            val permission = params.optString("permission")
            // An empty name returns null instead of a model, so every model built here has
            // permission set.
            if (permission.isEmpty()) return null
            return CheckPermissionParams().apply { this.permission = permission }
        }
    }
}
