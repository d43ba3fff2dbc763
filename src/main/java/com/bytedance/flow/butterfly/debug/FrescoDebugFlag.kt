/*
 * Supplies Fresco's debug flag, recomputed on every get(). It is true only when the app info
 * service reports isLocal and the project service enables Fresco debugging; a missing service
 * gives false.
 */
package com.bytedance.flow.butterfly.debug

import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.facebook.common.internal.Supplier

object FrescoDebugFlag : Supplier<Boolean> {

    override fun get(): Boolean = checkFrescoFlag()

    private fun checkFrescoFlag(): Boolean {
        val appInfoService = ServiceLocator.getService(AppInfoService::class)
        if (appInfoService != null && appInfoService.isLocal) {
            val spProjectService = ServiceLocator.getService(SpProjectService::class)
            return spProjectService != null && spProjectService.isEnableFrescoDebug()
        }
        return false
    }
}
