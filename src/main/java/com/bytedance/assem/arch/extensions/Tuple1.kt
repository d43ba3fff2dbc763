package com.bytedance.assem.arch.extensions

/**
 * A tuple of one value, the selection of a single state property.
 */
data class Tuple1<A>(val a: A)
