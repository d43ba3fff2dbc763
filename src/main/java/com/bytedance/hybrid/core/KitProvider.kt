package com.bytedance.hybrid.core

import android.content.Context
import com.bytedance.lynx.hybrid.base.HybridKitType
import com.bytedance.lynx.hybrid.base.KitLifecycle
import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.param.HybridSchemaParam

/** Makes the kit views of one engine. */
interface KitProvider<T : KitView> {
    fun getKitType(): HybridKitType

    /** Null when the page can't be shown by this engine. */
    fun createView(
        schema: HybridSchemaParam,
        hybridContext: HybridParam,
        context: Context,
        containerLifeCycle: KitLifecycle?
    ): KitView?
}
