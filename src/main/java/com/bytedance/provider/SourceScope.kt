package com.bytedance.provider

import java.util.concurrent.ConcurrentHashMap

/**
 * The scope of one host (an activity, a fragment): the sources put in it, each under a key, and
 * the scope that a lookup goes on to when this one holds no source under the key.
 */
class SourceScope(private val host: Any, private val key: String, parent: ComponentProvider?) :
    ComponentProvider {

    private val scope = Sources(this, parent)

    override fun getHost(): Any = host

    override fun getScope(): BaseScope = scope

    override fun getKey(): String = key

    /**
     * A source: the value put under a key, null while the key is only declared.
     */
    class Holder(@Volatile var value: Any?)

    class Sources(vScope: ComponentProvider, @Volatile private var parent: ComponentProvider?) :
        BaseScope(vScope) {

        val holders = ConcurrentHashMap<String, Holder>()

        override fun getParentScope(): ComponentProvider? = parent

        override fun attachParent(parentScope: ComponentProvider) {
            parent = parentScope
        }

        override fun onClear() {
            holders.clear()
        }

        override fun release() {
            holders.clear()
            parent = null
        }
    }

    companion object {
        /**
         * The holder under [key] in [provider] or, failing that, in the nearest of its parents;
         * null when no scope up the chain holds one.
         */
        @JvmStatic
        fun lookup(provider: ComponentProvider?, key: String): Holder? {
            var current = provider
            while (current != null) {
                val scope = current.getScope()
                (scope as? Sources)?.holders?.get(key)?.let { return it }
                current = scope.getParentScope()?.takeIf { it !== current }
            }
            return null
        }

        /**
         * Puts [value] under [key] in [provider] itself; a scope of another kind takes nothing.
         */
        @JvmStatic
        fun put(provider: ComponentProvider?, key: String, value: Any?): Boolean {
            val sources = provider?.getScope() as? Sources ?: return false
            sources.holders.getOrPut(key) { Holder(null) }.value = value
            return true
        }

        /**
         * Declares [key] in [provider] itself, keeping a value already put there.
         */
        @JvmStatic
        fun declare(provider: ComponentProvider?, key: String) {
            (provider?.getScope() as? Sources)?.holders?.putIfAbsent(key, Holder(null))
        }

        @JvmStatic
        fun remove(provider: ComponentProvider?, key: String) {
            (provider?.getScope() as? Sources)?.holders?.remove(key)
        }
    }
}
