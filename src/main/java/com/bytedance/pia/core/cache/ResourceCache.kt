/*
 * Defines a cached resource as a key, an optional url and a config that Gson maps from JSON. The
 * config can be turned back into JSON, leaving out every property that is null.
 */
package com.bytedance.pia.core.cache

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

interface ResourceCache {

  class CacheConfig(

    @SerializedName("maxAge")
    val maxAge: Number? = null,

    @SerializedName("version")
    val version: String? = null,

    @SerializedName("meta")
    val meta: JsonObject? = null,

    @SerializedName("expire")
    var expire: Number? = null,

    @SerializedName("marked")
    var marked: Boolean? = null
  ) {
    /**
     * Builds a new object on each call and adds only the properties that are set, so a config with
     * just version set gives a one-property object; meta is added as a nested object.
     */
    fun toJsonObject(): JsonObject {
      val jsonObject = JsonObject()

      maxAge?.let { jsonObject.addProperty("maxAge", it) }

      version?.let { jsonObject.addProperty("version", it) }

      expire?.let { jsonObject.addProperty("expire", it) }

      meta?.let { jsonObject.add("meta", it) }

      marked?.let { jsonObject.addProperty("marked", it) }

      return jsonObject
    }

    override fun toString(): String {
      return toJsonObject().toString()
    }

    companion object
  }

  val config : CacheConfig

  val key: String

  val url : String?
}
