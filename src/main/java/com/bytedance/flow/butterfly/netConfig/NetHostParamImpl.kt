/*
 * Supplies host-level settings to the network middleware. These are common URL parameters copied
 * from CommonUrlParams, and common headers that pick the environment and state the accepted image
 * formats. It also gives the hosts that share tokens, token headers for the API URL, and the
 * boePassHost and boePassPath lists. Each value is built fresh on every call from app-wide
 * singletons.
 */
package com.bytedance.flow.butterfly.netConfig

import com.bytedance.flow.butterfly.ApiHosts
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.messaging.CommonUrlParams
import com.fenleza.middleware.account.AccountManager
import com.valrorel.butterfly.middleware.network.NetHostParamService
import com.ss.android.token.TokenManager

class NetHostParamImpl : NetHostParamService {
    override fun getCommonUrlParm(): HashMap<String, String> {
        // Copying gives callers a map they can change without touching the shared parameters.
        return HashMap(CommonUrlParams.instance.getParams())
    }

    override fun getCommonHeaders(): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        // PPE wins over BOE: if both flags are set, only X-USE-PPE is added. A missing
        // AppInfoService adds neither header.
        if (com.bytedance.news.common.service.manager.a.KtServiceManager.getService(AppInfoService::class)?.isPpe == true) {
            hashMap["X-USE-PPE"] = "1"
        } else if (com.bytedance.news.common.service.manager.a.KtServiceManager.getService(AppInfoService::class)?.isBoe == true) {
            hashMap["X-USE-BOE"] = "1"
        }

        // X-TT-ENV is added only for a non-null, non-empty label, whatever the PPE/BOE choice was.
        com.bytedance.news.common.service.manager.a.KtServiceManager.getService(AppInfoService::class)?.let { appService ->
            appService.envirLabel?.let { label ->
                if (label.isNotEmpty()) {
                    hashMap["X-TT-ENV"] = label
                }
            }
        }
        hashMap["x-accept"] = "webp,jpeg"
        return hashMap as HashMap<String, String>
    }

    override fun getShareTokenList(): List<String> {
        return listOf(
            ApiHosts.instance.apiHost,
            "app-domain.example",
            "www.app-domain.example",
            "platform-one.example",
            "platform-two.example",
        )
    }

    override fun getTokenHeader(): MutableMap<String, String> {
        return TokenManager.getTokens(ApiHosts.instance.apiUrl)
    }

    override fun addShareConfigHost(shareCookieHosts: MutableList<String?>?) {
        // A null list becomes empty and null entries are dropped before the hosts are handed on.
        AccountManager.addShareTokens(shareCookieHosts.orEmpty().filterNotNull())
    }

    override fun boePassHost(): List<String> {
        val hosts = ArrayList<String>()

        hosts.add("cdn-assets.example")

        hosts.add(ApiHosts.instance.apiHost)

        return hosts
    }

    override fun boePassPath(): List<String> {
        // Always returns an empty list.
        val hosts = ArrayList<String>()
        return hosts
    }
}
