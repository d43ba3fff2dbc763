package com.fenleza.middleware.thirdparty.facebook

import android.content.Context
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.news.common.service.manager.a.KtServiceManager
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior

/**
 * Turns on Facebook SDK debug mode and app-event logging only in local builds; otherwise it
 * changes nothing.
 */
object FacebookHelper {

  private val TAG = "FacebookHelper"

  fun configureSdk(context: Context) {
    // The comparison to true makes a missing AppInfoService count as not local.
    if (KtServiceManager.getService(AppInfoService::class)?.isLocal == true) {
      FacebookSdk.setIsDebugEnabled(true)
      FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
    }
  }

}
