/*
 * Holds one cache entry: its key, stored string, creation time in milliseconds and version code.
 * Gson field names let it round-trip as JSON.
 */
package com.bytedance.flow.butterfly.cache

import com.google.gson.annotations.SerializedName

class CacheData {
    @SerializedName("key")
    var key = ""

    @SerializedName("value")
    var value = ""

    @SerializedName("createTime")
    var createTime: Long = 0

    @SerializedName("versionCode")
    var versionCode = 0

    /**
     * The no-argument constructor keeps the defaults, and Gson can use it when parsing.
     */
    constructor()
    constructor(key: String, value: String, createTime: Long, versionCode: Int) {
        this.key = key
        this.value = value
        this.createTime = createTime
        this.versionCode = versionCode
    }
}
