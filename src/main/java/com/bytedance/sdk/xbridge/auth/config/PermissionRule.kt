package com.bytedance.sdk.xbridge.auth.config

import com.bytedance.sdk.xbridge.auth.PermissionPool

/**
 * 某个url在校验后的权限配置信息
 */
data class PermissionRule(
    var access: PermissionPool.Access = PermissionPool.Access.PUBLIC,
    val includedMethods: MutableSet<String> = mutableSetOf(),
    val excludedMethods: MutableSet<String> = mutableSetOf()
)
