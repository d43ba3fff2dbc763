package com.valrorel.butterfly.startup.initializers

import com.bytedance.edu.common.roma.util.RomaConfig
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.route.PopupRouteHandler
import com.bytedance.flow.butterfly.route.WebUrlRouteHandler
import com.bytedance.flow.butterfly.route2.FromPageInterceptor
import com.bytedance.flow.butterfly.route2.LoginInterceptor
import com.bytedance.flow.butterfly.route2.MainTabInterceptor
import com.bytedance.flow.butterfly.route2.RecordHistoryInterceptor
import com.bytedance.flow.butterfly.route2.RouterIntentAdapter
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.lego.init.model.f
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.router.RouterUtils
import com.ss.android.agilelogger.ALog

/**
 * The smart router, which nothing else sets up: the app's own scheme (snssdk plus its aid, which
 * SchemeUtils routes with), the route adapter that gives a page its route model, the route
 * interceptors and handlers of route and route2, and roma's context and error listener.
 */
class SmartRouterInitializer : f() {
    override fun run() {
        val application = ProcessContext.application()
        RomaConfig.init(application) { type, params -> ALog.w("Roma", "$type $params") }
        ServiceManager.getService(AppInfoService::class.java)?.let { RouterUtils.addScheme("snssdk${it.aid}") }
        RouterUtils.setRouteAdapter(RouterIntentAdapter())
        RouterUtils.addInterceptor(FromPageInterceptor())
        RouterUtils.addInterceptor(RecordHistoryInterceptor())
        RouterUtils.addInterceptor(LoginInterceptor())
        RouterUtils.addInterceptor(MainTabInterceptor())
        RouterUtils.addRouteHandler(WebUrlRouteHandler())
        RouterUtils.addRouteHandler(PopupRouteHandler())
    }
}
