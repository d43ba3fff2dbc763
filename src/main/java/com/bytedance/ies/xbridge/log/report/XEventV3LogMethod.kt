/*
 * Flattens a bridge call's parameter map into string key/value pairs and forwards them, with the
 * event name, to the host log depend as a V3 event, then reports success. Each entry is converted
 * by its readable type: scalars become text via toString, nested maps and arrays become JSON text
 * via JsonConverter, and other types are dropped. If neither this method's context nor the global
 * DependContainer supplies a depend, nothing is sent, but the callback still succeeds.
 */
package com.bytedance.ies.xbridge.log.report

import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableType
import com.bytedance.ies.xbridge.base.runtime.depend.DependContainer
import com.bytedance.ies.xbridge.base.runtime.depend.IHostLogDepend
import com.bytedance.ies.xbridge.log.base.BaseEventV3LogMethod
import com.bytedance.ies.xbridge.log.model.XEventV3LogMethodParamModel
import com.bytedance.ies.xbridge.model.results.DefaultResult
import com.bytedance.ies.xbridge.util.JsonConverter

import java.util.LinkedHashMap

class XEventV3LogMethod : BaseEventV3LogMethod() {
    override fun handleEventV3Log(params: XEventV3LogMethodParamModel, callback: Callback,
                                  type: XBridgePlatformType) {
        val eventName: String = params.eventName
        val paramsMap = params.map
        // LinkedHashMap keeps keys in the order the iterator yields them, so the host sees
        // parameters in that order.
        val map: MutableMap<String, String> = LinkedHashMap()
        if (paramsMap != null) {
            val keyIterator = paramsMap.keyIterator()
            if (keyIterator != null) {
                while (keyIterator.hasNextKey()) {
                    val key = keyIterator.nextKey()
                    val value = paramsMap.get(key)
                    when (value!!.type) {
                        XReadableType.Boolean -> map[key] = value.asBoolean()!!.toString()
                        // Number goes through asDouble, so an integral 3 is sent as "3.0", while
                        // the Int branch sends "3".
                        XReadableType.Number -> map[key] = value.asDouble().toString()
                        XReadableType.Int -> map[key] = value.asInt().toString()
                        XReadableType.String -> map[key] = value.asString()
                        XReadableType.Map -> {
                            val mapValue = value.asMap()
                            // A null nested map or array leaves the key out entirely instead of
                            // storing an empty value.
                            mapValue?.let {
                                map[key] = JsonConverter.toJsonObject(it).toString()
                            }
                        }
                        XReadableType.Array -> {
                            val arrayValue = value.asArray()
                            arrayValue?.let {
                                map[key] = JsonConverter.toJsonArray(arrayValue).toString()
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }
        // A null params map still sends the event, with an empty map.
        getHostLogDepend()?.onEventV3Map(eventName, map)
        val finalResult = DefaultResult()
        callback.onSuccess(finalResult)
    }

    // Prefers the depend bound to this method, falling back to the global container
    private fun getHostLogDepend(): IHostLogDepend? {
        var depend = contextOf(DependContainer::class.java)?.hostLogDepend
        if (depend == null) {
            depend = DependContainer.getInstance()?.hostLogDepend
        }
        return depend
    }
}
