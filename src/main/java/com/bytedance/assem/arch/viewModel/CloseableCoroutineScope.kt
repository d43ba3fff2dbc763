/*
 * A coroutine scope that can also be closed: close cancels the Job in its context, and with it the
 * coroutines launched in this scope.
 */
package com.bytedance.assem.arch.viewModel

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class CloseableCoroutineScope(override val coroutineContext: CoroutineContext) :
    Closeable,
    CoroutineScope {

    override fun close() {
        coroutineContext.cancel()
    }
}
