package com.bytedance.ies.xbridge.storage.bridge

import android.content.Context
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.model.params.GetAppInfoParams
import com.bytedance.ies.xbridge.storage.method.GetStorageInfoMethod
import com.bytedance.ies.xbridge.storage.model.KeysResult
import com.bytedance.ies.xbridge.storage.utils.NativeProviderFactory

/**
 * x.getStorageInfo: the keys the pages have stored on the device (no biz named, like the other
 * storage methods' default).
 */
class XGetStorageInfoMethod : GetStorageInfoMethod() {
    override fun execute(params: GetAppInfoParams, callback: Callback2, type: XBridgePlatformType) {
        val context = contextOf(Context::class.java) ?: run {
            callback.onFailure(0, "context is null")
            return
        }
        callback.onSuccess(KeysResult().apply { keys = NativeProviderFactory.providerNativeStorage(context).getStorageInfo("") })
    }
}
