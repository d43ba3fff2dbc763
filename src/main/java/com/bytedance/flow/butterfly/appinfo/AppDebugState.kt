/*
 * Answers whether debug or local-test behaviour applies, using the registered AppInfoService when
 * there is one.
 */
package com.bytedance.flow.butterfly.appinfo

import com.bytedance.flow.butterfly.util2.DebugBuildChecker
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.news.common.service.manager.ext.ServiceLocator

object AppDebugState {
    fun isDebuggable(): Boolean {
        return ServiceLocator.getService(AppInfoService::class)?.isApkDebuggable
            ?: DebugBuildChecker.isDebuggable(ProcessContext.getAppContext())
    }

    /**
     * False when no service is registered; otherwise it needs both a local-test channel and a
     * debuggable build.
     */
    fun isLocalTest(): Boolean {
        return ServiceLocator.getService(AppInfoService::class)?.let {
            it.isLocal && isDebuggable()
        } ?: false
    }
}
