package com.bytedance.sdk.xbridge.registry.core.annotation

/**
 * The int values an enum key may take (the string ones are StringEnum's).
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class IntEnum(val value: IntArray)
