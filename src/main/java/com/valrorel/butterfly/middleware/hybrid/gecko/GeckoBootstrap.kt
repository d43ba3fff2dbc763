/*
 * Sets up the Gecko client at startup, driven by GeckoContext and AppInfoService. init runs a
 * fixed order: it passes BulletLogger to g.b_2, registers the access key with the "offlinex" root,
 * builds and applies the global config, turns on debug mode for local builds, and only then calls
 * e_2.a().i() and attaches a SettingsListener. The shared context field gates both the key
 * registration and the config step, so a missing GeckoContext leaves both undone. The settings
 * property stays null until the listener's no-argument callback fills it.
 */
package com.valrorel.butterfly.middleware.hybrid.gecko

import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.geckox.GeckoGlobalConfig
import com.bytedance.geckox.settings.model.GlobalConfigSettings
import com.bytedance.news.common.service.manager.a.KtServiceManager
import com.valrorel.butterfly.middleware.hybrid.BulletLogger
import com.valrorel.butterfly.middleware.hybrid.context.GeckoContext
import com.valrorel.butterfly.middleware.hybrid.context.HybridGlobalContext
import org.json.JSONObject
import java.io.File

object GeckoBootstrap {

  /**
   * Resolved once, when the object is first used; a null here makes registerAccessKey and
   * buildGlobalConfig do nothing and makes the listener look up an empty key.
   */
  val context = KtServiceManager.getService(GeckoContext::class)
  /**
   * Written only by SettingsListener, so readers must handle null before that callback has run.
   */
  var settings: com.bytedance.geckox.b_2? = null
    private set

  fun init() {
    com.bytedance.geckox.g.b_2.a(BulletLogger)
    //注册 accessKey，放在启动前调用。
    registerAccessKey()
    //初始化设置
    buildGlobalConfig()

    //local 版本开启调试模式
    if (KtServiceManager.getService(AppInfoService::class)?.isLocal == true) {
      com.bytedance.geckox.g.b_2.a();
    }

    // These two calls follow key registration and config on purpose, so the steps above must stay
    // ahead of them.
    com.bytedance.geckox.e_2.a().i()
    com.bytedance.geckox.e_2.a().a(SettingsListener())
  }

  private fun reportEvent(eventName: String, eventJson: JSONObject?) {
    // A missing payload is replaced by an empty JSONObject, so reportToTea never gets null.
    KtServiceManager.getService(HybridGlobalContext::class)?.reportToTea(eventName, eventJson ?: JSONObject())
  }

  private fun registerAccessKey() {
    context?.let {
      // This must match the rootDirectory given in buildGlobalConfig, since both point at
      // filesDir/offlinex.
      val rootDir = File(ProcessContext.application.filesDir, "offlinex").absolutePath
      com.bytedance.geckox.e_2.a().a(it.accessKey(), rootDir, HashMap(), 1);
    }
  }

  private fun buildGlobalConfig() {
    context?.let {
      //APP基础信息
      val deviceId =
        KtServiceManager.getService(AppInfoService::class)?.deviceId ?: "0"
      // deviceId falls back to "0", and a missing or non-numeric aid such as "12a" falls back to
      // 0L.
      val aid = KtServiceManager.getService(AppInfoService::class)?.aid?.toLongOrNull() ?: 0L

      // The net stack from context is used only if it is an h.d_2; any other value, or null, gets
      // a new h.a_2.
      val geckoConfig = GeckoGlobalConfig.Builder(ProcessContext.appContext)
        .netStack(it.getNetImpl() as? com.bytedance.geckox.h.d_2 ?: com.bytedance.geckox.h.a_2())
        .statisticMonitor(fun(s: String, jsonObj: JSONObject?): Unit? {
          reportEvent(s, jsonObj)
          // Returning null meets the Unit? return type that statisticMonitor expects.
          return null
        })
        .host(it.host())
        .appVersion(KtServiceManager.getService(AppInfoService::class)?.versionName)
        .appId(aid)
        .region("EN")
        .env(getEnvType())
        .deviceId(deviceId)
        .monitorConfig(MonitorConfig())
        .rootDirectory(File(ProcessContext.application.filesDir, "offlinex")).build()
      com.bytedance.geckox.e_2.a().a(geckoConfig)
    }

  }

  private fun getEnvType(): GeckoGlobalConfig.ENVType {
    return when {
      // BOE is checked first, so isBoe wins when both flags are true. isPpe maps to DEV, and
      // everything else maps to PROD, including a missing AppInfoService.
      KtServiceManager.getService(AppInfoService::class)?.isBoe == true -> GeckoGlobalConfig.ENVType.BOE
      KtServiceManager.getService(AppInfoService::class)?.isPpe == true -> GeckoGlobalConfig.ENVType.DEV
      else -> GeckoGlobalConfig.ENVType.PROD
    }
  }

  class SettingsListener : com.bytedance.geckox.settings.a.b_2() {
    override fun a(settings: GlobalConfigSettings?) {
    }

    override fun a() {
      // The key is read when the callback fires. If context is null, the lookup uses an empty
      // string.
      GeckoBootstrap.settings = com.bytedance.geckox.c_2.a(context?.accessKey() ?: "")
    }
  }
}
