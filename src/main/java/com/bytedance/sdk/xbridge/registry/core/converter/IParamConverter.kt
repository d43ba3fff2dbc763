package com.bytedance.sdk.xbridge.registry.core.converter

import com.bytedance.sdk.xbridge.registry.core.IDLXBridgeMethod
import org.json.JSONObject

/**
 * Turns a page's params for an IDL method into values (checked against the method's models) and
 * values back into a page's JSON.
 */
interface IParamConverter {
    fun fromMap(map: Map<String, Any?>, clazz: Class<out IDLXBridgeMethod>): Any?

    fun fromJson(value: Any?, clazz: Class<out IDLXBridgeMethod>): Map<String, Any?>?

    fun parseParams(params: JSONObject, clazz: Class<out IDLXBridgeMethod>): Map<String, Any?>?

    fun toJsonParams(params: Map<String, Any?>, clazz: Class<out IDLXBridgeMethod>): JSONObject
}
