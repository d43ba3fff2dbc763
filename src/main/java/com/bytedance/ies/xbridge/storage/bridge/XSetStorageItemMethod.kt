/*
 * Converts the page's dynamic value to a plain Kotlin value and stores it under biz and key. The
 * store decides which values it accepts.
 */
package com.bytedance.ies.xbridge.storage.bridge

import android.content.Context
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XDynamic
import com.bytedance.ies.xbridge.XReadableType
import com.bytedance.ies.xbridge.model.results.DefaultResult
import com.bytedance.ies.xbridge.storage.method.SetStorageItemMethod
import com.bytedance.ies.xbridge.storage.model.SetItemParams
import com.bytedance.ies.xbridge.storage.utils.NativeProviderFactory

/**
 * x.setStorageItem on the device's NativeStorage.
 */
class XSetStorageItemMethod : SetStorageItemMethod() {
    override fun execute(params: SetItemParams, callback: Callback2, type: XBridgePlatformType) {
        val context = contextOf(Context::class.java) ?: run {
            callback.onFailure(0, "context is null")
            return
        }
        // A null biz writes to the default file, the same one the get and remove methods read.
        val stored = NativeProviderFactory.providerNativeStorage(context)
            .setStorageItem(params.biz.orEmpty(), params.key, plainValue(params.data))
        // setStorageItem returns false for a value it can't store, such as null, and for a failed
        // commit. Both cases answer -3.
        if (stored) callback.onSuccess(DefaultResult()) else callback.onFailure(-3, "unsupported data type")
    }

    /**
     * Covers every XReadableType case with no else branch, so a new type needs a branch here
     * before this compiles. Maps and arrays are converted recursively into maps and lists.
     */
    private fun plainValue(data: XDynamic): Any? = when (data.type) {
        XReadableType.Boolean -> data.asBoolean()
        XReadableType.Int -> data.asInt()
        XReadableType.Number -> data.asDouble()
        XReadableType.String -> data.asString()
        XReadableType.Map -> data.asMap()?.toMap()
        XReadableType.Array -> data.asArray()?.toList()
        XReadableType.Null -> null
    }
}
