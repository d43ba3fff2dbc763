/*
 * Callback contract that receives ResponseData after a successful network request, plus a start
 * notification.
 */
package com.bytedance.sdui.network.api

import com.bytedance.sdui.config.ResponseData

interface ApiListener {

    /**
     * 网络请求成功回调
     * @param data 服务端返回的数据
     */
    fun onResponse(data: ResponseData)

    fun onStart()
}
