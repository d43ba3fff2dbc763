package com.bytedance.sdk.xbridge.registry.core.annotation

/**
 * Marks an IDL method's params model.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class IDLParamModel
