package com.fenleza.middleware.account

import com.bytedance.news.common.service.manager.IService
import com.fenleza.middleware.account.login.PlatformConfig

/**
 * Callers treat a missing implementation as an empty host and an empty share-token list.
 */
interface AccountContext : IService {
    fun localShareTokenLists(): List<String>

    fun addShareToken(tokens: List<String>)

    fun gotoLogin(loginPage: Boolean = false)

    fun getHost(): String

    fun getPlatformConfig(): List<PlatformConfig>

    fun getMSSLicence(): String

    /** Signs the user out (the network's account-expiry check). */
    fun logout()

    /** Tells the host that a response found the login invalid and a sign-out has started. */
    fun withLoginInvalid()
}
