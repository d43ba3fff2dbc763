/*
 * Supplies the environment for auth code: storage, an executor, identity and whitelist settings, a
 * timeout, and a signer that turns a request's URL, params, method and body into a string.
 */
package com.bytedance.sdk.xbridge.auth

import java.util.concurrent.Executor

/**
 * 用来注入环境
 */
interface AuthEnvironment {

    fun getStore(): AuthStore
    fun getHostName(): String
    fun getExecutor(): Executor
    fun getWhitelist(): List<String>
    fun getAccessKey(): String
    fun getChannel(): String
    fun getNamespace(): String
    fun signRequest(url: String, params: Map<String, String>, method: String, body: ByteArray?): String
    fun getTimeout(): Int
}
