/*
 * Wraps any host object as a ComponentProvider that always reports the same fixed key. Its scope
 * is a DefaultScope that points back to this provider and always names EmptyScopes.provider as its
 * parent.
 */
package com.bytedance.provider.impl

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.provider.BaseScope
import com.bytedance.provider.ComponentProvider

class HostScope(private val host: Any) : ComponentProvider {

    init {
        MethodCollector.i(36276)
    }

    /**
     * Properties and init blocks run in declaration order, so this scope is built between the two
     * MethodCollector calls.
     */
    private val scope = DefaultScope(this)

    private val key = "Default_Scope_Key"

    init {
        MethodCollector.o(36276)
    }

    override fun getHost(): Any {
        return host
    }

    override fun getScope(): BaseScope {
        return scope
    }

    override fun getKey(): String {
        return key
    }

    class DefaultScope(vScope: ComponentProvider) : BaseScope(vScope) {

        init {
            MethodCollector.i(36277)
            MethodCollector.o(36277)
        }

        override fun getParentScope(): ComponentProvider? = EmptyScopes.provider

        /**
         * Ignores the given parent, so getParentScope keeps returning EmptyScopes.provider.
         */
        override fun attachParent(parentScope: ComponentProvider) {
            MethodCollector.i(36321)
            MethodCollector.o(36321)
        }

        override fun onClear() {
        }

        override fun release() {
        }
    }
}
