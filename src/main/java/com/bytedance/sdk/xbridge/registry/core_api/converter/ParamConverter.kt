/*
 * Turns a bridge call's JSON parameters into a map of Kotlin values, and builds JSON from maps and
 * model proxies. parseParams first asks the registry, keyed by the host name from the config given
 * to setBridgeContext, for an XBridgeContext for the method class, and hands off to
 * ParamConverter2 when one exists. Otherwise it resolves a model interface and reads that
 * interface's BridgeParam-annotated getters. Each object on that path has missing defaults written
 * into the JSONObject itself and is validated before any value is converted. Nested objects and
 * arrays of annotated model types become dynamic proxies that read their backing JSONObject on
 * every getter call.
 */
package com.bytedance.sdk.xbridge.registry.core_api.converter

import com.bytedance.sdk.xbridge.registry.core.IDLXBridgeMethod
import com.bytedance.sdk.xbridge.registry.core.BridgeMethodConfig
import com.bytedance.sdk.xbridge.registry.core.ModelLookup
import com.bytedance.sdk.xbridge.registry.core.XBridgeContext
import com.bytedance.sdk.xbridge.registry.core.XBridgeRegistry
import com.bytedance.sdk.xbridge.registry.core.converter.IParamConverter
import com.bytedance.sdk.xbridge.registry.core.annotation.BridgeParam
import com.bytedance.sdk.xbridge.registry.core.annotation.DefaultType
import com.bytedance.sdk.xbridge.registry.core.annotation.IntEnum
import com.bytedance.sdk.xbridge.registry.core.annotation.StringEnum
import com.bytedance.sdk.xbridge.registry.core.errors.BridgeParamException
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseModel
import com.bytedance.sdk.xbridge.registry.core_api.JsonArrayMapper
import com.bytedance.sdk.xbridge.registry.core_api.JsonConverter
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class ParamConverter : IParamConverter {
    /**
     * Only its hostName is read, in parseParams, to pick the registry; while it is null, find
     * receives a null host name.
     */
    private var bridgeContext: BridgeMethodConfig? = null

    fun setBridgeContext(bridgeContext: BridgeMethodConfig?) {
        this.bridgeContext = bridgeContext
    }

    /**
     * Throws rather than coercing, so a string such as "1" in an int-enum field fails validation
     * instead of being parsed.
     */
    private fun requireIntKey(key: Any?): Int {
        return when (key) {
            is Number -> key.toInt()
            null -> throw BridgeParamException("the key is null")
            else -> throw BridgeParamException("the key is not a number")
        }
    }

    private fun isNestedModelObject(value: Any?, param: BridgeParam?): Boolean {
        // A null param means no annotated getter, so the value is treated as a plain object.
        return (((value is JSONObject) && param != null && (param.type.java != XBaseModel.Plain::class.java)))
    }

    private fun isNestedModelArray(value: Any?, param: BridgeParam?): Boolean {
        return (((value is JSONArray) && param != null && (param.type.java != XBaseModel.Plain::class.java)))
    }

    /**
     * Order matters: the model checks come first, so a JSONObject or JSONArray with a non-Plain
     * declared type becomes proxies. Only the rest fall through to generic list and map
     * conversion. JSONObject.NULL becomes Kotlin null, and scalars pass through unchanged.
     */
    private fun convertValue(value: Any?, param: BridgeParam?): Any? {
        return when {
            isNestedModelObject(value, param) ->
                createModelProxy(param?.type?.java, value as JSONObject)
            isNestedModelArray(value, param) ->
                JsonArrayMapper.map(value as JSONArray) { createModelProxy(param?.type?.java, it as JSONObject) }
            value is JSONArray ->
                JsonConverter.toList(value)
            value is JSONObject ->
                JsonConverter.toMap(value)
            value == JSONObject.NULL -> null
            else -> value
        }
    }

    /**
     * Chooses by the getter's declared return type. A Number getter uses the field named by
     * DefaultType and falls back to intValue for any other type: DefaultType.LONG yields
     * longValue, while NONE yields intValue. Boolean getters, primitive or boxed, use
     * booleanValue, and every other return type gets objectValue.
     */
    private fun defaultValue(method: Method, param: BridgeParam): Any? {
        return when (method.returnType) {
            Number::class.java -> when (param.defaultValue.type) {
                DefaultType.DOUBLE -> param.defaultValue.doubleValue
                DefaultType.INT -> param.defaultValue.intValue
                DefaultType.LONG -> param.defaultValue.longValue
                else -> param.defaultValue.intValue
            }
            Boolean::class.java, Boolean::class.javaObjectType -> param.defaultValue.booleanValue
            else -> param.defaultValue.objectValue
        }
    }

    // Fills in declared defaults for absent keys, then validates the input against the annotations.
    private fun buildAnnotatedMethodMap(clazz: Class<*>?, jsonObject: JSONObject): HashMap<String, Pair<Method, BridgeParam>>? {
        // A null class gives null, which convertParams and createModelProxy pass on as their own
        // null result.
        if (clazz == null) return null
        // declaredMethods lists only methods declared on this interface, not inherited ones. Where
        // two getters share a BridgeParam name, the one met last overwrites the earlier map entry.
        val methods = clazz.declaredMethods
        val map = HashMap<String, Pair<Method, BridgeParam>>()
        methods.forEach { method ->
            method.getAnnotation(BridgeParam::class.java)?.let {
                map[it.name] = Pair(method, it)
            }
        }
        // Only keys absent from the object get defaults; a key present with JSONObject.NULL counts
        // as present and stays null. The put mutates the caller's JSONObject, so the defaults are
        // seen by later conversion and by a proxy's getters.
        val defaultValueParams = map.filterKeys { !jsonObject.has(it) && map[it]?.second?.defaultValue?.type != DefaultType.NONE }
        defaultValueParams.forEach { (name, value) ->
            jsonObject.put(name, defaultValue(value.first, value.second))
        }
        // Validation runs after defaults are written, so a required param that is absent but
        // declares a default passes the required check.
        validateParams(map, jsonObject)
        return map
    }

    /**
     * Returns a new HashMap keyed like the object; validateParams calls it only for the side
     * effect of running the function on each entry, which stops at the first throw.
     */
    private fun <R> JSONObject.mapValues(function: (Pair<String, Any?>) -> R): Map<String, R> {
        val result = HashMap<String, R>()
        for (key in keys()) {
            result[key] = function(Pair(key, opt(key)))
        }
        return result
    }

    /**
     * Each annotated param is checked in three steps: required presence, then type by the getter's
     * return type, then enum membership when validate is set. A null or JSONObject.NULL value
     * skips the last two, and return types not listed here, such as model interfaces, get no type
     * check.
     */
    private fun validateParams(map: HashMap<String, Pair<Method, BridgeParam>>, jsonObject: JSONObject) {
        map.forEach { (name, pair) ->
            val param = pair.second
            val method = pair.first
            val value = jsonObject.opt(name)
            if (param.required && (value == null || value == JSONObject.NULL)) {
                throw BridgeParamException("$name param is missing from input")
            }
            when (method.returnType) {
                String::class.java -> {
                    if (value != null && value != JSONObject.NULL && value !is String) {
                        throw BridgeParamException("$name param has wrong declared type. except string,but ${value.javaClass}")
                    }
                }
                Number::class.java -> {
                    if (value != null && value != JSONObject.NULL && value !is Number) {
                        throw BridgeParamException("$name param has wrong declared type. except number,but ${value.javaClass}")
                    }
                }
                Boolean::class.java, Boolean::class.javaObjectType -> {
                    if (value != null && value != JSONObject.NULL && value !is Boolean) {
                        throw BridgeParamException("$name param has wrong declared type. except boolean,but ${value.javaClass}")
                    }
                }
                // List and Map getters require the raw JSONArray or JSONObject at this point,
                // because conversion to Kotlin collections happens later in convertValue.
                List::class.java -> {
                    if (value != null && value != JSONObject.NULL && value !is JSONArray) {
                        throw BridgeParamException("$name param has wrong declared type. except List ,but ${value.javaClass}")
                    }
                }
                Map::class.java -> {
                    if (value != null && value != JSONObject.NULL && value !is JSONObject) {
                        throw BridgeParamException("$name param has wrong declared type. except Map ,but ${value.javaClass}")
                    }
                }
            }
            if (value != null && value != JSONObject.NULL && param.validate) {
                when (method.returnType) {
                    String::class.java -> {
                        method.getAnnotation(StringEnum::class.java).value.apply {
                            if (!this.contains(value)) {
                                throw BridgeParamException("$name has wrong type.should be one of ${this.contentToString()} but got $value")
                            }
                        }
                    }
                    // The value is truncated by requireIntKey first, so for an enum of [1, 2] an
                    // input of 2.5 passes as 2.
                    Number::class.java -> {
                        method.getAnnotation(IntEnum::class.java).value.apply {
                            if (!this.contains(requireIntKey(value))) {
                                throw BridgeParamException("$name has wrong value.should be one of ${this.contentToString()} but got $value")
                            }
                        }
                    }
                    Map::class.java -> {
                        // Map values are checked against the enum annotation, a string enum taking precedence
                        method.getAnnotation(StringEnum::class.java)?.value?.apply {
                            (value as JSONObject).mapValues {
                                if (!this.contains(it.second)) {
                                    throw BridgeParamException("$name has wrong value.should be one of ${this.contentToString()} but got $value")
                                }
                            }
                        } ?: method.getAnnotation(IntEnum::class.java)?.value?.apply {
                            (value as JSONObject).mapValues {
                                if (!this.contains(requireIntKey(it.second))) {
                                    throw BridgeParamException("$name has wrong value.should be one of ${this.contentToString()} but got $value")
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Building the annotated map fills defaults into the nested object and validates it once, at
     * creation. Later getter calls read that same object, so changes made to it afterwards show
     * through the proxy.
     */
    private fun createModelProxy(clazz: Class<*>?, jsonObject: JSONObject): Any? {
        if (clazz == null) return null
        if (buildAnnotatedMethodMap(clazz, jsonObject) == null) return null
        // The proxy implements only clazz and stores no converted copies. Each getter call runs
        // convertValue again, so nested proxies and lists are rebuilt every time.
        return Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz), object : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method, args: Array<out Any>?): Any? {
                // toJSON is matched by name alone, whatever its annotation or arguments.
                if (method.name == "toJSON") {
                    return buildJson(clazz, jsonObject)
                }
                // Interface methods other than toJSON are expected to carry BridgeParam; the
                // unannotated Object methods are answered here.
                val param = method.getAnnotation(BridgeParam::class.java)
                    ?: return when (method.name) {
                        "equals" -> proxy === args?.getOrNull(0)
                        "hashCode" -> System.identityHashCode(proxy)
                        "toString" -> jsonObject.toString()
                        else -> null
                    }
                val value = jsonObject.opt(param.name)
                return convertValue(value, param)
            }
        })
    }

    /**
     * Every key in the input is converted, including keys with no annotated getter; those get a
     * null param and become plain lists, maps or scalars.
     */
    private fun convertParams(jsonObject: JSONObject, clazz: Class<*>?): Map<String, Any?>? {
        val annotatedMap = buildAnnotatedMethodMap(clazz, jsonObject) ?: return null
        return jsonObject.mapValues {
            val value = it.second
            val methodPair = annotatedMap[it.first]
            val param = methodPair?.second
            convertValue(value, param)
        }
    }

    /**
     * Only getters whose BridgeParam has isOutput set are written; a null class yields an empty
     * object. A missing or null output with a declared default is first written back into the
     * input object, and that value is then emitted.
     */
    private fun buildJson(clazz: Class<*>?, jsonObject: JSONObject): JSONObject {
        val output = JSONObject()
        val methods = clazz?.declaredMethods?.filter {
            it.getAnnotation(BridgeParam::class.java)?.isOutput == true
        } ?: return output
        methods.forEach { method ->
            val param = method.getAnnotation(BridgeParam::class.java)
            val value = jsonObject.opt(param.name)
            if ((value == null || value == JSONObject.NULL) && param.defaultValue.type != DefaultType.NONE) {
                jsonObject.put(param.name, defaultValue(method, param))
            }
            val type = param.type.java
            // Nested models are serialized from the value as it was before any default was filled in
            output.put(param.name, when {
                ((type != XBaseModel.Plain::class.java) && (value is JSONObject)) ->
                    buildJson(type, value)
                ((type != XBaseModel.Plain::class.java) && (value is JSONArray)) ->
                    JsonArrayMapper.map(value) { buildJson(type, it as JSONObject) }
                else -> jsonObject.opt(param.name)
            })
        }
        return output
    }

    /**
     * Ignores clazz and serializes the map as given, with no annotation checks or defaults.
     */
    override fun fromMap(map: Map<String, Any?>, clazz: Class<out IDLXBridgeMethod>): Any? {
        return toJsonParams(map, clazz)
    }

    /**
     * value must be a JSONObject; the unchecked cast throws for anything else, null included.
     */
    override fun fromJson(value: Any?, clazz: Class<out IDLXBridgeMethod>): Map<String, Any?>? {
        return parseParams(value as JSONObject, clazz)
    }

    override fun parseParams(params: JSONObject, clazz: Class<out IDLXBridgeMethod>): Map<String, Any?>? {
        // A registered XBridgeContext for clazz under this host takes priority. The model-class
        // path applies only without one, and null is returned when neither is found.
        val methodList = XBridgeRegistry.find(bridgeContext?.hostName)?.methods()
        val context = methodList?.get(clazz) as XBridgeContext?
        if (context != null) {
            return ParamConverter2.convertParams(params, context)
        }
        val modelClass = ModelLookup.findModelClass(clazz)
        if (modelClass != null) {
            return convertParams(params, modelClass)
        }
        return null
    }

    /**
     * Delegates entirely to JsonConverter; clazz is not used.
     */
    override fun toJsonParams(params: Map<String, Any?>, clazz: Class<out IDLXBridgeMethod>): JSONObject {
        return JsonConverter.toJson(params)
    }
}
