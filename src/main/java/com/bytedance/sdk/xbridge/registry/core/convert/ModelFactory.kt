package com.bytedance.sdk.xbridge.registry.core.convert

import com.bytedance.sdk.xbridge.registry.core.annotation.IDLModelField
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseModel
import com.bytedance.sdk.xbridge.registry.core_api.JsonConverter
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds bridge models: a proxy of the model interface over a JSON object. A getter (IDLModelField
 * with isGetter) reads its key, a setter writes it, toJSON gives the object. A nested model key
 * (IDLModelField.modelClass) reads as a model, or a list of models; a JSON object or array under a
 * plain key reads as a Map or List.
 */
object ModelFactory {

    /** An empty model, to fill through its setters. */
    @JvmStatic
    fun createModel(clazz: Class<*>): Any = proxy(clazz, JSONObject())

    /** A model over the values a page sent. */
    @JvmStatic
    fun createModel(clazz: Class<*>, json: JSONObject): Any = proxy(clazz, json)

    /** An empty model of the model interface named [name], which must be one of [clazz]'s kind. */
    @JvmStatic
    fun createModel(clazz: Class<*>, name: String): Any =
        createModel(Class.forName(name, false, clazz.classLoader).asSubclass(clazz))

    private fun proxy(clazz: Class<*>, json: JSONObject): Any =
        Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz), ModelHandler(json))

    private class ModelHandler(private val json: JSONObject) : InvocationHandler {
        override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
            when (method.name) {
                "toJSON" -> return json
                "toString" -> return json.toString()
                "hashCode" -> return System.identityHashCode(proxy)
                "equals" -> return proxy === args?.get(0)
            }
            val field = method.getAnnotation(IDLModelField::class.java) ?: return null
            if (!field.isGetter) {
                json.put(field.keyName, toJson(args?.get(0)))
                return null
            }
            return fromJson(json.opt(field.keyName), field, method.returnType)
        }

        private fun fromJson(value: Any?, field: IDLModelField, type: Class<*>): Any? {
            val modelClass = field.modelClass.java
            return when {
                value == null || value == JSONObject.NULL -> null
                value is JSONObject && modelClass != XBaseModel.Marker::class.java -> proxy(modelClass, value)
                value is JSONArray && modelClass != XBaseModel.Marker::class.java ->
                    (0 until value.length()).map { proxy(modelClass, value.getJSONObject(it)) }
                value is JSONObject -> JsonConverter.toMap(value)
                value is JSONArray -> JsonConverter.toList(value)
                value is Number -> number(value, type)
                else -> value
            }
        }

        private fun number(value: Number, type: Class<*>): Any = when (type) {
            Int::class.javaPrimitiveType, Int::class.javaObjectType -> value.toInt()
            Long::class.javaPrimitiveType, Long::class.javaObjectType -> value.toLong()
            Float::class.javaPrimitiveType, Float::class.javaObjectType -> value.toFloat()
            Double::class.javaPrimitiveType, Double::class.javaObjectType -> value.toDouble()
            else -> value
        }
    }

    private fun toJson(value: Any?): Any? = when (value) {
        null -> JSONObject.NULL
        is XBaseModel -> value.toJSON()
        is Map<*, *> -> JSONObject(value.entries.associate { it.key.toString() to toJson(it.value) })
        is List<*> -> JSONArray(value.map { toJson(it) })
        else -> value
    }
}
