package com.bytedance.sdk.xbridge.auth

import java.util.concurrent.Executor

/**
 * What the host gives the bridge's secure auth: its ids and versions, where the auth package is
 * asked for, a store for it, a worker and a way to post a request.
 */
interface SecureAuthHostDepend {
    fun provideDeviceId(): String

    fun provideWorkerExecutor(): Executor

    fun provideGeckoAccessKey(): String

    fun provideAppId(): Int

    fun provideAppVersion(): String

    fun providePackageUrl(): String

    fun provideNamespaces(): List<String>

    fun provideLocalStorage(): AuthStore

    /** The response body, or null when the request got none. */
    fun doPost(url: String, headers: Map<String, String>?, contentType: String, body: ByteArray): String?
}
