/*
 * Hooks for outside code to prepare and release a view's resources.
 */
package com.bytedance.nita.api

/**
 * 提供外部管理View的生命周期。
 */
interface NitaLifecycleListener {

    fun prepare()

    /**
     *  释放一些无用的资源引用
     */
    fun release()
}
