/*
 * Sets up networking from an Application in a fixed order. TTNetHelper is initialized with the
 * context first, then a CommonHeaderInterceptor is passed to RetrofitUtils and NetInitializer
 * starts. Next the RetrofitHolder singleton is initialized, and a RetrofitHttpClient is passed
 * last.
 */
package com.valrorel.butterfly.middleware.network

import android.app.Application

import com.bytedance.ttnet.utils.RetrofitUtils
import com.valrorel.butterfly.middleware.network.retrofit.RetrofitHolder
import com.valrorel.butterfly.middleware.network.retrofit.ext.CommonHeaderInterceptor
import com.valrorel.butterfly.middleware.network.startup.NetInitializer

object NetworkBootstrap {
    /**
     * 网络库初始化
     */
    fun initialize(context: Application) {
        TTNetHelper.init(context)
        RetrofitUtils.a(CommonHeaderInterceptor())
        // 注入初始化操作
        NetInitializer.start()
        // 内部持有多个 Retrofit Map
        RetrofitHolder.getInstance().init()
        com.bytedance.common.utility.h.a(com.bytedance.flow.butterfly.applog.RetrofitHttpClient())

    }
}
