/*
 * Immutable record tying an item class to its binder and linker; toString prints all three for
 * logging.
 */
package com.bytedance.flow.butterfly.recyclerview.multitype

import com.bytedance.flow.butterfly.recyclerview.multitype.binder.ItemViewBinder

internal data class ItemType<T>(
    val itemClass: Class<out T>,
    val binder: ItemViewBinder<T, *>,
    val linker: Linker<T>
) {
    override fun toString(): String {
        return "Type(clazz=$itemClass, binder=$binder, linker=$linker)"
    }
}
