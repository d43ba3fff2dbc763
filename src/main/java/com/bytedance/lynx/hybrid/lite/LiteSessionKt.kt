/*
 * Returns the LiteLoadSession registered on a HybridParam, creating one on first use so that later
 * calls share the same instance.
 */
package com.bytedance.lynx.hybrid.lite

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.param.LiteLoadSession

fun HybridParam.getOrCreateLiteLoadSession(): LiteLoadSession {
    MethodCollector.i(29115)
    val service = getService(LiteLoadSession::class.java)
        ?: LiteLoadSession().also {
            it.sessionId = getSessionId()
            putService(LiteLoadSession::class.java, it)
        }
    MethodCollector.o(29115)
    return service
}
