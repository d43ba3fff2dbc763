/*
 * Implements AppInfoService by forwarding most values to AppBuildInfo, the project settings
 * service and the tracker service. Each property is recomputed on every access, with no caching of
 * its own. Values whose source service is not registered fall back to fixed defaults.
 */
package com.bytedance.flow.butterfly.appinfo

import android.content.pm.ApplicationInfo
import com.bytedance.flow.butterfly.applog.IBdTrackerService
import com.bytedance.flow.butterfly.debug.SpProjectService
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.news.common.service.manager.ext.ServiceLocator

class AppInfoServiceImpl: AppInfoService {

    /**
     * Looked up once at construction, so a provider registered later is not seen by isBoe, isPpe,
     * serverHttps or setFmWebDebuggingEnabled; envirLabel looks it up on each access instead.
     */
    private val spProjectProvider: SpProjectService? = ServiceLocator.getService(SpProjectService::class)


    /** The app's id at its server: the setting AID_PROPERTY (a system property), else the builder's placeholder. */
    override val aid: String
        get() = System.getProperty(AID_PROPERTY, "YOUR_AID")

    override val channel: String
        get() = AppBuildInfo.getChannel() ?: "update"

    /**
     * Integer division drops the last two digits: a raw code of 12345 gives 123, and the fallback
     * 1000 gives 10.
     */
    override val versionCode: Int
        get() = AppBuildInfo.getVersionCode() / 100

    override val updateVersionCode: Int
        get() = AppBuildInfo.getUpdateVersionCode()

    override val versionName: String
        get() = AppBuildInfo.getVersionName()

    override val appCnName: String
        get() = AppBuildInfo.getAppLabel()

    override val packageName: String
        get() = AppBuildInfo.getPackageName2()

    override val appIdCode: String
        get() = "YOUR_APP_ID_CODE"

    override val appIconId: Int
        get() = AppBuildInfo.getAppIconId()

    override val isApkDebuggable: Boolean
        get() = (ProcessContext.getAppContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    override val envirLabel: String
        get() = ServiceLocator.getService(SpProjectService::class)?.getTestNetEnvHeader() ?: ""

    /**
     * True only for the local_test and auto_test channels; AppDebugState.isLocalTest also requires
     * a debuggable build.
     */
    override val isLocal: Boolean
        get() = when(channel) {
            "local_test", "auto_test" -> true
            else -> false
        }

    override val isHost64: Boolean
        get() = AppBuildInfo.isHostAbi64()

    override val isBoe: Boolean
        get() = spProjectProvider?.isBoe() ?: false

    override val isPpe: Boolean
        get() = spProjectProvider?.isPPE() ?: false

    override val isOversea: Boolean
        get() = true

    /**
     * "0" means no tracker is registered, while iid uses an empty string in the same case.
     */
    override val deviceId: String
        get() = ServiceLocator.getService(IBdTrackerService::class)?.getDid() ?: "0"

    override val iid: String
        get() = ServiceLocator.getService(IBdTrackerService::class)?.getIid() ?: ""

    override val releaseBuild: String
        get() = AppBuildInfo.getReleaseBuild()

    /**
     * Defaults to HTTPS when no provider is registered.
     */
    override fun serverHttps(): Boolean {
        return spProjectProvider?.isServerHttps() ?: true
    }

    override fun setFmWebDebuggingEnabled() {
        spProjectProvider?.setFmWebDebuggingEnabled()
    }

    companion object {
        const val AID_PROPERTY = "butterfly.aid"
    }
}
