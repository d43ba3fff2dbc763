package com.bytedance.flow.butterfly.algorithm.ilasdk

import android.os.Build
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.ilasdk.IlaConfig
import com.bytedance.ilasdk.IlaSdk
import com.bytedance.ilasdk.jni.ILASDKError
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.ss.android.agilelogger.ALog

/**
 * Starts the album scanner once, from the app's start (ILAInitTask), with the app's own
 * identity, and keeps whether that worked for the album, which scans only after a good init.
 */
object IlaSdkManager {
    private const val TAG = "IlaSdkManager"

    @Volatile
    private var initialized = false

    @Volatile
    private var initFailed = false

    @Synchronized
    fun initialize() {
        if (initialized) return
        val app = ProcessContext.application()
        val info = ServiceLocator.get(AppInfoService::class)
        val code = IlaSdk.init(
            IlaConfig(
                context = app,
                appId = info?.aid.orEmpty(),
                appName = info?.appCnName.orEmpty(),
                appVersion = info?.versionName.orEmpty(),
                deviceId = info?.deviceId.orEmpty(),
                deviceType = Build.MODEL.orEmpty(),
                deviceName = Build.DEVICE.orEmpty(),
                modelCacheDir = IlaModelLoader.getModelDir(app).path,
            )
        )
        initFailed = code != ILASDKError.kILASucc.swigValue()
        initialized = true
        ALog.i(TAG, "ila sdk init: $code")
    }

    fun isInitialized(): Boolean = initialized

    fun isInitFailed(): Boolean = initFailed
}
