package com.bytedance.hybrid.spark.lifecycle

import com.bytedance.hybrid.spark.SparkContext
import com.bytedance.hybrid.spark.page.SparkViewInfo
import com.bytedance.lynx.hybrid.base.HybridLifecycle
import com.bytedance.lynx.hybrid.base.IHybridService

/**
 * Spark 生命周期事件处理抽象类
 */
@Suppress("unused")
abstract class AbstractSparkHandler : HybridLifecycle(), IHybridService {

    /**
     * 当附加到视图时回调
     */
    open fun onAttached(context: SparkContext?) {}

    /**
     * 当视图信息准备就绪时回调
     */
    open fun onViewInfoReady(context: SparkContext?, sparkViewInfo: SparkViewInfo) {}

    /**
     * 当URL变化时回调
     */
    open fun onUrlChanged(context: SparkContext?, newUrl: String?) {}

    /**
     * 当视图可见性变化时回调
     */
    open fun onVisibilityChanged(context: SparkContext?, visible: Boolean) {}

    /**
     * 当从视图分离时回调
     */
    open fun onDetached(context: SparkContext?) {}
}
