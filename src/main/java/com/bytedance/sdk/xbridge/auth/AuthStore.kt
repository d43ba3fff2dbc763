/*
 * Saves permission data as strings by key and returns it as AuthResponse.
 */
package com.bytedance.sdk.xbridge.auth

/**
 * 用来存储和查询权限信息
 */
interface AuthStore {
    fun query(key: String): AuthResponse?
    fun save(key: String, item: String)
}
