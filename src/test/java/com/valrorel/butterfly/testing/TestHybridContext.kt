package com.valrorel.butterfly.testing

import com.bytedance.news.common.service.manager.ServiceManager
import com.valrorel.butterfly.middleware.hybrid.context.HybridGlobalContext
import com.zenlafen.tasm.behavior.a_2
import org.json.JSONObject

/**
 * The host's hybrid settings for a test: which pages it blocks and the headers it sends. The
 * service manager keeps it for the app's later starts in this process, so the other members
 * answer as a host with no settings would.
 */
class TestHybridContext(
    private val enableBlock: Boolean,
    private val whiteHosts: List<String>,
    private val header: Map<String, String> = emptyMap()
) : HybridGlobalContext {
    override fun isDebugable() = false
    override fun globalProps(): Map<String, Any> = emptyMap()
    override fun enableBlock() = enableBlock
    override fun whiteHosts() = whiteHosts
    override fun whitePaths(): List<String> = emptyList()
    override fun userAgent(): Map<String, String> = emptyMap()
    override fun <S> getRetrofitService(url: String, serviceClass: Class<S>): S = throw UnsupportedOperationException(url)
    override fun getBehaviors() = emptyList<a_2>()
    override fun reportToTea(eventName: String, json: JSONObject) {}
    override fun envLabel() = ""
    override fun reportToSlardar(serviceName: String, catergory: JSONObject, metric: JSONObject, logextra: JSONObject) {}
    override fun header() = header

    /** Makes this the app's hybrid context. */
    fun register() = ServiceManager.registerService(HybridGlobalContext::class.java, this)
}
