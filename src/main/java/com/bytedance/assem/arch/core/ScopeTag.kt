/*
 * Tag objects compared by identity, since ScopeTag does not override equals; each create call
 * returns a new distinct one.
 */
package com.bytedance.assem.arch.core

open class ScopeTag(private val tag: String? = null) {
    companion object {
        val rootTag = ScopeTag()
        val hostTag = ScopeTag()
        val childTag = ScopeTag()
        val scopeTag = ScopeTag()

        fun create(): ScopeTag = ScopeTag()
    }
}
