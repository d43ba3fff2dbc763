package com.bytedance.sdk.xbridge.auth.config

import com.bytedance.sdk.xbridge.auth.PermissionPool
import java.util.regex.Pattern

/**
 * 某个url的权限配置信息
 */
data class PermissionConfig(
    val pattern: Pattern?,
    val access: PermissionPool.Access,
    val includedMethods: List<String>,
    val excludedMethods: List<String>
)
