/*
 * Supplies default answers for the NitaView contract so subclasses override only what they need: a
 * no-op inflation callback, the interface's own container, strategy and thread mode, an empty
 * view-id list and an activity-destroy TTL.
 */
package com.bytedance.nita.api

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bytedance.nita.inflate.NitaInflateStrategy

/**
 * BaseNitaView
 *
 * 基类控件，对一些默认值做了不同程度的定义。
 * 自定义View继承了该类，可以大幅减少复杂性。
 * 子类可以根据自己的情况进行覆盖。
 *
 */
abstract class NitaBaseView : NitaView {

    override fun onViewInflated(view: View, activity: Activity, viewId: Int) {

    }

    /**
     * 容器定义
     */
    override fun createContainer(context: Context): ViewGroup = super.createContainer(context)

    /**
     * 提供一个默认的策略，子类可以重写
     */
    override fun getInflateStrategy(): NitaInflateStrategy = super.getInflateStrategy()

    /*
    默认的viewId的集合是空
     */
    private val viewIds = arrayListOf<Int>()

    /*
    子类可以重写该方法，来改变返回的viewId
     */
    override fun getViewIds(): IntArray {
        // Each call copies the list into a new array; because this class never adds to the private
        // list, the result is empty unless a subclass overrides.
        return viewIds.toIntArray()
    }

    /**
     * 默认实现为该类型
     */
    override fun getTtlType(): TtlType = TtlType.ACTIVITY_DESTORY

    /**
     * 返回当前期望的线程
     */
    override fun getThreadMode(): NitaThreadMode = super.getThreadMode()
}
