/*
 * A property delegate that holds its value through a WeakReference, so reads return null once the
 * value has been garbage-collected. The initializer runs once, at construction.
 */
package com.bytedance.flow.butterfly.util2

import java.lang.ref.WeakReference

import kotlin.reflect.KProperty

class WeakReferenceDelegate<T> constructor(initializer: () -> T?) {
    private var weakRef: WeakReference<T?> = WeakReference(initializer())

    constructor() : this({ null })
    
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = weakRef.get()
    
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        weakRef = WeakReference(value)
    }
}
