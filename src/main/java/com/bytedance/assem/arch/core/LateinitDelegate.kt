/*
 * Property delegate that mimics lateinit: reads throw IllegalStateException until a value is set,
 * and every set passes the old and new values to onChanged for subclasses to react to.
 */
package com.bytedance.assem.arch.core

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * @ClassName          LateinitDelegate
 * @Description        以属性委托实现的 lateinit
 */

open class LateinitDelegate<T>: ReadWriteProperty<Any?, T> {
    companion object

    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // A stored null counts as unset, so reading it throws too.
        return value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }

    protected open fun onChanged(oldValue: T?, newValue: T?) {}

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val old = this.value
        this.value = value
        onChanged(old, value)
    }
}
