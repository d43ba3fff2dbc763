package com.bytedance.mota.context

import kotlinx.coroutines.al

class ScopeElement : MotaContext.Element {
    companion object ScopeElementKey : MotaContext.Key<ScopeElement>

    /**
     * Null until assigned.
     */
    var scope: al? = null

    override val key: MotaContext.Key<*>
        get() = ScopeElementKey

}
