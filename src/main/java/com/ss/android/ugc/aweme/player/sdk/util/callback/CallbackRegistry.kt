/*
 * Exposes one dispatch entry point; getRegistry always returns the VideoCallbackManager object,
 * whose dispatch simply forwards to its register.
 */
package com.ss.android.ugc.aweme.player.sdk.util.callback

/**
 * 事件注册入口，入参类型为 SourceCallback，定义了事件入队的方式，
 * 可通过此入口注册队列处理当前事件
 */
interface CallbackRegistry {

    /**
     * 将指定的事件回调存入队列
     *
     * @param callback 事件回调实例
     */
    fun dispatch(callback: SourceCallback)

    /**
     * 单例入口
     */
    companion object {
        @JvmStatic
        fun getRegistry(): CallbackRegistry {
            return VideoCallbackManager
        }
    }
}
