package com.bytedance.hybrid.spark.lifecycle

import android.content.Context
import android.view.View

/**
 * loading 实现
 */
interface LoadingViewProvider {
    /**
     * 创建loading view
     * @return loading view 不能为null
     */
    fun createView(context: Context): View

    /**
     * 设置loading进度
     * @param progress 当前页面进度
     */
    fun setProgress(progress: Int)

    /**
     * 设置loading view是否可见
     * @param visible 是否可见
     */
    fun setLoadingVisible(visible: Boolean)
}
