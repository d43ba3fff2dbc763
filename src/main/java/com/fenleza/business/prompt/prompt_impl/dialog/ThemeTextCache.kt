/*
 * Keeps theme text in process memory under keys made of the current user id followed by the cache
 * id; missing entries read as an empty string, and both accessors synchronize on the object.
 */
package com.fenleza.business.prompt.prompt_impl.dialog

import com.fenleza.middleware.account.AccountManager

/**
 * cache theme text in memory
 */
object ThemeTextCache {
    private val cache = hashMapOf<String, String>()

    private fun prefixWithUserId(cacheId: String): String {
        // With no user id the prefix is "0", so signed-out calls share entries.
        return (AccountManager.getUserId() ?: 0L).toString() + cacheId
    }

    @Synchronized
    fun getCachedText(cacheId: String): String {
        return cache[prefixWithUserId(cacheId)] ?: ""
    }

    @Synchronized
    fun putCachedText(cacheId: String, text: String) {
        cache[prefixWithUserId(cacheId)] = text
    }
}
