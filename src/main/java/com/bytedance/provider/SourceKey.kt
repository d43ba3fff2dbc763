/*
 * Key pairing a string tag with a Provider class; data-class equality compares both.
 */
package com.bytedance.provider

data class SourceKey<T: Provider> constructor(val tag: String, val target: Class<T>)
