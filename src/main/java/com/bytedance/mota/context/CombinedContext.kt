/*
 * Immutable linked context in which each node holds one element and everything to its left, ending
 * at EmptyContext or a lone element. get checks from right to left, so the rightmost element with
 * a key wins. fold visits from left to right.
 */
package com.bytedance.mota.context

/**
 * MotaContext 实现
 */
class CombinedContext(
    private val left: MotaContext, private val element: MotaContext.Element
) : MotaContext {

    // Walks the left chain iteratively instead of recursing.
    override fun <E : MotaContext.Element> get(key: MotaContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, MotaContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: MotaContext.Key<*>): MotaContext {
        // minusKey removes only the rightmost match and rebuilds nodes above it, keeping this node
        // when nothing changed and collapsing to the bare element when the rest becomes empty.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }
}
