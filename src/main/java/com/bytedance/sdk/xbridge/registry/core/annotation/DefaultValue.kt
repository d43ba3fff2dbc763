package com.bytedance.sdk.xbridge.registry.core.annotation

/**
 * A key's default, put in when the page leaves the key out: the value of its type.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class DefaultValue(
    val type: DefaultType = DefaultType.NONE,
    val intValue: Int = 0,
    val longValue: Long = 0L,
    val doubleValue: Double = 0.0,
    val booleanValue: Boolean = false,
    val objectValue: String = ""
)
