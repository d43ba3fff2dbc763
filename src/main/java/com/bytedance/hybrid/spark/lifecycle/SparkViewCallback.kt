package com.bytedance.hybrid.spark.lifecycle

import android.view.View
import com.bytedance.hybrid.spark.page.SparkView

/**
 * 页面视图就绪回调接口
 */
interface SparkViewCallback {
    /**
     * 当页面视图准备就绪时回调
     * @param view 就绪的视图对象
     * @param sparkView 页面视图实例
     */
    fun onPageViewReady(view: View, sparkView: SparkView)
}
