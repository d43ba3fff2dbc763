package com.bytedance.hybrid.lynx

import com.bytedance.hybrid.core.KitProvider
import com.bytedance.hybrid.core.HybridInitializer
import com.bytedance.lynx.hybrid.lite.LiteLynxKitView
import com.bytedance.lynx.hybrid.param.HybridParam
import java.util.concurrent.atomic.AtomicBoolean

/** The Lynx kit: ready once the kit core has the host's config, it makes the Lynx kit views. */
object LynxKitManager {
    private val initialized = AtomicBoolean(false)

    @Synchronized
    fun init(hybridContext: HybridParam?) {
        if (initialized.get()) return
        if (!HybridInitializer.instance.isValid(hybridContext)) return
        HybridInitializer.instance.initialize()
        initialized.set(true)
    }

    fun isInitialized(): Boolean = initialized.get()

    val provider: KitProvider<LiteLynxKitView> = LynxKitViewProvider()
}
