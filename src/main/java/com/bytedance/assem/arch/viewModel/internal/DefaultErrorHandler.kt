package com.bytedance.assem.arch.viewModel.internal

import android.util.Log
import com.bytedance.assem.arch.extensions.AssemConfig

/**
 * Where a subscription's errors go when it has no handler of its own: the assem logger, or logcat.
 */
internal object DefaultErrorHandler {
    private const val TAG = "assem_vm"

    private val handler: (Throwable) -> Unit = { e ->
        val logger = AssemConfig.logger
        if (logger != null) {
            logger.logError(TAG, e as? Exception ?: RuntimeException(e))
        } else {
            Log.e(TAG, "subscriber error", e)
        }
    }

    fun get(): (Throwable) -> Unit = handler
}
