/*
 * Builds the config object that n_2.a_2 returns from fixed endpoint URL sets and the isBoe flag.
 * MiddlewareAppLogHelper.init hands the result on when it sets up AppLog.
 */
package com.bytedance.flow.butterfly.applog

import com.bytedance.applog.n_2
import com.bytedance.bdinstall.al
import com.bytedance.bdinstall.s

object AppLogConfigProvider {

  fun buildAppLogConfig(isBoe: Boolean): n_2 {
    val builder: n_2.a_2 = n_2.a_2()
    val initUrls = al("https://log.tracker.example/service/2/device_register/", "https://i.tracker.example/service/2/app_alert_check/")
    // isBoe reaches the builder only through this s(...) call. The other builder calls use the
    // same URLs whichever way the flag is set.
    builder.a(s(initUrls, true, isBoe))
    builder.a(arrayOf("https://log.tracker.example/service/2/app_log/"))
    builder.b(arrayOf("https://rtlog.tracker.example/service/2/app_log/"))
    builder.a("https://log.tracker.example/service/2/log_settings/")
    return builder.a()
  }

}
