/*
 * Extension that gives any object's hash code as a decimal string.
 */
package com.bytedance.tracker

internal fun Any.hashCodeString(): String =
    hashCode().toString()
