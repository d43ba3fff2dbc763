package com.ss.android.ugc.aweme.player.sdk.util.callback

/**
 * 队列接口，用于接收并存储 SourceCallback 类型的事件
 */
interface CallbackQueue {
    /**
     * 将给定事件回调存入队列
     *
     * @param callback 事件回调
     */
    fun register(callback: SourceCallback)

    /**
     * The default does nothing, for queues that never hold callbacks back.
     */
    fun wakeUp() { }

    /**
     * The default is false, so the manager never trims a queue that does not override this.
     */
    fun isEmpty(): Boolean = false
}
