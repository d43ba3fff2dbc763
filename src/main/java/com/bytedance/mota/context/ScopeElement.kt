/*
 * Context element holding an optional coroutine dispatcher, which stays null until it is set.
 */
package com.bytedance.mota.context

import kotlinx.coroutines.CoroutineDispatcher

class ScopeElement : MotaContext.Element {
    companion object ScopeElementKey : MotaContext.Key<ScopeElement>

    var scope: CoroutineDispatcher? = null

    override val key: MotaContext.Key<*>
        get() = ScopeElementKey

}
