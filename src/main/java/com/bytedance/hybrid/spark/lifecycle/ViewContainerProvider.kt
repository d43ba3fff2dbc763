package com.bytedance.hybrid.spark.lifecycle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Spark 容器提供者接口
 */
interface ViewContainerProvider {
    /**
     * 创建容器视图
     */
    fun createView(inflater: LayoutInflater, parent: ViewGroup?): View

    /**
     * 获取 Header 容器
     */
    fun getHeaderContainer(): ViewGroup?

    /**
     * 获取 Content 容器
     */
    fun getContentContainer(): ViewGroup

    /**
     * 获取 Footer 容器
     */
    fun getFooterContainer(): ViewGroup?
}
