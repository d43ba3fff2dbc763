/*
 * Chooses the executor for bridge work: a DependContainer held by the given context comes first,
 * then the global DependContainer instance, and TTExecutors' normal executor serves only when
 * neither yields an executor.
 */
package com.bytedance.ies.xbridge.base.runtime.helper

import com.bytedance.common.utility.concurrent.TTExecutors
import com.bytedance.ies.xbridge.base.runtime.depend.DependContainer
import com.bytedance.ies.xbridge.model.context.XBridgeContext
import java.util.concurrent.ExecutorService

object ExecutorProvider {
    fun provideExecutor(context: XBridgeContext?): ExecutorService {
        // A null context, or one without a container, falls through to the global instance.
        val dependContainer = context?.provideInstance(DependContainer::class.java)
        val threadPoolDepend = dependContainer?.getThreadPoolExecutorDepend()
                ?: DependContainer.getInstance()?.getThreadPoolExecutorDepend()
        // 如果宿主没有提供ThreadExecutor的实现，则使用默认的实现
        return threadPoolDepend?.getNormalThreadExecutor() ?: TTExecutors.getNormalExecutor()
    }
}
