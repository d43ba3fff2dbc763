/*
 * Decodes JSON into typed objects through a lazily built Gson whose MapTypeAdapter turns values
 * declared as TreeMap<String, Any> into plain maps, lists and scalars, and encodes objects with
 * the same instance. A second instance also renames fields to snake case, so userName_ becomes
 * user_name. fromJson logs any exception and returns null, so callers cannot tell a failed parse
 * from a JSON null.
 */
package com.bytedance.flow.butterfly.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.ss.android.agilelogger.ALog
import java.lang.reflect.Field
import java.lang.reflect.Type
import java.util.Locale
import java.util.TreeMap

object GsonFactory {
    /**
     * Each instance is built on first access, and Kotlin's default lazy mode synchronizes that
     * first build across threads.
     */
    private val gsonLazy = lazy { GsonInitializer.createGson() }
    private val snakeGsonLazy = lazy { SnakeCaseGsonInitializer.createGson() }

    @JvmStatic
    val GSON: Gson
        get() = gsonLazy.value

    // Inserts the separator before every upper-case character except a leading one.
    private fun insertSeparator(str: String, separator: String) = buildString {
        for (char in str) {
            // length is the text built so far, so "userName" becomes "user_Name" and "URL" becomes
            // "U_R_L".
            if (char.isUpperCase() && length > 0) append(separator)
            append(char)
        }
    }

    fun <T> fromJson(json: String?, type: Type): T? {
        return try {
            // A null json string makes Gson itself return null instead of throwing.
            return GSON.fromJson<T>(json, type)
        } catch (e: Exception) {
            ALog.e("GsonFactory", "fromJson ", e)
            null
        }
    }

    fun toJson(src: Any?): String = GSON.toJson(src)

    private object GsonInitializer {
        fun createGson(): Gson {
            return GsonBuilder()
                    .registerTypeAdapter(object : TypeToken<TreeMap<String, Any>>() {}.type, MapTypeAdapter())
                    .create()
        }
    }

    private object SnakeCaseGsonInitializer {
        fun createGson(): Gson {
            return GsonBuilder()
                    .setFieldNamingStrategy { field -> toSnakeCaseName(field) }
                    .registerTypeAdapter(object : TypeToken<TreeMap<String, Any>>() {}.type, MapTypeAdapter())
                    .create()
        }

        private fun toSnakeCaseName(field: Field): String {
            var name = field.name
            // Only one trailing underscore is dropped, so "class_" maps to "class" and "userId_"
            // maps to "user_id".
            if (name.endsWith("_")) {
                name = name.substring(0, name.length - 1)
            }
            // A fixed locale keeps lowercasing the same on every device, whatever its language
            // setting.
            return insertSeparator(name, "_").lowercase(Locale.ENGLISH)
        }
    }

    /**
     * read calls itself for each nested element and yields ArrayList, TreeMap, String, Long,
     * Double, Boolean or null.
     */
    class MapTypeAdapter : TypeAdapter<Any>() {
        // Only reading is supported; nothing is written.
        override fun write(out: JsonWriter, value: Any) {
        }

        override fun read(input: JsonReader): Any? {
            return when (input.peek()) {
                JsonToken.BEGIN_ARRAY -> {
                    val list = ArrayList<Any?>()
                    input.beginArray()
                    while (input.hasNext()) {
                        list.add(read(input))
                    }
                    input.endArray()
                    list
                }
                JsonToken.BEGIN_OBJECT -> {
                    // Keys come out in natural string order, and a key that appears twice keeps
                    // its last value.
                    val map = TreeMap<String, Any?>()
                    input.beginObject()
                    while (input.hasNext()) {
                        map[input.nextName()] = read(input)
                    }
                    input.endObject()
                    map
                }
                JsonToken.STRING -> {
                    input.nextString()
                }
                JsonToken.NUMBER -> {
                    // Integral values that fit into a Long are returned as Long, others as Double.
                    val number: Double = input.nextDouble()
                    // toLong caps anything larger at Long.MAX_VALUE, so such values stay Double,
                    // for example 1e19.
                    if (number > Long.MAX_VALUE) {
                        number
                    } else {
                        val long = number.toLong()
                        // For example, 3.0 becomes 3L, while 2.5 truncates to 2, fails the
                        // comparison and stays 2.5.
                        if (number == long.toDouble()) {
                            long
                        } else {
                            number
                        }
                    }
                }
                JsonToken.BOOLEAN -> {
                    input.nextBoolean()
                }
                JsonToken.NULL -> {
                    input.nextNull()
                    null
                }
                else -> throw IllegalStateException()
            }
        }
    }
}
