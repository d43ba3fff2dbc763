package com.bytedance.sdk.xbridge.auth

import java.util.concurrent.ConcurrentHashMap

/**
 * 权限池: the access level of each bridge method of one namespace, by method name.
 */
class PermissionPool {
    private val accessMap = ConcurrentHashMap<String, Access>()

    fun putAccess(name: String, value: String?) {
        accessMap[name] = parseAccess(value)
    }

    fun getAccess(name: String): Access? = accessMap[name]

    /** Levels from the least to the most guarded; a higher level needs a more trusted page. */
    enum class Access(val value: String) {
        PUBLIC("public"),
        PROTECT("protected"),
        PRIVATE("private"),
        SECURE("secure")
    }

    companion object {
        /** The level named by value; an unknown or missing name is PUBLIC. */
        @JvmStatic
        fun parseAccess(value: String?): Access =
            Access.values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: Access.PUBLIC
    }
}
