/*
 * Wraps a Boolean in a BindableProperty with default skip-equal settings.
 */
package com.bytedance.flow.butterfly.view.binding

inline fun bindableBoolean(
    fieldId: Int,
    initialValue: Boolean
) = BindableProperty(fieldId, initialValue)
