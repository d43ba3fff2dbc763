package com.bytedance.assem.arch.viewModel.util

import android.os.Handler
import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The main thread: whether the caller is on it, its handler and its Rx scheduler.
 */
object MainThread {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    fun handler(): Handler = handler

    fun scheduler(): Scheduler = AndroidSchedulers.mainThread()
}
