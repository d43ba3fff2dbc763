/*
 * Service contract, looked up through ServiceLocator, for debug and server-environment switches:
 * one-time initializers, boolean flags for debug tooling and environments, host values and a cache
 * reset. FrescoDebugFlag reads isEnableFrescoDebug from it.
 */
package com.bytedance.flow.butterfly.debug

import com.bytedance.news.common.service.manager.IService

interface SpProjectService : IService {
    fun initDigGo()
    fun initETVerification()
    fun setFmWebDebuggingEnabled()

    fun enableBlock(): Boolean
    fun enableHybridTool(): Boolean
    fun isEnableFrescoDebug(): Boolean
    fun goToProject()
    fun getTestNetEnvHeader(): String
    fun isPPE(): Boolean
    fun isBoe(): Boolean
    fun isServerHttps(): Boolean
    fun isOnline(): Boolean
    fun isEnableJumpRecUserCheck(): Boolean
    fun isEnablePraiseDialogDebugMode(): Boolean
    fun jsbSafeHost(): List<String>
    fun settingsHost(): String
    fun isLocal(): Boolean
    fun clearEnvCache()
}
