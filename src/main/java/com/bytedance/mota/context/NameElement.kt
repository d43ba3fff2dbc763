/*
 * Context element holding an optional name, looked up by one shared key.
 */
package com.bytedance.mota.context

class NameElement<D : Any> : MotaContext.Element {
    companion object NameElementKey : MotaContext.Key<NameElement<*>>

    override val key: MotaContext.Key<*> get() = NameElementKey

    var name: String? = null
}
