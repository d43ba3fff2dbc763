/*
 * Property delegate for a BaseObservable that keeps its own value and calls notifyPropertyChanged
 * with fieldId on each accepted set, then runs afterChange only for real changes.
 */
package com.bytedance.flow.butterfly.view.binding

import androidx.databinding.BaseObservable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BindableProperty<T>(
    private val fieldId: Int,
    initialValue: T,
    private val notifyEquivalent: Boolean = false,
    private val afterChange: ((T) -> Unit)? = null
) : ReadWriteProperty<BaseObservable, T> {
    private var value: T = initialValue
    override fun getValue(thisRef: BaseObservable, property: KProperty<*>): T = value
    override fun setValue(thisRef: BaseObservable, property: KProperty<*>, value: T) {
        val isEqual = (value == this.value)
        // An equal value only notifies bindings when asked to, and never triggers afterChange
        if (isEqual && !notifyEquivalent) return
        // Stored before notifying, so bindings that read the property during notification get the
        // new value.
        this.value = value
        thisRef.notifyPropertyChanged(this.fieldId)
        if (isEqual) return
        this.afterChange?.invoke(value)
    }
}
