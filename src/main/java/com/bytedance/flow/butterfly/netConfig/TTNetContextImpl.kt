/*
 * Gives the network library its context values: user id, API URL, host suffix and privacy consent.
 * It also provides named SharedPreferences from KevaPreferencesCache and the CA-policy choice. All
 * are read from app-wide singletons on each call.
 */
package com.bytedance.flow.butterfly.netConfig

import android.content.SharedPreferences
import com.bytedance.flow.butterfly.ApiHosts
import com.bytedance.flow.butterfly.debug.SpProjectService
import com.bytedance.flow.butterfly.home.PrivacyPreferences
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.fenleza.middleware.account.AccountManager
import com.valrorel.butterfly.middleware.network.TTNetContextService

class TTNetContextImpl : TTNetContextService {
    override fun getUserID(): String {
        // Returns the signed-in user's id as a string, and "0" when none is set.
        return (AccountManager.getUserId() ?: 0L).toString()
    }

    override fun getApiUrl(): String {
        return ApiHosts.instance.apiUrl
    }

    override fun getSP(name: String?): SharedPreferences? {
        // A null name becomes the empty string; the application from ProcessContext is passed as
        // the context.
        return KevaPreferencesCache.getPreferences(
            ProcessContext.getApplication(),
            name.orEmpty(),
            true
        )
    }

    override fun getHostSuffix(): String {
        return "app-domain.example"
    }

    override fun isPrivacyEnable(): Boolean {
        return PrivacyPreferences.isPrivacyGranted()
    }

    override fun isSelfCAPolicy(): Boolean {
        // Returns true unless SpProjectService reports isLocal; if that service is missing, the
        // result is also true.
        return !(com.bytedance.news.common.service.manager.a.KtServiceManager.getService(SpProjectService::class)?.isLocal()
            ?: false)
    }
}
