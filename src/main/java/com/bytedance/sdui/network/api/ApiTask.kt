package com.bytedance.sdui.network.api

/**
 * API任务接口
 */
interface ApiTask {

    /**
     * 开始请求数据
     */
    fun execute()
}
