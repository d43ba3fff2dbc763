package com.bytedance.sdk.xbridge.registry.core.annotation

/**
 * On an IDL method's name field: the keys of its params (a) and of its result (b).
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class IDLMethodKeys(val a: Array<String> = [], val b: Array<String> = [])
