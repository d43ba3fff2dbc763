package com.bytedance.hybrid.spark.lifecycle

import com.bytedance.hybrid.spark.page.SparkView

/**
 * SparkViewObserver
 * 用于监听 SparkView 的生命周期事件，例如页面展示、隐藏等
 */
interface SparkViewObserver {

    /**
     * 当视图被展示时回调
     *
     * @param sparkPageView 展示的 SparkView 实例
     */
    fun onViewShown(sparkPageView: SparkView)

    /**
     * 当视图被隐藏时回调
     *
     * @param sparkPageView 隐藏的 SparkView 实例
     */
    fun onViewHidden(sparkPageView: SparkView)
}
