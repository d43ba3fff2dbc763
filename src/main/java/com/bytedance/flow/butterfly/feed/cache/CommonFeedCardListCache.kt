/*
 * Persists a feed's list of artwork and topic cells in Keva preferences as one string entry, keyed
 * by scene and user. saveCache turns the cells into a JSON array of single-key wrappers and writes
 * it. getList parses that text back only on its first call and then keeps returning that result.
 * Failures in saving, clearing and loading are caught, printed and reported to ApmErrorReporter
 * rather than thrown.
 */
package com.bytedance.flow.butterfly.feed.cache

import android.util.Log
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.feed.cell.TopicItem
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.util2.application
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.fenleza.middleware.account.AccountManager
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stored data is kept separately per scene and per AccountManager.getUserId() value, as
 * built in cacheKey.
 */
class CommonFeedCardListCache(private val scene: String) {
    /**
     * Read from storage on the first getList call and then reused. Later saveCache or clearCache
     * calls do not refresh it, and the key uses the user id current at that first read.
     */
    private val lazyList = lazy { loadCache() }
    companion object {
        private const val CACHE_KEY = "feed_cache"
        private const val CACHE_LIST = "list"
        private const val CACHE_ITEM_TYPE_ARTWORK = "artwork"
        private const val CACHE_ITEM_TYPE_TOPIC = "topic"
    }

    fun getList(): List<CellModel>? {
        return lazyList.value
    }

    fun saveCache(list: List<CellModel>?) {
        try {
            // A null or empty list returns before storage is touched, so any list saved earlier
            // stays in place.
            if (list == null || list.isEmpty()) {
                return
            }
            // Serializing comes before the write, so an unknown cell type that throws on local
            // builds aborts the save, and the catch below reports it.
            val json = serializeList(list)
            val pref = KevaPreferencesCache.getPreferences(
                application(),
                cacheKey()
            )
            pref.edit()
                .putString(CACHE_LIST, json)
                .apply()

            Log.d("CommonFeedCardListCache", "saveCache: ${list.size}, $json")
        } catch (t: Exception) {
            t.printStackTrace()
            com.bytedance.services.apm.api.ApmErrorReporter.reportThrowable(t)
        }
    }

    /**
     * Clears every entry stored under the current scene and user key, not only the list entry.
     */
    fun clearCache() {
        try {
            val pref = KevaPreferencesCache.getPreferences(
                application(),
                cacheKey()
            )
            pref
                .edit()
                .clear()
                .apply()
        } catch (t: Exception) {
            t.printStackTrace()
            com.bytedance.services.apm.api.ApmErrorReporter.reportThrowable(t)
        }
    }

    private fun parseList(json: String): List<CellModel> {
        val items: MutableList<CellModel> = mutableListOf()
        val gson = Gson()
        val array = JSONArray(json)
        for (i in 0 until array.length()) {
            val obj = array.getJSONObject(i)
            // Each entry holds one key whose value is Gson JSON text. optString gives an empty
            // string for a missing key, and artwork is checked first, so an entry with neither key
            // is skipped.
            val artwork = obj.optString(CACHE_ITEM_TYPE_ARTWORK)
            val topic = obj.optString(CACHE_ITEM_TYPE_TOPIC)
            val item: CellModel
            if (artwork.isNotEmpty()) {
                item = gson.fromJson(artwork, ArtworkItem::class.java)
            } else if (topic.isNotEmpty()) {
                item = gson.fromJson(topic, TopicItem::class.java)
            } else {
                continue
            }
            items += item
        }
        return items
    }

    private fun serializeList(list: List<CellModel>): String {
        val gson = Gson()
        var array = JSONArray()
        for (item in list) {
            val obj: JSONObject
            // For example, an ArtworkItem becomes {"artwork": "<its Gson JSON>"}, with the item's
            // JSON nested as a string that parseList reads back by the same key. List order is
            // kept.
            if (item is ArtworkItem) {
                obj = JSONObject()
                obj.put(CACHE_ITEM_TYPE_ARTWORK, gson.toJson(item))
            } else if (item is TopicItem) {
                obj = JSONObject()
                obj.put(CACHE_ITEM_TYPE_TOPIC, gson.toJson(item))
            } else {
                // Unknown cell types only fail loudly on local builds; elsewhere they are skipped
                @Suppress("LiftReturnOrAssignment")
                if (ServiceLocator.get(AppInfoService::class)?.isLocal == true) {
                    throw IllegalStateException("Unknown type: $item")
                } else {
                    continue
                }
            }
            array.put(obj)
        }
        return array.toString()
    }

    /**
     * Any throwable while reading or parsing, such as malformed stored text, is printed and
     * reported, and gives a null result.
     */
    private fun loadCache(): List<CellModel>? {
        try {
            val pref = KevaPreferencesCache.getPreferences(
                application(),
                cacheKey()
            )
            val json = pref.getString(CACHE_LIST, "")
            Log.d("CommonFeedCardListCache", "loadCache: $json")
            return if (json != null) parseList(json) else null
        } catch (t: Throwable) {
            t.printStackTrace()
            com.bytedance.services.apm.api.ApmErrorReporter.reportThrowable(t)
        }
        return null
    }

    /**
     * For example, scene "home" and user id 42 give "feed_cache_home_42".
     */
    private fun cacheKey(): String {
        // A new user id gives a new key, so data saved under the old key is no longer
        // read.
        return CACHE_KEY + "_" + scene + "_" + AccountManager.getUserId()
    }
}
