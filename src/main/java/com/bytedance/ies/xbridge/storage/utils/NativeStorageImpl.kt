/*
 * Stores page values in SharedPreferences as Gson-serialised StorageValue records and rebuilds
 * typed values when they are read. setStorageItem and getStorageValue share the type labels
 * "Boolean", "Int", "Number", "String", "Map" and "Array", so a label added on one side must also
 * be handled on the other.
 */
package com.bytedance.ies.xbridge.storage.utils

import android.content.Context
import android.content.SharedPreferences
import com.bytedance.ies.xbridge.api.NativeStorage
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

/**
 * NativeStorage in SharedPreferences, one file per biz. Each value is kept as a StorageValue: its
 * type and its text, so a read gives back the type that was stored.
 */
class NativeStorageImpl private constructor(private val context: Context) : NativeStorage {
    private val gson = Gson()

    /**
     * A biz of "" maps to the file xbridge_storage, and a biz of "shop" to xbridge_storage_shop,
     * which keeps each biz's keys apart.
     */
    private fun prefs(biz: String): SharedPreferences =
        context.getSharedPreferences(if (biz.isEmpty()) "xbridge_storage" else "xbridge_storage_$biz", Context.MODE_PRIVATE)

    override fun setStorageItem(biz: String, key: String, value: Any?): Boolean {
        // Int and Long share the Int label, and other numbers, such as a Double, are kept as
        // Number. Null and any other type are refused with false.
        val stored = when (value) {
            is Boolean -> StorageValue("Boolean", value.toString())
            is Int, is Long -> StorageValue("Int", value.toString())
            is Number -> StorageValue("Number", value.toString())
            is String -> StorageValue("String", value)
            is Map<*, *> -> StorageValue("Map", JSONObject(value).toString())
            is List<*> -> StorageValue("Array", JSONArray(value).toString())
            else -> return false
        }
        // commit writes synchronously, and its success or failure is the return value.
        return prefs(biz).edit().putString(key, gson.toJson(stored)).commit()
    }

    override fun getStorageValue(biz: String, key: String): Any? {
        // A key that was never stored answers null before Gson is used.
        val text = prefs(biz).getString(key, null) ?: return null
        val stored = gson.fromJson(text, StorageValue::class.java)
        // An Int text is read as a Long and narrowed when it fits: "42" comes back as Int 42,
        // while "5000000000" stays a Long. Any label not matched here returns the stored text
        // itself.
        return when (stored.type) {
            "Boolean" -> stored.value.toBoolean()
            "Int" -> stored.value.toLong().let { if (it in Int.MIN_VALUE..Int.MAX_VALUE) it.toInt() else it }
            "Number" -> stored.value.toDouble()
            "Map" -> JSONObject(stored.value)
            "Array" -> JSONArray(stored.value)
            else -> stored.value
        }
    }

    override fun removeStorageItem(biz: String, key: String): Boolean {
        val prefs = prefs(biz)
        // The key is checked first so that an absent key reports false rather than a successful
        // commit.
        if (!prefs.contains(key)) return false
        return prefs.edit().remove(key).commit()
    }

    override fun getStorageInfo(biz: String): List<String> = prefs(biz).all.keys.toList()

    companion object {
        // With the constructor private, getInstance, through SafeLazy, is the only way to get an
        // instance.
        private val instance = SafeLazy<NativeStorageImpl, Context> { NativeStorageImpl(it) }

        fun getInstance(context: Context): NativeStorageImpl = instance.get(context)
    }
}
