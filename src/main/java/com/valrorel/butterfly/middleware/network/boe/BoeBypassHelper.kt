package com.valrorel.butterfly.middleware.network.boe

import com.valrorel.butterfly.middleware.network.NetHostParamService
import org.json.JSONArray
import org.json.JSONObject

/**
 * The hosts and paths that bypass the test environment (BOE), as the network kernel reads them.
 */
object BoeBypassHelper {
    /** {"bypass_boe_host_list": [...], "bypass_boe_path_list": [...]}, or null without NetHostParamService. */
    fun bypassBoeJson(): String? {
        val service = com.bytedance.news.common.service.manager.a.KtServiceManager.getService(NetHostParamService::class) ?: return null
        return JSONObject()
            .put("bypass_boe_host_list", JSONArray(service.boePassHost()?.filterNotNull() ?: emptyList<String>()))
            .put("bypass_boe_path_list", JSONArray(service.boePassPath() ?: emptyList<String>()))
            .toString()
    }
}
