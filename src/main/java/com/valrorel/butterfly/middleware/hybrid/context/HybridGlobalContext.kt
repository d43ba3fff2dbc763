/*
 * Host-supplied global hybrid settings and hooks: debug flag, props, block and white-list
 * settings, headers, event reporting, and a factory for Retrofit service proxies.
 * XBridgeAuth.AuthHostDepend.doPost calls getRetrofitService with the URL it is about to call to
 * obtain a BridgePermissionAPI, and treats a missing implementation as a failed request.
 */
package com.valrorel.butterfly.middleware.hybrid.context

import com.bytedance.news.common.service.manager.IService
import com.zenlafen.tasm.behavior.a_2

import org.json.JSONObject

interface HybridGlobalContext : IService {
    fun isDebugable(): Boolean
    fun globalProps(): Map<String, Any>
    fun enableBlock(): Boolean
    fun whiteHosts(): List<String>
    fun whitePaths(): List<String>
    fun userAgent(): Map<String, String>
    @SuppressWarnings("unchecked")
    fun <S : Any?> getRetrofitService(url: String, serviceClass: Class<S>): S
    fun getBehaviors(): List<a_2>
    fun reportToTea(eventName: String, json: JSONObject)
    fun envLabel(): String
    fun reportToSlardar(serviceName: String, catergory: JSONObject, metric: JSONObject, logextra: JSONObject)
    fun header(): Map<String, String>
}
