/*
 * Contract that each Nita-managed view implements. A unique tag, scheduler type, watched view ids,
 * priority and TTL describe when and how the view is inflated. onViewInflated receives the created
 * view with its Activity. Defaults give a FrameLayout container, SINGLE thread mode and a
 * synchronous strategy.
 */
package com.bytedance.nita.api

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.nita.inflate.NitaInflateStrategy
import com.bytedance.nita.inflate.NitaSyncStrategy

interface NitaView {

    /**
     * 记录该View是唯一的
     */
    fun getTag(): String

    /**
     * 调度者的类型
     * NaitaSchdulerType提供了一个列表
     */
    fun getSchedulerType(): NitaSchdulerType

    /**
     * 定义需要监听的View的Id数组
     */
    fun getViewIds(): IntArray

    /**
     * View的优先级
     */
    fun getPriority(): Int

    /**
     * 该控件的回收策略
     */
    fun getTtlType(): TtlType

    /**
     * 创建控件
     */
    fun onViewInflated(view: View, activity: Activity, viewId: Int)

    /**
     * 提供一个默认的分发类型，子类可以重写
     */
    fun createContainer(context: Context): ViewGroup = FrameLayout(context)

    /**
     * 返回提供的创建View的线程
     */
    fun getThreadMode(): NitaThreadMode {
        return NitaThreadMode.SINGLE
    }

    fun getInflateStrategy(): NitaInflateStrategy {
        // Synchronous by default; NitaViewConfig overrides this to choose async when it is
        // configured.
        return NitaSyncStrategy
    }
}
