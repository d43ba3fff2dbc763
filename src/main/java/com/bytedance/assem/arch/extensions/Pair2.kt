package com.bytedance.assem.arch.extensions

/**
 * A tuple of two values.
 */
data class Pair2<A, B>(val first: A, val second: B) {
    /**
     * Prints with the Tuple2 label and a and b, not the property names.
     */
    override fun toString(): String = "Tuple2(a=$first, b=$second)"
}
