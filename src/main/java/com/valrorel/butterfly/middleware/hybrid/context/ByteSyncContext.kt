/*
 * Host-supplied sync settings: service and channel IDs, sync and monitor hosts, and an optional
 * WsServiceProxy.
 */
package com.valrorel.butterfly.middleware.hybrid.context

import com.bytedance.news.common.service.manager.IService

interface ByteSyncContext:IService {
    fun syncServiceId(): Int
    fun syncChannelId(): Int
    fun wsServiceProxy() : WsServiceProxy?
    fun syncHost(): String
    fun syncMonitorHost(): String
}
