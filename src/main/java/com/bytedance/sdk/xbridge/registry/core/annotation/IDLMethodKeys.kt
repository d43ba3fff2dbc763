package com.bytedance.sdk.xbridge.registry.core.annotation

/**
 * On an IDL method's name field: the keys of its params and of its result.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class IDLMethodKeys(val params: Array<String> = [], val results: Array<String> = [])
