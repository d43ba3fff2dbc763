/*
 * Linker that maps every position and item to view type 0.
 */
package com.bytedance.flow.butterfly.recyclerview.multitype

class DefaultLinker<T> : Linker<T> {
    override fun linkViewType(position: Int, item: T): Int {
        return 0
    }
}
