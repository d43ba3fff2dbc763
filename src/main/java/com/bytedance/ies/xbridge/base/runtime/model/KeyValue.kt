/*
 * Pairs a non-null string key with a non-null value of any type.
 */
package com.bytedance.ies.xbridge.base.runtime.model

class KeyValue(
        val key: String,
        val value: Any
)
