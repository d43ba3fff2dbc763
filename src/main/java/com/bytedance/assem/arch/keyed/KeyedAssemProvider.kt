/*
 * Gives a string key and a host to the component framework, and builds one Sources scope on the
 * first getScope call, then returns that same scope on later calls. The host falls back to the
 * provider itself.
 */
package com.bytedance.assem.arch.keyed

import com.bytedance.provider.BaseScope
import com.bytedance.provider.ComponentProvider
import com.bytedance.provider.SourceScope

open class KeyedAssemProvider(private val key: String, private val host: Any? = null): ComponentProvider {

    private var cachedProvider: BaseScope? = null

    override fun getHost(): Any {
        return host ?: this
    }

    /**
     * Changes only the cached field, so getScope keeps returning the lazily built scope.
     */
    fun setCachedProvider(cachedProvider: BaseScope?) {
        this.cachedProvider = cachedProvider
    }

    fun getCachedProvider(): BaseScope? {
        return cachedProvider
    }

    // Created on first access; the new scope is also stored as the cached provider.
    private val lazyProvider: BaseScope by lazy {
        SourceScope.Sources(this, null).also {
            setCachedProvider(it)
        }
    }

    override fun getScope(): BaseScope {
        return lazyProvider
    }

    override fun getKey(): String {
        return key
    }
}
