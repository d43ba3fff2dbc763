package com.ss.android.ugc.aweme.player.sdk.util.callback

/**
 * Callbacks with equal ids go to the same queue and run in the order they were registered.
 */
interface SourceCallback {
    /**
     * 获取该回调中所属的 sourceId
     *
     * @return sourceId
     */
    fun getSourceId(): String

    /**
     * 执行回调事件
     */
    fun execute()
}
