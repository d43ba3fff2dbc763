/*
 * A child view implementing this gets attachTo(host) when set as a form field.
 */
package com.bytedance.tux.form

interface FormField {
    fun attachTo(host: FormHost)
}
