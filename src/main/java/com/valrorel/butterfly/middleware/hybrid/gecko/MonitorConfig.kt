/*
 * Supplies monitor settings to the Gecko config from AppInfoService and GeckoContext. A missing
 * service gives empty strings or an empty map, the package id is always empty, and isOversea is
 * always true.
 */
package com.valrorel.butterfly.middleware.hybrid.gecko

import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.geckox.GeckoGlobalConfig
import com.bytedance.news.common.service.manager.a.KtServiceManager
import com.valrorel.butterfly.middleware.hybrid.context.GeckoContext

class MonitorConfig : GeckoGlobalConfig.IMonitorConfig {

  private val context = KtServiceManager.getService(GeckoContext::class)

  override fun getChannel(): String {
    return KtServiceManager.getService(AppInfoService::class)?.channel ?: ""
  }

  override fun getCommonParams(): Map<String, String> {
    // Copies the map so the removals below never change the one returned by getNetCommonParam. The
    // four device identifier keys are then dropped from the copy.
    return HashMap(context?.getNetCommonParam() ?: emptyMap()).apply {
      remove("mac_address")
      remove("uuid")
      remove("openudid")
      remove("oaid")
    }
  }

  override fun getMonitorHost(): String {
    return context?.monitorHost() ?: ""
  }

  override fun getPackageId(): String {
    return ""
  }

  override fun getUpdateVersionCode(): String {
    return KtServiceManager.getService(AppInfoService::class)?.updateVersionCode?.toString() ?: ""
  }

  override fun isOversea(): Boolean {
    return true
  }
}
