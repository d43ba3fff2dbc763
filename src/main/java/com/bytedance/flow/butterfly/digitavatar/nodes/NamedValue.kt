/*
 * Pairs a name with a value that may be null.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

open class NamedValue<T>(val name: String, val value: T?)
