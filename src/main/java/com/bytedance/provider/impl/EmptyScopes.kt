package com.bytedance.provider.impl

import com.bytedance.provider.BaseScope
import com.bytedance.provider.ComponentProvider

/**
 * The scope above every root scope: it has no host, no parent and provides nothing.
 */
object EmptyScopes : ComponentProvider {
    val provider: ComponentProvider
        get() = this

    private val scope = object : BaseScope(this) {
        override fun getParentScope(): ComponentProvider? = null
        override fun attachParent(parentScope: ComponentProvider) {}
        override fun onClear() {}
        override fun release() {}
    }

    override fun getHost(): Any = this

    override fun getScope(): BaseScope = scope

    override fun getKey(): String = "empty_scope"
}
