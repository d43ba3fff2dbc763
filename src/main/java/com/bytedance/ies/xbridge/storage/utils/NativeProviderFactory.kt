/*
 * Hands out the NativeStorage implementation by asking NativeStorageImpl for its instance, always
 * bound to the application context.
 */
package com.bytedance.ies.xbridge.storage.utils

import android.content.Context
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ies.xbridge.api.NativeStorage

object NativeProviderFactory {

    @JvmStatic
    fun providerNativeStorage(context: Context): NativeStorage {
        MethodCollector.i(35356)
        // The application context replaces the caller's one, so a short-lived context is never
        // passed into the storage.
        var storage: NativeStorage = NativeStorageImpl.getInstance(context.applicationContext)
        MethodCollector.o(35356)
        return storage
    }
}
