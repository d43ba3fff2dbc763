/*
 * Reads one stored value for the page's biz and key and answers it as plain data.
 */
package com.bytedance.ies.xbridge.storage.bridge

import android.content.Context
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.model.collections.defaultimpl.DefaultXDynamicImpl
import com.bytedance.ies.xbridge.storage.method.GetStorageItemMethod
import com.bytedance.ies.xbridge.storage.model.DataResult
import com.bytedance.ies.xbridge.storage.model.RemoveItemParams
import com.bytedance.ies.xbridge.storage.utils.NativeProviderFactory

/**
 * x.getStorageItem from the device's NativeStorage; a key never stored answers with no data.
 */
class XGetStorageItemMethod : GetStorageItemMethod() {
    override fun execute(params: RemoveItemParams, callback: Callback2, type: XBridgePlatformType) {
        val context = contextOf(Context::class.java) ?: run {
            callback.onFailure(0, "context is null")
            return
        }
        // A null biz becomes "", which selects the default storage file, the same one the set and
        // remove methods use.
        val value = NativeProviderFactory.providerNativeStorage(context).getStorageValue(params.biz.orEmpty(), params.key)
        // plain turns a stored JSONObject or JSONArray into a map or list. A key that was never
        // stored yields null data.
        callback.onSuccess(DataResult().apply { data = DefaultXDynamicImpl.plain(value) })
    }
}
