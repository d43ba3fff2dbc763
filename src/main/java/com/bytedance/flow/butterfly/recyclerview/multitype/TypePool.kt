/*
 * Registry contract: item types are registered, then looked up by position or by item class index.
 */
package com.bytedance.flow.butterfly.recyclerview.multitype

internal interface TypePool {

    fun <T> getItemType(position: Int): ItemType<T>?

    fun <T> register(newType: ItemType<T>)

    fun size(): Int

    fun indexOf(clazz: Class<*>): Int

    fun contains(clazz: Class<*>): Boolean

}
