/*
 * Recursively converts the bridge's readable arrays and maps into org.json JSONArray and
 * JSONObject trees. toJsonArray and toJsonObject call each other for nested values and dispatch on
 * XReadableType. An Int stays an integer, while a Number becomes a double. Values of any other
 * type, and nested entries whose getter returns null, are dropped.
 */
package com.bytedance.ies.xbridge.util

import com.bytedance.ies.xbridge.XReadableArray
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XReadableType

import org.json.JSONArray
import org.json.JSONObject

object JsonConverter {

  fun toJsonArray(value: XReadableArray): JSONArray {
    val jsonArray = JSONArray()

    // Only the index is used. Entries are appended, so a dropped element shifts later ones left,
    // e.g. [1, x, "a"] with x of an unhandled type becomes [1, "a"].
    value.toList().forEachIndexed { index, _ ->
      when (value.getType(index)) {
        XReadableType.Array -> {
          val array = value.getArray(index)

          if (array != null) {
            jsonArray.put(toJsonArray(array))
          }
        }
        XReadableType.Map -> {
          val map = value.getMap(index)

          if (map != null) {
            jsonArray.put(toJsonObject(map))
          }
        }
        XReadableType.String -> {
          jsonArray.put(value.getString(index))
        }
        XReadableType.Number -> {
          jsonArray.put(value.getDouble(index))
        }
        XReadableType.Int -> {
          jsonArray.put(value.getInt(index))
        }
        XReadableType.Boolean -> {
          jsonArray.put(value.getBoolean(index))
        }
        else -> { // ignore
        }
      }
    }

    return jsonArray
  }

  fun toJsonObject(value: XReadableMap): JSONObject {
    val jsonObject = JSONObject()

    val iterator = value.keyIterator()

    // Skipped keys are simply absent from the JSONObject rather than set to JSON null.
    while (iterator.hasNextKey()) {
      val key = iterator.nextKey()

      when (value.getType(key)) {
        XReadableType.Array -> {
          val array = value.getArray(key)

          if (array != null) {
            jsonObject.put(key, toJsonArray(array))
          }
        }
        XReadableType.Map -> {
          val map = value.getMap(key)

          if (map != null) {
            jsonObject.put(key, toJsonObject(map))
          }
        }
        XReadableType.String -> {
          jsonObject.put(key, value.getString(key))
        }
        XReadableType.Boolean -> {
          jsonObject.put(key, value.getBoolean(key))
        }
        XReadableType.Int -> {
          jsonObject.put(key, value.getInt(key))
        }
        XReadableType.Number -> {
          jsonObject.put(key, value.getDouble(key))
        }
        else -> { // ignore
        }
      }
    }

    return jsonObject
  }
}
