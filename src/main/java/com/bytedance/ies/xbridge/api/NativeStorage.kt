package com.bytedance.ies.xbridge.api

/**
 * The values that pages store on the device, by business (biz) and key.
 */
interface NativeStorage {
    fun setStorageItem(biz: String, key: String, value: Any?): Boolean

    fun getStorageValue(biz: String, key: String): Any?

    fun removeStorageItem(biz: String, key: String): Boolean

    fun getStorageInfo(biz: String): List<String>
}
