package com.bytedance.ies.powerlist.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Page loads run on the main thread, where the list state they change lives.
 */
object PowerDispatchers {
    fun dispatcher(): CoroutineContext = Dispatchers.Main
}
