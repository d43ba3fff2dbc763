/*
 * Steps through the keys of a bridge call's parameter map, one at a time.
 */
package com.bytedance.ies.xbridge

interface XKeyIterator {
    fun hasNextKey(): Boolean

    fun nextKey(): String
}
