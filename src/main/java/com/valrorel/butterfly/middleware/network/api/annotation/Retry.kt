package com.valrorel.butterfly.middleware.network.api.annotation

/**
 * How many times a service method's call is tried again after an IOException (RetryHandler caps it
 * at 5). Without it the count is 0.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Retry(val value: Int)
