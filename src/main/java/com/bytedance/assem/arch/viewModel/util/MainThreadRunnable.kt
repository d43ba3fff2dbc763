package com.bytedance.assem.arch.viewModel.util

/**
 * Runs a Kotlin task when posted to the main handler.
 */
class MainThreadRunnable(private val task: () -> Unit) : Runnable {
    override fun run() {
        task()
    }
}
