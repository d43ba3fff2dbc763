package com.bytedance.sdk.xbridge.registry.core.annotation

/**
 * The string values an enum key may take.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class StringEnum(val value: Array<String>)
