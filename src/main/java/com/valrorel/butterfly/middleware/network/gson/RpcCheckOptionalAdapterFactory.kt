/*
 * Patches JSON objects during Gson reading so that a non-nullable Kotlin property that is missing
 * or null gets a default before the normal adapter binds it. Defaults are false, 0, a space, an
 * empty string, an empty object or array, or the first enum constant's name. The created adapter
 * parses the input into a tree, deep-copies it, finds each property's JSON key from the cached
 * @SerializedName mappings and checks it against the cached Kotlin property types. It then patches
 * the copy and hands it to the delegate adapter. Both caches are keyed by class and can be filled
 * early with warmUp, and a failure while patching falls back to the unmodified tree.
 */
package com.valrorel.butterfly.middleware.network.gson

import android.util.Log
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.services.apm.api.ApmErrorReporter
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.ss.android.agilelogger.ALog
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KType
import kotlin.reflect.full.isSubclassOf
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.jvmErasure
import kotlin.reflect.typeOf

/**
 * 修复服务端返回JSON但缺失字段导致Kotlin注入与当前对象bind失败，报crash
 *
 */
internal class RpcCheckOptionalAdapterFactory : TypeAdapterFactory {

    companion object {
        private const val TAG = "RpcCheckOptionalAdapterFactory"

        // 这里只是两个缓存容器，不会体现真正的Kotlin对象内部属性，因为内部属性可以随意变更
        private val fieldNameCache = ConcurrentHashMap<Class<*>, Map<String, String>>()
        /**
         * Both caches are concurrent maps so adapters used on different threads can share them,
         * and a stored entry is reused on later lookups instead of running reflection again.
         */
        private val propertyCache = ConcurrentHashMap<Class<*>, List<Pair<String, KType>>>()

        /**
         * 进行JSON dataClass名称缓存，方便后续JSON解析过程中直接取用
         */
        fun warmUp(clazz: Class<*>?) {
            // Calling this before the first parse moves the reflection cost off the parsing path,
            // and the timing is logged only when ProcessContext reports the main process.
            getSerializedNames(clazz, isLog = true)
            getProperties(clazz, isLog = true)
        }

        /**
         * 获取字段序列化名称
         */
        private fun getSerializedNames(clazz: Class<*>?, isLog: Boolean = false): Map<String, String> {
            // A null class yields an empty map that is not stored in the cache.
            clazz ?: return mutableMapOf()

            return if (fieldNameCache.containsKey(clazz)) {
                fieldNameCache[clazz] ?: emptyMap()
            } else {
                val startTime = System.currentTimeMillis()
                val fieldMap = mutableMapOf<String, String>()
                // Fields declared on this class and on its superclasses are read.
                generateSequence<Class<*>>(clazz) { it.superclass }.flatMap { it.declaredFields.asSequence() }.forEach { field ->
                    val name = field.name
                    val serializedName = field.getAnnotation(SerializedName::class.java)?.value
                    // Fields whose annotation is absent or blank are left out, so callers fall
                    // back to the property name. If a subclass and a superclass declare the same
                    // field name, the superclass entry is visited later and overwrites the
                    // subclass entry.
                    if (name.isNotBlank() && serializedName?.isNotBlank() == true) {
                        fieldMap[name] = serializedName
                    }
                }
                if (isLog && ProcessContext.isMainProcess()) {
                    Log.d(TAG, "field cache: $clazz, ${System.currentTimeMillis() - startTime}ms")
                }
                fieldNameCache[clazz] = fieldMap
                fieldMap
            }
        }

        /**
         * 获取对象属性列表，这样更准确一些
         */
        private fun getProperties(clazz: Class<*>?, isLog: Boolean = false): List<Pair<String, KType>> {
            clazz ?: return emptyList()
            return if (propertyCache.containsKey(clazz)) {
                propertyCache[clazz] ?: emptyList()
            } else {
                val startTime = System.currentTimeMillis()
                // Kotlin reflection is used because it carries each property's nullability, which
                // decides below whether a default is needed; memberProperties also includes
                // inherited properties.
                val properties = clazz.kotlin.memberProperties.map { it.name to it.returnType }
                propertyCache[clazz] = properties
                if (isLog && ProcessContext.isMainProcess()) {
                    Log.d(TAG, "prop cache: $clazz, ${System.currentTimeMillis() - startTime}ms")
                }
                properties
            }
        }

    }

    /**
     * 修复后的json
     */
    private fun <T> checkJsonElement(type: TypeToken<T>, element: JsonElement): JsonElement {
        val startTime = System.currentTimeMillis()
        try {
            // The copy is patched so that, if patching throws midway, the caller's element is
            // returned untouched by the fallback at the end.
            val jsonObject: JsonObject = element.asJsonObject.deepCopy()
            fillMissingFields(type.rawType, jsonObject)
            return jsonObject
        } catch (e: Throwable) {
            ALog.e(TAG, "check error: $e")
            ApmErrorReporter.report(e)
            e.printStackTrace()
        } finally {
            val totalTime = System.currentTimeMillis() - startTime
            // Parses that take under one millisecond measure as 0 and are not logged.
            if (totalTime > 0) {
                Log.d(TAG, "total cost: ${totalTime}ms, ${type.rawType}")
            }
        }
        return element
    }

    /**
     * 为缺失或为null的非空属性补充默认值
     */
    private fun fillMissingFields(clazz: Class<*>?, jsonObject: JsonObject?) {
        clazz ?: return
        jsonObject ?: return
        // Only a raw Map target takes this path, and only its first key is examined. For example,
        // {"a": null} gets {"a": {}} because the Map rule adds an empty object.
        if (clazz == Map::class.java) {
            val key = jsonObject.keySet().firstOrNull() ?: return
            val curTypeKt = typeOf<Map<*, *>>()
            val value = jsonObject.get(key)
            if (value == null || value is JsonNull) {
                fillDefaultValue(key, curTypeKt, jsonObject)
            }

        } else {
            val fieldNames = getSerializedNames(clazz)
            val properties = getProperties(clazz)
            properties.map {
                val (field, curTypeKt) = it
                // A property without a non-blank @SerializedName has no entry in fieldNames, so
                // its own name is used as the key.
                val key = fieldNames[field] ?: field
                val value = jsonObject.get(key)
                if (key.isEmpty()) {
                    ALog.w(TAG, "warn >>> $clazz, $key, $curTypeKt, ${jsonObject.keySet()}")
                }
                // A nullable property may stay absent or null. For example, a non-null Int
                // property count annotated with "cnt" and no "cnt" key in the JSON gets "cnt": 0.
                if ((value == null || value is JsonNull) && !curTypeKt.isMarkedNullable) {
                    fillDefaultValue(key, curTypeKt, jsonObject)
                }
            }
        }
    }

    private fun fillDefaultValue(key: String, curTypeKt: KType, jsonObject: JsonObject) {
        // Branches are tried in order and the first matching supertype wins. Int, Long and Double
        // all erase to subclasses of Number, so each receives 0.
        when {
            curTypeKt.jvmErasure.isSubclassOf(Boolean::class) -> jsonObject.addProperty(key, false)

            curTypeKt.jvmErasure.isSubclassOf(Number::class) -> jsonObject.addProperty(key, 0)

            curTypeKt.jvmErasure.isSubclassOf(Char::class) -> jsonObject.addProperty(key, ' ')

            curTypeKt.jvmErasure.isSubclassOf(String::class) -> jsonObject.addProperty(key, "")

            curTypeKt.jvmErasure.isSubclassOf(Map::class) -> jsonObject.add(key, JsonObject())

            curTypeKt.jvmErasure.isSubclassOf(List::class) -> jsonObject.add(key, JsonArray())

            curTypeKt.jvmErasure.isSubclassOf(Set::class) -> jsonObject.add(key, JsonArray())

            curTypeKt.jvmErasure.isSubclassOf(Array<Any>::class) -> jsonObject.add(key, JsonArray())

            // The enum default is the serialized name of the first declared constant. If no
            // constant exists, this is only logged, and the key stays missing.
            curTypeKt.jvmErasure.isSubclassOf(Enum::class) -> fillEnumDefault(key, curTypeKt, jsonObject)

            else -> {
                // dataClass 字段的值要么意味着是JsonObject ，要么是JsonArray
                if (curTypeKt.jvmErasure.isData) {
                    // A data-class property receives an empty object, and the fields inside that
                    // object are not patched by this step; properties of other class types get no
                    // default.
                    fillObjectDefault(key, curTypeKt, jsonObject)
                }
            }
        }
    }

    private fun fillEnumDefault(key: String, curTypeKt: KType, jsonObject: JsonObject) {
        try {
            val clazz = curTypeKt.jvmErasure.java
            // Both a non-enum class, where enumConstants is null, and an enum with no constants
            // leave enumName null.
            val enumObj = clazz.enumConstants?.firstOrNull() as? Enum<*>
            val enumName = enumObj?.let {
                // The constant's Java field is looked up so that its @SerializedName value is
                // written, which Gson's enum handling maps back to that first constant.
                clazz.getField(it.name).getAnnotation(SerializedName::class.java)?.value ?: it.name
            }
            val field = enumObj?.javaClass?.declaredFields?.firstOrNull()
            val fieldKClass = field?.type?.kotlin
            when {
                enumName != null -> jsonObject.addProperty(key, enumName)

                fieldKClass?.isSubclassOf(Boolean::class) == true -> jsonObject.addProperty(key, false)

                fieldKClass?.isSubclassOf(Number::class) == true -> jsonObject.addProperty(key, 0)

                fieldKClass?.isSubclassOf(Char::class) == true -> jsonObject.addProperty(key, ' ')

                fieldKClass?.isSubclassOf(String::class) == true -> jsonObject.addProperty(key, "")

                else -> ALog.e(TAG, "fill enum >>> $clazz, $enumObj, $field, $fieldKClass")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            ApmErrorReporter.report(e)
            ALog.w(TAG, "enum class: $e")
        }
    }

    private fun fillObjectDefault(key: String, curTypeKt: KType, jsonObject: JsonObject) {
        try {
            jsonObject.add(key, JsonObject())
            val clazz = curTypeKt.jvmErasure.java
            jsonObject.getAsJsonObject(key)
        } catch (e: Throwable) {
            e.printStackTrace()
            ApmErrorReporter.report(e)
            ALog.w(TAG, "data class: $e")
        }
    }

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        // The delegate is the adapter Gson would pick after this factory, so binding the patched
        // tree through it does not re-enter this factory for the same type.
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {

            override fun read(input: JsonReader?): T? {
                // The whole value is read into a tree first because patching needs lookup by key,
                // which a streaming reader cannot offer.
                val original: JsonElement? = JsonParser().parse(input)
                try {
                    // Arrays, primitives and JSON null skip patching and go straight to the
                    // delegate below.
                    if (original?.isJsonObject == true) {
                        val checked = checkJsonElement(type, original)
                        return delegate.fromJsonTree(checked)
                    }
                } catch (e: Throwable) {
                    // A failure of the delegate while binding the patched tree is also caught
                    // here, and the original tree is then tried once more.
                    ALog.i(TAG, "check error: $e")
                    e.printStackTrace()
                }
                // 原始数据也可能不是JSON对象
                return delegate.fromJsonTree(original)
            }

            override fun write(out: JsonWriter?, value1: T) {
                // Writing is unchanged, so defaults apply only when reading.
                delegate.write(out, value1)
            }
        }
    }

}
