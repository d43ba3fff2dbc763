package com.bytedance.mota.context

/**
 * Elements are found by Key. plus keeps at most one element per key.
 */
interface MotaContext {

    /**
     * Returns the element with the given [key] from this context or `null`.
     */
    public operator fun <E : Element> get(key: Key<E>): E?

    /**
     * Accumulates entries of this context starting with [initial] value and applying [operation]
     * from left to right to current accumulator value and each element of this context.
     */
    public fun <R> fold(initial: R, operation: (R, Element) -> R): R

    /**
     * Returns a context containing elements from this context and elements from  other [context].
     * The elements from this context with the same key as in the other one are dropped.
     */
    public operator fun plus(context: MotaContext): MotaContext =
        if (context === EmptyContext) this else // fast path -- avoid lambda creation
            context.fold(this) { acc, element ->
                val removed = acc.minusKey(element.key)
                // If dropping the key leaves nothing, the element alone becomes the context. This
                // avoids wrapping EmptyContext.
                if (removed === EmptyContext) element else {
                    CombinedContext(removed, element)
                }
            }

    public fun minusKey(key: Key<*>): MotaContext

    /**
     * Key for the elements of [MotaContext]. [E] is a type of element with this key.
     */
    public interface Key<E : Element>

    /**
     * An element of the [MotaContext].
     * An element of the context looks like a context itself (it's a context consisting of a single element).
     */
    public interface Element : MotaContext {
        /**
         * A key of this element.
         */
        public val key: Key<*>

        /**
         * An element answers only to a key equal to its own.
         */
        public override operator fun <E : Element> get(key: Key<E>): E? =
            @Suppress("UNCHECKED_CAST")
            if (this.key == key) this as E else null

        public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)

        /**
         * Removing its own key leaves EmptyContext. Any other key leaves the element unchanged.
         */
        public override fun minusKey(key: Key<*>): MotaContext =
            if (this.key == key) EmptyContext else this
    }

    /**
     * Exposed as a field so Java callers can read EMPTY directly.
     */
    companion object {
        @JvmField
        val EMPTY: MotaContext = EmptyContext
    }
}
