package com.bytedance.lynx.hybrid.bridge.legacy

import android.content.Context
import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.sdk.xbridge.protocol.entity.BridgeCall
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * The legacy bridge registry of one kit view: methods registered by name as [BridgeInfo]s; a call
 * whose method it has is a legacy call.
 */
class MetricParser {
    private val infos = ConcurrentHashMap<String, BridgeInfo>()
    private var contextRef: WeakReference<Context>? = null
    private var kitViewRef: WeakReference<KitView>? = null

    fun attachContext(context: Context) {
        contextRef = WeakReference(context)
    }

    fun bindKitView(ref: WeakReference<KitView>?) {
        kitViewRef = ref
    }

    fun register(info: BridgeInfo) {
        info.name?.let { infos[it] = info }
    }

    fun handles(call: BridgeCall): Boolean = infos.containsKey(call.methodName)

    fun release() {
        infos.values.forEach { it.method?.release() }
        infos.clear()
        kitViewRef = null
        contextRef = null
    }
}
