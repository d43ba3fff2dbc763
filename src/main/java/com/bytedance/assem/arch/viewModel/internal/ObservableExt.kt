package com.bytedance.assem.arch.viewModel.internal

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * Delays each value by the policy's delay in milliseconds; no delay leaves the stream as it is.
 */
internal fun <T> Observable<T>.delay(millis: Long): Observable<T> =
    if (millis > 0) delay(millis, TimeUnit.MILLISECONDS) else this

/**
 * The subscriber as an Rx Consumer.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> ((T) -> Unit).asConsumer(): Consumer<T> = ConsumerAdapter(this as (Any?) -> Unit) as Consumer<T>
