package com.bytedance.provider

/**
 * Binds scopes to their parents, looks sources up along that chain, and ends scopes whose host is
 * gone.
 */
object PlayerHost {
    /** Clears and releases the scope of provider. */
    fun detach(provider: ComponentProvider) {
        val scope = provider.getScope()
        scope.onClear()
        scope.release()
    }

    /** Makes [parent] the scope that lookups in [provider] go on to; a scope is never its own parent. */
    fun bind(provider: ComponentProvider, parent: ComponentProvider) {
        if (provider !== parent) provider.getScope().attachParent(parent)
    }

    /**
     * The source under [key] in [provider] or the nearest of its parents, its value read as
     * [clazz] (null when it holds none of that type); null when no scope up the chain holds one.
     */
    fun <T> lookup(provider: ComponentProvider?, key: String, clazz: Class<T>): Found<T>? =
        SourceScope.lookup(provider, key)?.let { Found(it.value?.takeIf(clazz::isInstance)?.let(clazz::cast)) }

    class Found<T>(val value: T?)
}
