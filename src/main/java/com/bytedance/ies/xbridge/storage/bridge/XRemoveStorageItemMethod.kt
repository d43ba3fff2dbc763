/*
 * Removes one key from the page's biz storage. It answers success only when the store reports the
 * key removed.
 */
package com.bytedance.ies.xbridge.storage.bridge

import android.content.Context
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.model.results.DefaultResult
import com.bytedance.ies.xbridge.storage.method.RemoveStorageItemMethod
import com.bytedance.ies.xbridge.storage.model.GetItemParams
import com.bytedance.ies.xbridge.storage.utils.NativeProviderFactory

/**
 * x.removeStorageItem from the device's NativeStorage.
 */
class XRemoveStorageItemMethod : RemoveStorageItemMethod() {
    override fun execute(params: GetItemParams, callback: Callback2, type: XBridgePlatformType) {
        val context = contextOf(Context::class.java) ?: run {
            callback.onFailure(0, "context is null")
            return
        }
        // removeStorageItem returns false for an absent key or a failed commit, and both cases
        // answer "key not found" with code 0.
        if (NativeProviderFactory.providerNativeStorage(context).removeStorageItem(params.biz.orEmpty(), params.key)) {
            callback.onSuccess(DefaultResult())
        } else {
            callback.onFailure(0, "key not found")
        }
    }
}
