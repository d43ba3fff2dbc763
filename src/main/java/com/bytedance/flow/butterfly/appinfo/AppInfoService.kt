/*
 * Declares the app identity, build, environment and device facts that other code reads through the
 * service locator. It also declares a query for whether server requests use HTTPS and a call that
 * turns on web debugging.
 */
package com.bytedance.flow.butterfly.appinfo

import com.bytedance.news.common.service.manager.IService

interface AppInfoService: IService {
    val aid: String

    val iid: String

    val channel: String

    /**
     * Version code divided by 100.
     */
    val versionCode: Int

    val updateVersionCode: Int

    val versionName: String

    val appCnName: String

    val packageName: String

    val appIdCode: String

    val appIconId: Int

    val isApkDebuggable: Boolean

    val envirLabel: String

    val isLocal: Boolean

    val isHost64: Boolean

    val isBoe: Boolean

    val isPpe: Boolean

    val isOversea: Boolean

    val deviceId: String

    val releaseBuild: String

    /**
     * @return whether net request use https with server.
     */
    fun serverHttps(): Boolean

    fun setFmWebDebuggingEnabled()

}
