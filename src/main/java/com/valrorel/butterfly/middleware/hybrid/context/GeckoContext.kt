/*
 * Host-supplied Gecko settings; XBridgeAuth.AuthHostDepend reads accessKey() from it through
 * KtServiceManager and falls back to an empty string when no implementation is registered.
 */
package com.valrorel.butterfly.middleware.hybrid.context

import com.bytedance.news.common.service.manager.IService

interface GeckoContext : IService {
    fun getNetCommonParam(): Map<String, String>
    fun accessKey(): String
    fun getNetImpl(): NetImpl
    fun defaultPrefixToAk(): Map<String, String>
    fun akToPrefixList(): List<String>
    fun prefetchList(): Set<String>
    fun host(): String
    fun monitorHost(): String

}
