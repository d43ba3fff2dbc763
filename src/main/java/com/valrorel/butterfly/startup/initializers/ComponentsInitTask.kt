/*
 * Startup task that registers five components with the shared ComponentRegistry in a fixed order:
 * the handler, the feature component, the report controller and the permission tip provider,
 * followed by the AppLog middleware component.
 */
package com.valrorel.butterfly.startup.initializers

import com.bytedance.flow.butterfly.applog.MiddlewareAppLogComponent
import com.bytedance.flow.butterfly.component.ComponentRegistry
import com.bytedance.flow.butterfly.handler.ButterflyHandler
import com.bytedance.flow.butterfly.permission.DefaultPermissionTipProvider
import com.bytedance.flow.butterfly.report.ReportController
import com.bytedance.flow.butterfly.feature.ButterflyComponent
import com.bytedance.lego.init.model.f

class ComponentsInitTask : f() {
    override fun run() {
        ComponentRegistry.instance.register(ButterflyHandler())
        ComponentRegistry.instance.register(ButterflyComponent())
        ComponentRegistry.instance.register(ReportController())
        ComponentRegistry.instance.register(DefaultPermissionTipProvider())

        ComponentRegistry.instance.register(MiddlewareAppLogComponent())
    }
}
