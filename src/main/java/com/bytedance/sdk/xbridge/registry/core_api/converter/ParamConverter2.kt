/*
 * Turns the JSON arguments of a bridge call into Kotlin values, checked against the model
 * descriptors that XBridgeContext holds. convertParams is the entry point. It calls applyDefaults,
 * which writes declared defaults into the same JSONObject and then runs validateParams. After
 * that, convertValue converts each entry. A nested object whose field names a model class becomes
 * a dynamic Proxy backed by its JSONObject: getters convert values lazily on every call, and
 * toJSON rebuilds a plain JSONObject through convertModel.
 */
package com.bytedance.sdk.xbridge.registry.core_api.converter

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.sdk.xbridge.registry.core.FieldDescriptor
import com.bytedance.sdk.xbridge.registry.core.ModelDescriptor
import com.bytedance.sdk.xbridge.registry.core.XBridgeContext
import com.bytedance.sdk.xbridge.registry.core.annotation.DefaultType
import com.bytedance.sdk.xbridge.registry.core.errors.BridgeParamException
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseModel
import com.bytedance.sdk.xbridge.registry.core_api.JsonArrayMapper
import com.bytedance.sdk.xbridge.registry.core_api.JsonConverter
import java.lang.reflect.Proxy
import org.json.JSONArray
import org.json.JSONObject

object ParamConverter2 {

    /**
     * Accepts only Number and truncates toward zero, so 3.9 becomes 3; null and non-numbers throw
     * BridgeParamException instead.
     */
    private fun toInt(any: Any?): Int = when (any) {
        null -> throw BridgeParamException("the key is null")
        is Number -> any.toInt()
        else -> throw BridgeParamException("the key is not a number")
    }


    /**
     * Maps one raw JSON value to what callers receive: a model proxy, a list of proxies, a List, a
     * Map, or null for JSONObject.NULL; anything else passes through unchanged.
     */
    private fun convertValue(
        value: Any?,
        field: FieldDescriptor?,
        context: XBridgeContext
    ): Any? {
        return when {
            // Model checks come before the plain JSONArray and JSONObject branches. A null field
            // is not a model, so its JSONObject or JSONArray falls through to the plain branches.
            isJsonObjectModel(value, field) -> {
                createModelProxy(
                    field?.modelClass()?.java,
                    value as JSONObject,
                    context
                )
            }

            // Every element must be a JSONObject, because the cast inside the lambda throws for
            // any other element type.
            isArrayModel(value, field) -> {
                JsonArrayMapper.map(
                    value as JSONArray
                ) {
                    createModelProxy(
                        field?.modelClass()?.java,
                        it as JSONObject,
                        context
                    )
                }
            }

            value is JSONArray -> {
                JsonConverter.toList(value)
            }

            value is JSONObject -> {
                JsonConverter.toMap(value)
            }

            value == JSONObject.NULL -> {
                null
            }

            else -> {
                value
            }
        }
    }

    /**
     * The result is a HashMap, so key order from the JSONObject is not kept. validateParams
     * discards the result and uses this only to visit every entry.
     */
    private fun <R> mapEntries(obj: JSONObject, function: (Pair<String, Any?>) -> R): Map<String, R> {
        return HashMap<String, R>().apply {
            obj.keys().forEach { key ->
                put(key, function.invoke(key to obj.opt(key)))
            }
        }
    }

    /**
     * Builds a new JSONObject whose keys are the descriptor's field-map keys and whose values are
     * read by each field's keyName, recursing into nested models. A null descriptor yields null.
     */
    private fun convertModel(
        obj: JSONObject,
        descriptor: ModelDescriptor?,
        context: XBridgeContext
    ): JSONObject? {
        return descriptor?.let {
            descriptor.fields().mapValues { (_, field) ->
                val param = obj.opt(field.keyName())
                // fill in the declared default when the value is absent
                if ((param == null || param == JSONObject.NULL) && field.defaults().type() != DefaultType.NONE) {
                    // This writes into the source object. param still holds the earlier absent
                    // value, so it fails both model checks and the else branch picks up the
                    // default.
                    obj.put(field.keyName(), defaultValue(field.paramClass(), field))
                }
                val value =
                    if (field.modelClass() != XBaseModel.Marker::class && param is JSONObject) {
                        val model = context.modelDescriptors()[field.modelClass().java]
                        // The `!!` throws a NullPointerException when the context has no
                        // descriptor registered for the field's model class.
                        convertModel(param, model!!, context)
                    } else if (
                        field.modelClass() != XBaseModel.Marker::class && param is JSONArray) {
                        JsonArrayMapper.map(param) {
                            convertModel(
                                it as JSONObject,
                                context.modelDescriptors()[field.modelClass().java]!!,
                                context
                            )
                        }
                    } else {
                        // Reads obj again rather than using param, so that a default written just
                        // above is returned.
                        obj.opt(field.keyName())
                    }
                value
            }.let {
                JSONObject(it)
            }
        }
    }

    /**
     * XBaseModel.Marker is the modelClass for fields that are not models; any other class means
     * the value should be built into a proxy.
     */
    private fun isJsonObjectModel(value: Any?, field: FieldDescriptor?): Boolean {
        return value is JSONObject && field != null && field.modelClass() != XBaseModel.Marker::class
    }

    private fun isArrayModel(value: Any?, field: FieldDescriptor?): Boolean {
        return value is JSONArray && field != null && field.modelClass() != XBaseModel.Marker::class
    }

    /**
     * Looks up values by the descriptor's map key, not keyName. A required field that is absent or
     * JSON null fails. Only String, Number, Boolean, List and Map declared classes get a type
     * check; any other class passes unchecked.
     */
    private fun validateParams(descriptor: ModelDescriptor,obj: JSONObject){
        //参数检查
        descriptor.fields().forEach { name, field ->
            val param = obj.opt(name)
            if (field.isRequired() && (param == null || param == JSONObject.NULL)) {
                throw BridgeParamException("$name param is missing from input")
            }
            when (field.paramClass()) {
                String::class.java -> {
                    if (param != null && param != JSONObject.NULL && param !is String) {
                        throw BridgeParamException("$name param has wrong declared type. " +
                                "except string,but ${param.javaClass}")
                    }
                }

                Number::class.java -> {
                    if (param != null && param != JSONObject.NULL && param !is Number) {
                        throw BridgeParamException("$name param has wrong declared type. " +
                                "except number,but ${param.javaClass}")
                    }
                }

                Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType -> {
                    if (param != null && param != JSONObject.NULL && param !is Boolean) {
                        throw BridgeParamException("$name param has wrong declared type. " +
                                "except boolean,but ${param.javaClass}")
                    }
                }

                List::class.java -> {
                    if (param != null && param != JSONObject.NULL && param !is JSONArray) {
                        throw BridgeParamException("$name param has wrong declared type. " +
                                "except List ,but ${param.javaClass}")

                    }
                }

                Map::class.java -> {
                    if (param != null && param != JSONObject.NULL && param !is JSONObject) {
                        throw BridgeParamException("$name param has wrong declared type. except Map ,but ${param.javaClass}")
                    }
                }
            }
            //必须枚举值校验
            if (param != null && param != JSONObject.NULL && field.isEnum()) {
                when (field.paramClass()) {
                    String::class.java -> {
                        val enums = field.stringEnums()
                        // contains compares with equals, so a matching value must also be a
                        // String.
                        if (!enums.contains(param)) {
                            throw BridgeParamException("$name has wrong type.should be one of $enums but got $param")
                        }
                    }

                    Number::class.java -> {
                        val enums = field.intEnums()
                        // Because toInt truncates first, 2.7 passes when 2 is an allowed value.
                        if (!enums.contains(toInt(param))) {
                            throw BridgeParamException("$name has wrong value.should be one of $enums but got $param")
                        }
                    }

                    // For a Map field, each value in the map must be allowed. When the string list
                    // is non-empty it decides alone; otherwise the int list is used, and values
                    // are compared as they are, without toInt.
                    Map::class.java -> {
                        val strEnums:List<String> = field.stringEnums()
                        if (strEnums.isNotEmpty()) {
                            mapEntries(param as JSONObject) {
                                if (!strEnums.contains(it.second)) {
                                    throw BridgeParamException("$name has wrong value.should be one of $strEnums but got $param")
                                }
                            }
                        } else {
                            val intEnums: List<Int> = field.intEnums()
                            if (intEnums.isNotEmpty()) {
                                mapEntries(param as JSONObject) {
                                    if (!intEnums.contains(it.second)) {
                                        throw BridgeParamException("$name has wrong value.should be one of $intEnums but got $param")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills defaults only for fields that are absent or JSON null and whose default type is not
     * NONE, and only then validates. That order lets a required field with a default pass. A null
     * descriptor returns null and skips validation altogether.
     */
    private fun applyDefaults(
        descriptor: ModelDescriptor?,
        obj: JSONObject,
    ): ModelDescriptor? {

        return descriptor?.let { desc ->
            desc.fields().filterNot {
                (obj.opt(it.key) != null && obj.opt(it.key) != JSONObject.NULL)
                        || it.value.defaults().type() == DefaultType.NONE
            }.forEach { (key, value) ->
                //对any key类型设置默认值
                val defaultValue = defaultValue(value.paramClass(), value)
                obj.put(key, defaultValue)
            }
            validateParams(descriptor,obj)
            desc
        }
    }

    /**
     * For Number, INT and LONG choose intValue or longValue, and any other type falls back to
     * doubleValue. Boolean classes take boolValue, and every other class takes stringValue.
     */
    private fun defaultValue(c: Class<out Any>, field: FieldDescriptor): Any? {
        return if (c == Number::class.java) {
            when (field.defaults().type()) {
                DefaultType.INT -> field.defaults().intValue()
                DefaultType.LONG -> field.defaults().longValue()
                else -> field.defaults().doubleValue()
            }
        } else if (c == Boolean::class.javaPrimitiveType || c == Boolean::class.javaObjectType) {
            field.defaults().boolValue()
        } else {
            field.defaults().stringValue()
        }
    }

    /**
     * Returns null when the class is null, or when the context has no descriptor for it, because
     * applyDefaults then yields null. Object methods are answered by identity: equals is reference
     * equality, hashCode is identityHashCode, and toString is the class name followed by "@" and
     * that hash in hex.
     */
    private fun createModelProxy(
        c: Class<out XBaseModel>?,
        obj: JSONObject,
        context: XBridgeContext
    ): Any? {
        val defaultModel = c ?: return null
        return applyDefaults(context.modelDescriptors()[defaultModel], obj)?.let { descriptor ->
            Proxy.newProxyInstance(defaultModel.classLoader, arrayOf<Class<*>>(defaultModel)) { proxy, method, args ->
                if (method.declaringClass == Any::class.java) {
                    return@newProxyInstance when (method.name) {
                        "equals" -> proxy === args?.getOrNull(0)
                        "hashCode" -> System.identityHashCode(proxy)
                        else -> "${defaultModel.name}@${Integer.toHexString(System.identityHashCode(proxy))}"
                    }
                }
                // The match is by name only, so any method called toJSON rebuilds the object from
                // obj, including defaults applied earlier.
                if (method.name == "toJSON") {
                    return@newProxyInstance convertModel(obj, context.modelDescriptors()[defaultModel], context)
                }
                // A method missing from methodFields gives a null field, so whatever it reads is
                // converted as a plain value and never as a model.
                val field = descriptor.methodFields()[method]
                val value = obj.opt(field?.keyName())
                // Conversion runs on every call, so a nested model getter returns a fresh proxy
                // each time and reflects obj's current contents.
                return@newProxyInstance convertValue(value,field,context)
            }
        }
    }


    /**
     * Returns null when the context has no params descriptor. Keys in obj that the descriptor does
     * not declare get a null field and are converted as plain values.
     */
    fun convertParams(obj: JSONObject, context: XBridgeContext): Map<String, Any?>? {
        return applyDefaults(context.paramsDescriptor(), obj)?.let { descriptor ->
            mapEntries(obj) {
                val field = descriptor.fields()[it.first]
                val value = it.second
                convertValue(value,field,context)
            }
        }
    }
}
