/*
 * The empty context, which acts as the identity for combining: get finds nothing, plus returns its
 * argument, fold returns the initial value, and minusKey returns itself.
 */
package com.bytedance.mota.context

/**
 * empty MotaContext
 */
object EmptyContext : MotaContext {
    override fun <E : MotaContext.Element> get(key: MotaContext.Key<E>): E? = null

    override fun plus(context: MotaContext): MotaContext = context

    override fun <R> fold(initial: R, operation: (R, MotaContext.Element) -> R): R =
        initial

    override fun minusKey(key: MotaContext.Key<*>): MotaContext = this
}
