/*
 * Contract for choosing a view type from an item's position and its value.
 */
package com.bytedance.flow.butterfly.recyclerview.multitype

interface Linker<T> {
    fun linkViewType(position: Int, item: T): Int
}
