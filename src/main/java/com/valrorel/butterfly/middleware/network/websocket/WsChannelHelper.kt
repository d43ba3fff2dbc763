/*
 * Builds a configuration for each WsChannelData, passes it with this object as listener to l.a,
 * and keeps the result keyed by that data. updateChannels rebuilds the configuration for keys that
 * are already stored and passes it to the stored object's a method. The configuration combines app
 * identity from AppInfoService with headers and URL parameters from NetHostParamService and
 * AppLog. The two a overrides forward everything they receive to WsChannelDispatcher.
 */
package com.valrorel.butterfly.middleware.network.websocket

import android.content.Context
import com.bytedance.applog.AppLog
import com.bytedance.bdinstall.Level
import com.bytedance.common.wschannel.a_2
import com.bytedance.common.wschannel.app.d_2
import com.bytedance.common.wschannel.i
import com.bytedance.common.wschannel.l
import com.bytedance.common.wschannel.model.WsChannelMsg
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.valrorel.butterfly.middleware.network.NetHostParamService
import com.ss.android.agilelogger.ALog
import org.json.JSONObject

object WsChannelHelper : d_2 {

    private val TAG = "WSChannelHelper"
    /**
     * This is a plain HashMap keyed by WsChannelData equality. Only data equal to a connected
     * entry can be found again by updateChannels.
     */
    private val channels: MutableMap<WsChannelData, i> = HashMap()

    private fun buildConfig(data: WsChannelData): a_2 {
        val appInfoService =
            com.bytedance.news.common.service.manager.a.KtServiceManager.getService(AppInfoService::class)
        val builder = a_2.a_3.a(data.channel)
        builder.a(data.appKey)
        builder.a(listOf(data.url))
        // When AppInfoService is missing, aid and versionCode fall back to -1 and iid falls back
        // to "0".
        builder.b(data.pid)
            .c(appInfoService?.aid?.toInt() ?: -1)
            .b(appInfoService?.deviceId)
            .c(appInfoService?.iid ?: "0")
            .d(appInfoService?.versionCode ?: -1)
        // The header map stays empty when NetHostParamService is missing, and in that case
        // builder.b is skipped below.
        val header = HashMap<String, String>()
        val netParamService =
            com.bytedance.news.common.service.manager.a.KtServiceManager.getService(NetHostParamService::class)
        netParamService?.let {
            it.getCommonHeaders()?.let { header.putAll(it) }
            // Token headers are added after the common headers, so the token value wins when both
            // use the same key.
            it.getTokenHeader()?.let { header.putAll(it) }
            val params = HashMap<String, Any>()
            val appContext = ProcessContext.getAppContext()
            AppLog.a(appContext, params, true, Level.L0)
            // Common URL parameters are put into params after the AppLog.a call, so they override
            // any keys that are already there.
            it.getCommonUrlParm()?.let {
                params.putAll(it)
            }
            // These four keys are always removed. qos_level is set last, so no earlier source can
            // change it from "2".
            params.run {
                remove("aid")
                remove("device_id")
                remove("version_code")
                remove("iid")
                put("qos_level", "2")
            }
            builder.a(params) // 通用参数 链接后通过 query string拼到url上
        }
        if (header.isNotEmpty()) {
            builder.b(header) // 握手时携带的header
        }
        return builder.a()
    }

    /**
     * 新增连接
     */
    fun connect(context: Context, channelInfo: List<WsChannelData>) {
        // Every entry gets a new l.a result, which replaces any map value already stored under
        // equal data.
        channelInfo.forEach {
            val wsChannel = l.a(
                context,
                buildConfig(it),
                this
            )
            channels[it] = wsChannel
        }
    }

    override fun a(event: com.bytedance.common.wschannel.event.a_2?, json: JSONObject?) {
        WsChannelDispatcher.dispatchEvent(event, json)
    }

    override fun a(msg: WsChannelMsg?) {
        // The log call runs before the null check, so a null message is still logged.
        ALog.i(TAG, msg?.m())
        if (msg == null) return
        WsChannelDispatcher.dispatchMessage(msg)
    }

    /**
     * 更新渠道
     */
    fun updateChannels(channelInfo: List<WsChannelData>) {
        channelInfo.forEach {
            // An entry that was never connected finds null and is skipped. A failure in
            // buildConfig or in a affects only that entry.
            runCatching {
                val wsChannel = channels[it]
                wsChannel?.a(buildConfig(it))
            }
        }
    }
}
