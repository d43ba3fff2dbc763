package com.bytedance.forest.listener

/** Told when a response's body starts and ends loading into its buffer. */
interface ForestProgressListener {
    fun onStart() {}

    fun onFinish() {}

    fun onError(throwable: Throwable) {}
}
